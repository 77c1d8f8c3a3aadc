/*
 * Shows a single-column list of YszInfoBean rows in UsDrammaNewSeasonListItemView, with the base
 * class's module request and parsing. Binding sets per-position padding and divider state and the
 * row data, and wires a click that reports and opens the content detail screen. Rows that are not
 * YszInfoBean, or whose holder has no item view, are left untouched. SheetFilmAdapter reuses this
 * binding with a different data source.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.listitem.UsDrammaNewSeasonListItemHolder;
import com.tencent.txentertainment.widgetview.UsDrammaNewSeasonListItemView;
import com.tencent.utils.DisplayUtils;

public class SeasonListAdapter extends YszModuleAdapter{

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new UsDrammaNewSeasonListItemHolder(
                new UsDrammaNewSeasonListItemView(parent.getContext()));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UsDrammaNewSeasonListItemHolder usDrammaNewSeasonListItemHolder =
                (UsDrammaNewSeasonListItemHolder) holder;
        // Both checks guard the casts and field access below; a non-matching row keeps whatever
        // state its recycled view last had.
        if (getDatas().get(position) instanceof YszInfoBean && usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView != null) {
            // Only the first row gets the extra top padding; other positions clear it so a
            // recycled view does not keep it.
            if (position == 0) {
                usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView.setPadding(0,
                        DisplayUtils.toPx(AppContext.getContext(), 19.2f), 0, 0);
            } else {
                usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView.setPadding(0, 0, 0, 0);
            }

            // The last row drops its divider and every other row restores it, so a recycled view
            // from the end of the list does not carry a hidden divider elsewhere.
            if (position == getItemCount() - 1) {
                usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView.hideDivider();
            } else {
                usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView.showDivider();
            }
            // Captured as final so the click listener uses this row's bean even if the holder is
            // later rebound.
            final YszInfoBean info = (YszInfoBean) getDatas().get(position);
            ((UsDrammaNewSeasonListItemHolder) holder).mUsDrammaNewSeasonListItemView.setData(info);
            usDrammaNewSeasonListItemHolder.mUsDrammaNewSeasonListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported first, then ContentDetailActivity is opened with the
                    // bean's movie_id and style.
                    ReportEvents.FilmReport.reportClickYszTiaomu(info.basic_info, getFromTypeBean());
                    ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), info.basic_info.movie_id, info.basic_info.style);
                }
            });
        }
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object bean) {
        // Exposure reporting casts the bean to YszInfoBean, unlike bindViewHolder, which checks
        // the type first.
        ReportEvents.FilmReport.reportExposeYszTiaomu(((YszInfoBean) bean).basic_info, getFromTypeBean());
    }
}
