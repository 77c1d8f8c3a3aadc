/*
 * Callback and view interfaces that connect the club presenters with the views and adapters they
 * feed.
 */
package com.tencent.txentertainment.home.clubtv.presenter;

import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.support.ChannelContract;

import java.util.ArrayList;

public class ClubContracts implements ChannelContract {



    // --------------------Module view

    public interface ModuleListView extends ChannelView {

        /** 展示模块列表 */
        void showYszModuleLists(ArrayList<YszModuleInfoBean> yszInfoList, boolean isCacheData);
    }


    // --------------------Model callback

    public interface ModuleListCallback {
        /** 模块中列表
         * @param isCacheData 是否为缓存数据
         */
        void onModulesLoaded(ArrayList<YszInfoBean> infoBeans, boolean isCacheData);

        /**
         * 模块中列表加载失败
         */
        void onModulesFailed();
    }


    /**
     * loadTimeline always passes 999 as totalNum rather than a real count.
     */
    public interface YszInfoCallback {
        /**
         * 成功
         * @param isCacheData 是否为缓存数据
         * @param totalNum 总数
         */
        void onInfoLoaded(ArrayList<YszInfoBean> infoBeans, int totalNum, boolean isCacheData);

        void onInfoFailed();
    }

    /**
     * loadSheets reports missing module content as onSheetsLoaded(null), so implementations must
     * accept a null list; onLoadFailed is only for request errors.
     */
    public interface SheetListCallback {
        /**
         * 成功
         */
        void onSheetsLoaded(ArrayList<SheetContentBean> sheetVec);

        void onLoadFailed();
    }

    /**
     * loadSheetList calls onSheetsEmpty when any link on the path to sheet_vec is null, but a
     * non-null empty list still goes to onSheetsLoaded.
     */
    public interface SheetCallback {
        /**
         * 成功
         */
        void onSheetsLoaded(ArrayList<SheetContentBean> sheetVec);

        void onSheetsFailed();

        void onSheetsEmpty();
    }


    /**
     * loadQa may pass either the type-2 subset or the unfiltered list, and the unfiltered list can
     * be null.
     */
    public interface QaCallback {
        /**
         * 成功
         */
        void onQaLoaded(ArrayList<QAInfo> qaList);

        void onQaFailed();
    }

    /**
     * isShow is true only for a read_state of 0, and it is false on request errors.
     */
    public interface RedDotCallback {
        /**
         * 成功
         */
        void onResult(boolean isShow);
    }


    // --------------------Presenter callback

    public interface ClubDataContract extends ChannelListener {

    }

    /**
     * Implemented by ModulePresenter, while ClubDataContract is implemented by ClubDataPresenter.
     */
    public interface ClubPresenterContract extends ChannelListener {

    }
}
