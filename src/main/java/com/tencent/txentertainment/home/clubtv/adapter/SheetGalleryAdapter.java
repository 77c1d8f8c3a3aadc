/*
 * Module adapter that shows sheets as a header, one grid row and a footer. The grid row's holder
 * receives the whole item list on bind. Each time any row is attached, every sheet is reported as
 * exposed on a background thread. setModuleInfo fills the inherited moduleArgs with the module id,
 * title and a from-type bean, and onLoadMore passes those arguments to the full sheet-list screen.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents.SheetReport;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.viewholder.ClubSheetViewHolder;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.SheetModuleListAdapter;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.ThreadUtils;

public class SheetGalleryAdapter extends BaseModuleAdapter {
    public SheetGalleryAdapter(Context context) {
        super(context);
    }


    @Override
    public int getPageSize() {
        return 9;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Content rows get the whole list, and the position does not pick an item.
        if(holder instanceof ClubSheetViewHolder){
            ((ClubSheetViewHolder)holder).mGvSheetAdapter.setItems(getItems());
        }

    }

    @Override
    public int getItemCount() {
        // There is one row with no items and three otherwise: header, content and footer. Types
        // come from the inherited getItemViewType, and onCreateViewHolder handles 100 as header
        // and 102 as footer.
        return items.size() == 0 ? 1 : 3;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Header and footer holders come from the base class. Any other type gets the sheet grid
        // layout tagged with this module's from-type.
        if(viewType == 100){
            viewHolder = createHeaderHolder(parent);
        }else if(viewType == 102){
            viewHolder = createFooterHolder(parent);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_gv_item,
                    parent, false);
            ClubSheetViewHolder holder = new ClubSheetViewHolder(view);
            holder.setFromType(getFromType());
            viewHolder = holder;
        }
        return viewHolder;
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
        super.onLoadMore();
        YszListHelperActivity.actionStart(BaseActivity.getOnResumeActivity(),
                SheetModuleListAdapter.class.getName(), moduleArgs);
    }

    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            // These values are added to the inherited moduleArgs bundle. The from-type bean uses
            // the module id for both of its ids, with the fixed type 19 and the module title.
            moduleArgs.putString("module_id",moduleInfo.module_id);
            moduleArgs.putString("bundle_key_title",getModuleTitle());
            moduleArgs.putSerializable("bundle_key_from_type_bean",new FromTypeBean(getModuleId(),getModuleId(),19,getModuleTitle()));
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This runs for every attached row, header and footer included, and each run reports all
        // current sheets. Every item is cast to YszSheetInfoBean, so the list must hold only that
        // type.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtils.isEmpty(SheetGalleryAdapter.this.getItems())) {
                    for (Object item : SheetGalleryAdapter.this.getItems()) {
                        YszSheetInfoBean sheetInfoBean = (YszSheetInfoBean) item;
                        SheetReport.reportExposeYszSheet(sheetInfoBean,getFromType());
                    }
                }
            }
        });
    }
}
