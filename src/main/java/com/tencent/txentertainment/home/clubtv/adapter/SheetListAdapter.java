/*
 * Shows the films of one sheet using NewSeasonAdapter's rows. loadPage asks the presenter for the
 * module's sheet list with this adapter as the callback. onSheetsLoaded takes the films and id of
 * the first sheet. onLoadMore reports the click, adds that sheet id to moduleArgs and opens the
 * sheet's full film list.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.apputils.ReportEvents.AllButtonReport;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.SheetFilmAdapter;

import java.util.ArrayList;

public class SheetListAdapter extends NewSeasonAdapter implements ClubContracts.SheetCallback {
    private String sheetId;

    public SheetListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        if (presenter != null && moduleInfo != null) {
            presenter.loadSheetList(this, moduleInfo.module_id);
        }
    }

    @Override
    public void onSheetsLoaded(ArrayList<SheetContentBean> sheetList) {
        // This requires a non-empty list whose first entry has sheet_info set. Only that first
        // entry is read.
        setItems(sheetList.get(0).ysz_info_detail_vec);
        sheetId = sheetList.get(0).sheet_info.sheet_id;
        notifyDataSetChanged();
        setViewState(2);
    }

    @Override
    public void onSheetsFailed() {
        // A failure changes the state only when nothing is shown yet, and onSheetsEmpty follows
        // the same rule.
        if (items == null || items.size() == 0) {
            setViewState(3);
        }
    }

    @Override
    public void onSheetsEmpty() {
        if (items == null || items.size() == 0) {
            clearItems();
            setViewState(1);
        }
    }

    @Override
    protected void onLoadMore() {
        if (moduleInfo != null) {
            // The click is reported only when module info is set, but the list screen opens either
            // way.
            AllButtonReport.reportClickAllButtonYsz(pageId,moduleInfo);
        }
        // sheet_id stays null until a load has succeeded.
        moduleArgs.putString("sheet_id", sheetId);
        YszListHelperActivity.actionStart(BaseActivity.getOnResumeActivity(),
                SheetFilmAdapter.class.getName(), moduleArgs);
    }
}
