/*
 * Supplies the two-column rows for CompilationFragment: each item is a CompilationListItemBean
 * bound by a CompilationViewHolder. The adapter itself is the click target for every grid half. A
 * click opens the set in HotSetActivity by its sheet id and reports the click with the set's title
 * and id.
 */
package com.tencent.txentertainment.compilation;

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
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class CompilationListAdapter extends LoadMoreAdapter<CompilationListItemBean> implements CompilationGridItem.ItemClickListener{

    public CompilationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.compilation_list_item, parent ,false);
        return new CompilationViewHolder(view,this);
    }

    @Override
    public int getItemCount() {
        // Counts rows, which is half the number of sheets rounded up; for example, 5 sheets make 3
        // rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the view type is fixed at 0; otherwise the base adapter decides it.
        return items.size() == 0 ? 0 : super.getItemViewType(position);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> onItemClickListeners) {
        if(holder != null){
            // Positions past the end of items are ignored, and so are holders of any other type.
            if(position < items.size()) {
                if (holder instanceof CompilationViewHolder){
                    ((CompilationViewHolder)holder).bindItem(position,items.get(position));
                }
            }
        }
    }

    @Override
    public void onItemClick(CompilationInfoBean bean) {
        // A bean without infoBean is ignored, so no activity starts and no report is sent.
        if(bean != null && bean.infoBean != null) {
            LogUtil.debug("CompilationListAdapter",bean.desc);
            HotSetActivity.actionStart(context, bean.infoBean.sheet_id);
            ReportHelper.reportClickCollectionPage(bean.infoBean.sheet_title, bean.infoBean.sheet_id);
        }
    }
}
