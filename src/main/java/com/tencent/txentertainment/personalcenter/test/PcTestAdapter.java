/*
 * Adapter for rows of compilation sets shown under one header row. Every item row uses the same
 * holder, inflated from compilation_list_item with the adapter itself as its click listener. Taps
 * therefore come back to onItemClick, which opens the set's page and reports the click.
 */
package com.tencent.txentertainment.personalcenter.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.CompilationInfoBean;
import com.tencent.txentertainment.bean.CompilationListItemBean;
import com.tencent.txentertainment.compilation.CompilationGridItem;
import com.tencent.txentertainment.compilation.CompilationViewHolder;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;

import java.util.ArrayList;

public class PcTestAdapter extends HeaderAdapter<CompilationListItemBean> implements CompilationGridItem.ItemClickListener {
    public PcTestAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    protected RecyclerView.ViewHolder customCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        View rootView = LayoutInflater.from(context).inflate(R.layout.compilation_list_item, parent, false);
        CompilationViewHolder compilationViewHolder =
                new CompilationViewHolder(rootView, this);
        return compilationViewHolder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder pViewHolder, int pPosition, ArrayList<PtrListFragment.ItemClickListener> pItemClickListeners) {
        if (pViewHolder != null && pPosition != 0) {
            // position 0 is the header view
            int actualPosition =  pPosition - 1;
            // Position 0 is skipped above, so adapter position 3 binds items.get(2). Positions
            // past the item list, and holders of other types, are left unbound.
            if (actualPosition >= 0 && actualPosition < items.size()) {
                if (pViewHolder instanceof CompilationViewHolder) {
                    ((CompilationViewHolder)pViewHolder).bindItem(actualPosition, items.get(actualPosition));
                }
            }
        }
    }

    @Override
    public int getCustomItemViewType(int position) {
        // There is a single item type, so customCreateItemViewHolder ignores viewType.
        return 0;
    }

    @Override
    public void onItemClick(CompilationInfoBean compilationInfoBean) {
        // A tap on a bean or infoBean that is null does nothing. Otherwise the sheet_id opens
        // HotSetActivity, and the title and id are reported.
        if (compilationInfoBean != null && compilationInfoBean.infoBean != null) {
            LogUtil.debug("CompilationListAdapter", compilationInfoBean.desc);
            HotSetActivity.actionStart(context,  compilationInfoBean.infoBean.sheet_id);
            ReportHelper.reportClickCollectionPage(compilationInfoBean.infoBean.sheet_title, compilationInfoBean.infoBean.sheet_id);
        }
    }
}
