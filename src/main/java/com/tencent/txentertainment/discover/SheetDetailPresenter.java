/*
 * Mediates between the sheet detail view and a SheetRemoteDataSource it creates for itself, acting
 * as that source's callback. Page loads, chase and cancel-chase requests go out with the stored
 * sheet id. Each result comes back through one callback, which picks a view method. The chase id
 * is kept between calls so that a later cancel can send it. stop() detaches the view, so later
 * results reach no view, and then calls run() on the data source.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;

import com.tencent.txentertainment.bean.SheetInfoResponseBean;

public class SheetDetailPresenter implements SheetContract.SheetPresenter, SheetRemoteDataSource.SheetDataCallback {
    private SheetContract.SheetDataSource dataSource;
    private SheetContract.SheetView view;
    /**
     * Taken from want_acid on the first page, replaced by the id a successful chase returns, and
     * set to an empty string after a successful cancel; cancelChaseSheet sends whatever is held.
     */
    private String chaseId;
    private String sheetId;

    public SheetDetailPresenter(Activity mContext, SheetContract.SheetView view, String sheetId) {
        this.view = view;
        this.sheetId = sheetId;
        dataSource = new SheetRemoteDataSource(this);
    }

    public void startLoading() {
        loadFirstPage();
    }

    @Override
    public void start() {

    }

    public void loadFirstPage() {
        dataSource.loadSheetInfo(sheetId, 0, 20);
    }

    public void loadPage(int offset, int pageSize) {
        dataSource.loadSheetInfo(sheetId, offset, pageSize);
    }

    public void chaseSheet() {
        dataSource.chaseSheet(sheetId);
    }

    public void cancelChaseSheet() {
        dataSource.cancelChaseSheet(sheetId, chaseId);
    }

    @Override
    public void onSheetInfoLoaded(SheetInfoResponseBean sheetInfoResponseBean, int offset) {
        if (view != null) {
            // Emptiness is checked before the offset, so an empty later page also reaches
            // showBasicDataEmpty instead of showMoreItem.
            if (sheetInfoResponseBean.vec_info == null || sheetInfoResponseBean.vec_info.isEmpty()) {
                view.showBasicDataEmpty();
            } else if (offset == 0) {
                chaseId = sheetInfoResponseBean.want_acid;
                view.showBasicData(sheetInfoResponseBean);
            } else {
                view.showMoreItem(sheetInfoResponseBean);
            }
        }
    }

    @Override
    public void onSheetInfoFailed() {
        if (view != null) {
            view.showBasicDataFail();
        }
    }

    @Override
    public void onChaseSucceeded(String chaseId) {
        this.chaseId = chaseId;
        if (view != null) {
            view.showChaseSuc();
        }
    }

    @Override
    public void onChaseFailed() {
        if (view != null) {
            view.onDoChaseFail();
        }
    }

    @Override
    public void onCancelChaseSucceeded() {
        if (view != null) {
            chaseId = "";
            view.showCancelChaseSuc();
        }
    }

    @Override
    public void onCancelChaseFailed() {
        if (view != null) {
            view.onDoCancelChaseFail();
        }
    }

    @Override
    public void stop() {
        view = null;
        dataSource.run();
    }
}
