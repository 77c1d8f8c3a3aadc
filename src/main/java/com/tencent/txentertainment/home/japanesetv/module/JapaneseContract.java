/*
 * Groups the interfaces that link the channel presenter to its screen. Module lists come back
 * through ModuleListCallback and schedules through ScheduleListView, and the presenter contract
 * adds loadModules to ChannelListener.
 */
package com.tencent.txentertainment.home.japanesetv.module;

import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;
import com.tencent.txentertainment.home.support.ChannelContract;

import java.util.ArrayList;

public class JapaneseContract implements ChannelContract {
    public interface ModuleListCallback {
        void onModulesLoaded(ArrayList<ModuleInfoBean> arrayList);
    }

    /**
     * 加载预定表的回调接口
     */
    public interface ScheduleListView {
        void onSchedulesLoaded(ArrayList<ScheduleListInfoBean> scheduleListInfoBeanArrayList);
    }

    public interface ModulePresenterContract extends ChannelListener {
        void loadModules(ModuleListCallback callback, int requestType);
    }

    public interface ModuleListView extends ChannelView {
        /**
         * isCacheData tells the view whether the list came from cache or from the network.
         */
        void showModuleLists(ArrayList<ModuleInfoBean> moduleInfoBeanList, boolean isCacheData);
    }
}
