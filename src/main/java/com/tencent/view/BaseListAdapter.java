package com.tencent.view;

import android.content.Context;

import com.tencent.app.PtrListFragment;

import java.util.ArrayList;

/**
 * Base of the list pages' adapters (PtrListFragment.createListViewAdapter): rows plus the
 * loading footer of LoadMoreAdapter.
 */
public abstract class BaseListAdapter<E> extends LoadMoreAdapter<E> {

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, ArrayList<PtrListFragment.ItemClickListener> extras) {
        super(context, extras);
    }
}
