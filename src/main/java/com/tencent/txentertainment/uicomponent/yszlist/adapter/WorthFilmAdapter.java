/*
 * Shows films from PreviewFilmsMessager as a single column of WorthFilmView rows with a date
 * header. The header is shown only where a row's date falls on a different day from the row above.
 * Dates are parsed from each bean's basic_info.date with a yyyy-MM-dd format created in init, so
 * init must run before any binding. Requests add the module id and a fixed argument to the paging
 * values, and items come from the response's nojudge_list.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.PreviewFilmResponseBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.home.clubtv.viewholder.WorthFilmHolder;
import com.tencent.txentertainment.resolver.yszresolver.PreviewFilmsMessager;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.WorthFilmView;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class WorthFilmAdapter extends YszModuleAdapter{

    private HashMap<Integer, Long> timeCache = new HashMap<>();

    private int topMargin = (int)DensityUtils.toPx(AppContext.getContext(),28.84f);
    private SimpleDateFormat dateFormat;

    @Override
    protected void init(Bundle extras) {
        super.init(extras);
        // SimpleDateFormat keeps parse state, so this one instance must only be used from the
        // thread that binds rows.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The from-type bean is set once here, when the view is created, not on each bind.
        WorthFilmView worthFilmView = new WorthFilmView(parent.getContext(), 1);
        worthFilmView.setFromTypeBean(getFromTypeBean());
        return new WorthFilmHolder(worthFilmView);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays 0 when there is no earlier row, which is the case for the first row.
        long lastTimestamp = 0;
        WorthFilmHolder worthFilmHolder = (WorthFilmHolder) holder;

        // Checks the holder's adapter position, not the bound position argument.
        if (worthFilmHolder.getAdapterPosition() == 0){
            ((WorthFilmHolder) holder).mWorthFilmView.mLlTimelineWrapper.setVisibility(View.VISIBLE);
            ((WorthFilmHolder) holder).mWorthFilmView.setShowUpdateTime(true);
        }

        // Rows that are not YszInfoBean keep their previous header state and data.
        if (getDatas().get(position) != null && getDatas().get(position) instanceof YszInfoBean){
            YszInfoBean yszInfoBeanitem = (YszInfoBean) getDatas().get(position);
            long timestamp = 0;
            // If the date does not parse, timestamp stays 0 and the stack trace is printed;
            // binding goes on.
            try {
                timestamp = dateFormat.parse(yszInfoBeanitem.basic_info.date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int adapterPosition = worthFilmHolder.getAdapterPosition();
            if (timeCache.get(adapterPosition) == null){
                timeCache.put(adapterPosition, timestamp);
            }
            // Compares with the row directly above. For example, if rows 3 and 4 share a day, row
            // 4 hides its header; if row 5 is a day later, it shows one.
            if (position > 0 && getDatas().get(position - 1) instanceof YszInfoBean){
                try {
                    lastTimestamp = dateFormat.parse(((YszInfoBean) getDatas().get(position - 1)).basic_info.date).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Only show the date header when the day differs from the previous item
            if (DateUtils.isSameDay(timestamp, lastTimestamp)){
                worthFilmHolder.mWorthFilmView.setShowUpdateTime(false);
            } else {
                worthFilmHolder.mWorthFilmView.setShowUpdateTime(true);
            }
            worthFilmHolder.mWorthFilmView.setData(yszInfoBeanitem);
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new LinearDividerDecoration(1, 0, 19.23f, 9.61f, 0);
    }

    @Override
    protected BaseMessager createMessager() {
        return new PreviewFilmsMessager();
    }

    @Override
    protected void requestData(MessageListener<Object, IResponse, Boolean> listener, int pos, int pageSize) {
        // Sends moduleId and the literal 2 before the paging position and page size, unlike the
        // base request.
        messager.sendRequest(listener, moduleId, 2, pos, pageSize);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object bean) {
        ReportEvents.FilmReport.reportExposeYszTiaomu(((YszInfoBean) bean).basic_info, getFromTypeBean());
    }

    @Override
    protected ArrayList parseList(IResponse response) {
        // Reads nojudge_list from PreviewFilmResponseBean rather than the module content list.
        return ((PreviewFilmResponseBean) response).nojudge_list;
    }
}
