/*
 * Maps a route descriptor's path string to the matching screen, taking the id and search fields
 * from the same PageRouterMode. Paths are compared with literal.equals, so a null or unknown path
 * matches no branch and nothing opens. mode itself must not be null because it is logged first.
 */
package com.tencent.txentertainment.apputils;

import android.app.Activity;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.PageRouterMode;
import com.tencent.txentertainment.common.itemlist.ItemListActivity;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.searchpage.SearchActivity;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoListActivity;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

/**
 * 处理页面跳转路由
 */
public class PageRouter {

    public static void route(Activity activity, PageRouterMode mode) {
        LogUtil.info("RouterUtils", mode.toString());
        if ("sheet".equals(mode.getPath())) {
            ReportHelper.openDetail(activity, 100, mode.getId(), "");
        } else if ("svideolist".equals(mode.getPath())) {
            // For svideolist, svideo, sheetlist and filmlist the id must be a decimal long, or
            // Long.parseLong throws NumberFormatException; sheet, film, user and the faq paths
            // pass it on as a string.
            ModuleInfoBean cardBean = new ModuleInfoBean(Long.parseLong(mode.getId()));
            ShortVideoListActivity.actionStart(activity, cardBean, "");
        } else if ("svideo".equals(mode.getPath())) {
            ReportHelper.openDetailByModuleType(activity, 8,
                    Long.parseLong(mode.getId()), "", "");
        } else if ("sheetlist".equals(mode.getPath())) {
            // sheetlist and filmlist build the same call and differ only in the second
            // ModuleInfoBean argument, which is 2 here and 3 for filmlist.
            ModuleInfoBean moduleInfoBean = new ModuleInfoBean(Long.parseLong(mode.getId()), 2);
            ItemListActivity.actionStart(activity, null, "", moduleInfoBean, 6);
        } else if ("allsheetlist".equals(mode.getPath())) {
            ChannelActivity.actionStart(activity, -1000);
        } else if ("film".equals(mode.getPath())) {
            ReportHelper.openDetailWithTransition(activity, null, "", 1, mode.getId(), "");
        } else if ("filmlist".equals(mode.getPath())) {
            ModuleInfoBean moduleInfoBean = new ModuleInfoBean(Long.parseLong(mode.getId()), 3);
            ItemListActivity.actionStart(activity, null, "", moduleInfoBean, 6);
        } else if ("user".equals(mode.getPath())) {
            OtherPcActivity.actionStart(activity, mode.getId());
        } else if ("search".equals(mode.getPath())) {
            // Without a search type the plain search screen opens. With one, the type must parse
            // as an int and goes with the name and keyword to SearchMoreActivity; for example,
            // search_type 3 gives searchType 3.
            if (mode.getSearch_type() == null) {
                SearchActivity.actionStart(activity, mode.getSearch_type());
            } else {
                int searchType = Integer.valueOf(mode.getSearch_type());
                SearchMoreActivity.actionStart(activity, mode.getName(), mode.getKeyword(), searchType);
            }
        } else if ("web".equals(mode.getPath())) {
            // The web path launches the page with the value of getSearch_type(), not getId().
            BiKanH5WebviewActivity.launchBiKanH5(activity, mode.getSearch_type());
        } else if ("faq".equals(mode.getPath())) {
            HotSetActivity.actionStart(activity,mode.getId());
        } else if ("faq_q".equals(mode.getPath())) {
            QuestionDetailMultiANSActivity.actionStart(activity,mode.getId());
        } else if ("faq_a".equals(mode.getPath())) {
            QuestionAnswerDetailActivity.actionStart(activity,mode.getId());
        }
    }
}
