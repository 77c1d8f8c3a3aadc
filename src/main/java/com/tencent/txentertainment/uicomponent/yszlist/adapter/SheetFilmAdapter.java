/*
 * Reuses SeasonListAdapter's rows, padding, dividers and click handling, but loads the films of a
 * single sheet. The sheet_id is read from the extras on init, after the base init has read
 * module_id. That id goes into BlackBoardFilmsMessager requests in place of the module id. Items
 * come from the sheet's ysz_info_detail_vec.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.BlackBoardFilmsResponse;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.resolver.yszresolver.BlackBoardFilmsMessager;

import java.util.ArrayList;

public class SheetFilmAdapter extends SeasonListAdapter{

    private String sheetId;

    @Override
    protected void init(Bundle extras) {
        // super.init still runs so moduleId, used by getPageName, is filled in.
        super.init(extras);
        sheetId = extras.getString("sheet_id");
    }

    @Override
    protected BaseMessager createMessager() {
        return new BlackBoardFilmsMessager();
    }

    @Override
    protected void requestData(MessageListener<Object, IResponse, Boolean> listener, int pos, int pageSize) {
        // The request carries sheetId with the paging position and page size; moduleId is not
        // sent.
        messager.sendRequest(listener, sheetId, pos, pageSize);
    }

    @Override
    protected ArrayList parseList(IResponse response) {
        // Items are read from the response's sheet object, so a response without a sheet cannot be
        // parsed.
        return ((BlackBoardFilmsResponse) response).sheet.ysz_info_detail_vec;
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Object bean) {
        ReportEvents.FilmReport.reportExposeYszTiaomu(((YszInfoBean) bean).basic_info, getFromTypeBean());
    }
}
