/*
 * Provides the shared frame of a personal-center module card: a header with title, total count and
 * a "more" area, a line under the header, and a no-data placeholder. Subclasses supply the layout
 * and call super.bindViews and super.bindData before filling their own lists. bindData keeps the
 * item and its fromType, switches between content and placeholder, and builds the Bundle passed to
 * PcMoreListActivity when "more" is tapped. fromType is reused later for exposure and click
 * reports.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonContract;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.PcMoreListActivity;
import com.tencent.txentertainment.widgetview.BaseWidgetView;

public abstract class PcItemView extends BaseWidgetView<PcCommonItem> {
    protected TextView titleView;
    protected View moreWrapper;
    protected TextView titleCountView;
    protected View headerBottomLine;
    protected View noDataView;
    protected View rootView;
    /**
     * Set from each bound item and read by subclass click reports and by reportPageView; null
     * until bindData runs, or when the item carries none.
     */
    protected FromTypeBean fromType;
    protected PcCommonItem moudleData;

    public PcItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View view) {
        titleView = (TextView) view.findViewById(R.id.tv_pc_item_title);
        moreWrapper = view.findViewById(R.id.rl_more_warpper);
        titleCountView = (TextView) view.findViewById(R.id.tv_title_more_count);
        headerBottomLine = view.findViewById(R.id.v_pc_header_bottom_line);
        noDataView = view.findViewById(R.id.ll_no_data);
        rootView = view;
    }

    protected void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleCount(String count) {
        if (titleCountView != null) {
            titleCountView.setText(count);
        }
    }
    protected void setHeaderBottomLineVisible(Boolean visible){
        if (headerBottomLine!=null){
            headerBottomLine.setVisibility(visible?VISIBLE:GONE);
        }

    }
    /**
     * The listener is replaced on every bind. It starts the list page first, then reads fromType
     * from the bundle and reports its fromId when present. bundle must not be null, and bindData
     * always supplies one.
     */
    protected void setMoreClickListener(final int moduleType, final String userId, final String title,final Bundle bundle){
        if (moreWrapper!=null){
            moreWrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PcMoreListActivity.actionStart(PcItemView.this.context,title,moduleType,userId,bundle);
                    if (bundle.getSerializable("fromType")!=null&&bundle.getSerializable("fromType") instanceof FromTypeBean){
                        ReportEvents.ModuleReport.reportClickAllButton(((FromTypeBean) bundle.getSerializable("fromType")).getFromId());
                    }

                }
            });
        }
    }
    /**
     * Uses the three views without null checks, so it must only be called after bindViews has
     * found them in the layout.
     */
    public void setEmpty() {
        moreWrapper.setVisibility(GONE);
        noDataView.setVisibility(VISIBLE);
        headerBottomLine.setVisibility(GONE);
    }

    @Override
    protected void bindData(PcCommonItem data) {
        this.moudleData = data;
        fromType = data.fromType;
        setTitle(data.mTitle);
        // Null and empty lists both take the placeholder branch. That branch leaves the header
        // line and the earlier "more" listener as a previous bind set them.
        if (data.datas != null && data.datas.size() != 0) {
            moreWrapper.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            // The count comes from total, not from the list size: a module with total 15 and two
            // loaded items shows "15".
            setTitleCount("" + data.total);
            if (data.mMoudleType == 2
                    || data.mMoudleType == 6
                    || data.mMoudleType == 7) {
                setHeaderBottomLineVisible(true);
            } else {
                setHeaderBottomLineVisible(false);
            }
            Bundle bundle=null;
            // these list types are shown as a two-column grid on the "more" page
            if (PcCommonContract.PcCommonViewType.convertType(data.mMoudleType) == 2 ||
                    PcCommonContract.PcCommonViewType.convertType(data.mMoudleType) == 7) {
                bundle=new Bundle();
                bundle.putInt("spanCount",2);
                bundle.putBoolean("fromMine",data.fromMine);
            }
            // Every other view type still gets a bundle carrying fromMine, so setMoreClickListener
            // never receives null.
            if (bundle ==null){
                bundle=new Bundle();
                bundle.putBoolean("fromMine",data.fromMine);
            }
            if (data.fromType!=null){
                FromTypeBean fromTypeBean = new FromTypeBean();
                // The copy takes listPageId as its page id, so reports made from the "more" page
                // use the list page id, not the module's own page id.
                fromTypeBean.setPageId(data.fromType.listPageId);
                fromTypeBean.setFromType(data.fromType.getFromType());
                fromTypeBean.setFromId(data.fromType.getFromId());
                fromTypeBean.setFromName(data.fromType.getFromName());
                bundle.putSerializable("fromType",fromTypeBean);
            }
            setMoreClickListener(PcCommonContract.PcCommonViewType.convertType(data.mMoudleType), data.mUserId, data.mTitle, bundle);
        } else {
            moreWrapper.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
        }
    }

    public PcCommonItem getMoudleData(){
        return moudleData;
    }
    /**
     * Reports nothing when no fromType is set, including before the first bindData.
     */
    public void reportPageView(){
        if (fromType!=null){
            ReportEvents.ModuleReport.reportExposeModule(fromType.getPageId(),fromType.getFromId());
        }
    }

}
