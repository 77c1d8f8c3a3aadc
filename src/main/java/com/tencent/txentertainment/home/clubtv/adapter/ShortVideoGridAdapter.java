/*
 * Module adapter that shows short videos as a header, one grid row and a footer. The grid holder
 * receives the whole item list on bind. setModuleInfo fills the inherited moduleArgs with the
 * title and a from-type bean. onLoadMore then opens the short-video list screen with those
 * arguments.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.viewholder.ShortVideoViewHolder;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.ShortVideoAdapter;

public class ShortVideoGridAdapter extends BaseModuleAdapter {
    public ShortVideoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return 4;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ShortVideoViewHolder){
            ((ShortVideoViewHolder)holder).mGridViewShortVideoAdapter.setItems(getItems());
        }
    }

    @Override
    public int getItemCount() {
        // With no items the count is getIndex() + 1, so an index of 0 gives one row. Otherwise
        // there are three rows: header, content and footer.
        return items.size() == 0 ? getIndex() + 1 : 3;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 100 and 102 map to the base header and footer holders. Anything else gets the grid
        // layout tagged with this module's from-type.
        if(viewType == 100){
            viewHolder = createHeaderHolder(parent);
        }else if(viewType == 102){
            viewHolder = createFooterHolder(parent);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_gv_item,
                    parent, false);
            ShortVideoViewHolder holder = new ShortVideoViewHolder(view);
            holder.setFromType(getFromType());
            viewHolder = holder;
        }
        return viewHolder;
    }


    @Override
    protected void onItemAttached(Object item) {
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            moduleArgs.putString("bundle_key_title",getModuleTitle());
            // The bean reads this.moduleInfo rather than the parameter. It uses the module id as
            // both ids, with the fixed type 19 and the module title.
            moduleArgs.putSerializable("bundle_key_from_type_bean",new FromTypeBean(this.moduleInfo.module_id,this.moduleInfo.module_id,19,this.moduleInfo.title));
        }
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean shouldShowFooter() {
        return true;
    }

    @Override
    protected void onLoadMore() {
        // Superclass handling runs first. Then the list screen opens on the currently resumed
        // activity.
        super.onLoadMore();
        YszListHelperActivity.actionStart(BaseActivity.getOnResumeActivity(),
                ShortVideoAdapter.class.getName(), moduleArgs);
    }
}
