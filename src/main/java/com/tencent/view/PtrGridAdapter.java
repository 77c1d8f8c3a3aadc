package com.tencent.view;

import android.content.Context;

import com.tencent.app.PtrListFragment;

import java.util.ArrayList;

/**
 * Base of the grid pages' adapters (createGridAdapter): rows padded to whole pages, as
 * PageListAdapter does.
 */
public abstract class PtrGridAdapter<E> extends PageListAdapter<E> {

    public PtrGridAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    public PtrGridAdapter(Context context, int pageSize, ArrayList<PtrListFragment.ItemClickListener> extras) {
        super(context, pageSize, extras);
    }
}
