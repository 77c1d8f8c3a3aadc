/*
 * Module adapter that shows expert sheets as three rows: a header, one content row holding a
 * nested RecyclerView, and a footer. loadPage asks the presenter for the module's sheets and
 * passes this adapter as the callback. onSheetsLoaded or onLoadFailed then replace the items and
 * set the view state. setModuleInfo builds the bundle that onLoadMore hands to the list screen for
 * ExpertSheetAdapter, so it needs a non-null module before the footer is used.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.clubtv.viewholder.ExpertSheetHolder;
import com.tencent.txentertainment.home.support.PlainViewHolder;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.ExpertSheetAdapter;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;

public class ExpertGridAdapter extends BaseModuleAdapter implements
        ClubContracts.SheetListCallback {

    /**
     * Arguments for the full-list screen. This is null until setModuleInfo receives a non-null
     * module, and a later null module keeps the previous bundle.
     */
    private Bundle bundle;

    public ExpertGridAdapter(Context context) {
        super(context);
    }


    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Every content row gets the whole item list, which the nested adapter renders. The
        // position does not pick an item.
        if (holder instanceof ExpertSheetHolder) {
            ((ExpertSheetHolder) holder).mExpertGridAdapter.setItems(getItems());
        }
    }

    @Override
    public int getItemCount() {
        // With no items only position 0, the header, is counted. Otherwise there are three rows:
        // header, content and footer.
        return items.size() == 0 ? 1 : 3;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        if (presenter != null && moduleInfo != null) {
            presenter.loadSheets(this, moduleInfo.module_id);
        }
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int pos = position;
        // Because hasHeader and shouldShowFooter both return true, positions 0, 1 and 2 map to
        // types 100, 101 and 102, the values onCreateViewHolder switches on.
        if (pos == 0 && hasHeader()) {
            return 100;
        } else if ((pos >= 2 && shouldShowFooter())) {
            return 102;
        }
        return 101;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_header_item,
                    parent, false);
            viewHolder = new PlainViewHolder(view);
        } else if (viewType == 102) {
            viewHolder = createFooterHolder(parent);
        } else {
            // The content row is a RecyclerView built in code with over-offset turned off. Its
            // holder owns the nested adapter that bindItemView fills.
            SmoothScrollRecycleView recycleView = new SmoothScrollRecycleView(parent.getContext());
            recycleView.setOverOffsetEnabled(false);
            ExpertSheetHolder holder = new ExpertSheetHolder(recycleView);
            holder.setFromType(getFromType());
            viewHolder = holder;
        }
        return viewHolder;
    }

    @Override
    protected void onItemAttached(Object item) {
    }

    @Override
    public void onSheetsLoaded(ArrayList<SheetContentBean> sheetList) {
        // A null or empty result clears earlier sheets before setting state 1, so a reload that
        // finds nothing shows no old rows.
        if (sheetList == null || sheetList.isEmpty()) {
            items.clear();
            setViewState(1);
        } else {
            setItems(sheetList);
            setViewState(2);
        }
    }

    @Override
    public void onLoadFailed() {
        // A failure only sets state 3 when nothing is loaded yet. Sheets from an earlier success
        // stay visible.
        if (items == null || items.size() == 0) {
            setViewState(3);
        }
    }

    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            // A fresh bundle is built on each call with a non-null module. It stores the id,
            // from-type and title as they stand at this moment.
            bundle = new Bundle();
            bundle.putString("module_id", moduleInfo.module_id);
            bundle.putSerializable("bundle_key_from_type_bean", getFromType());
            bundle.putString("bundle_key_title", getModuleTitle());
        }
    }

    @Override
    protected boolean shouldShowFooter() {
        return true;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected void onLoadMore() {
        // Superclass handling runs first. Then the list screen opens on the currently resumed
        // activity with the bundle, which is null if no module was ever set.
        super.onLoadMore();
        YszListHelperActivity.actionStart(BaseActivity.getOnResumeActivity(),
                ExpertSheetAdapter.class.getName(), bundle);
    }
}
