package com.tencent.txentertainment.apputils;

import android.app.Activity;

import com.tencent.log.LogUtil;

/**
 * 从列表条目打开它的详情页（React Native 页面通过 NativeNavHelper.startItemDetailPage 调用）
 */
public class ItemDetailNavigator {
    private static final String TAG = ItemDetailNavigator.class.getSimpleName();

    /**
     * @param activity 发起跳转的页面；为 null 时详情页从应用 context 打开，不带转场动画
     * @param itemType 条目类型，100 为榜单，其他为影视条目类型
     * @param moduleId 条目所在模块，只记日志
     * @param itemId   条目ID
     */
    public static void startDetailPage(Activity activity, int itemType, String moduleId, String itemId) {
        LogUtil.info(TAG, "startDetailPage | moduleId:" + moduleId + " | itemType:" + itemType + " | itemId:" + itemId);
        ReportHelper.openDetailWithTransition(activity, null, null, itemType, itemId, null);
    }
}
