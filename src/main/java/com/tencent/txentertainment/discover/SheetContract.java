/*
 * Declares the contract for the sheet detail screen: a presenter marker, view callbacks for loaded
 * data, further pages and chase or cancel-chase results, and a data source that fetches sheet
 * pages and sends chase requests.
 */
package com.tencent.txentertainment.discover;

import com.tencent.mvp.callback.Task;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.bean.SheetInfoResponseBean;

public interface SheetContract {

    interface SheetPresenter extends Presenter {

    }

    interface SheetView {

        void showBasicData(SheetInfoResponseBean sheetInfoResponseBean);

        void showBasicDataFail();

        void showBasicDataEmpty();

        void showMoreItem(SheetInfoResponseBean sheetInfoResponseBean);

        void showChaseSuc();

        void showCancelChaseSuc();

        void onDoChaseFail();

        void onDoCancelChaseFail();
    }

    /**
     * Extending Task gives the data source run(), which SheetDetailPresenter calls from stop().
     */
    interface SheetDataSource extends Task {

        void loadSheetInfo(String sheetId, int offset, int num);

        void chaseSheet(String sheetId);

        void cancelChaseSheet(String sheetId, String chaseId);

    }
}
