/*
 * Fetches the three data sets for the house page through one shared EveryThingHouseLoader and
 * reports each through its own HouseDataCallback method. Each load passes an anonymous
 * LoaderCallback that overrides only the loader method it expects, and that override converts the
 * result before forwarding: my questions go through unchanged, SheetInfo protos become
 * SheetInfoBean, and QAInfo become HelpBean through toHelpBean. The converted lists are never
 * null, though they may be empty.
 */
package com.tencent.txentertainment.everythinghouse;

import com.tencent.txentertainment.bean.HelpBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * EveryThingHouseActivity 的数据：我的问题、热门合集、问答列表，都交给 EveryThingHouseLoader 去请求，
 * 再换成页面用的 bean。问答条目换成 HelpBean，原来的 QAInfo 放在 other 里给 HelpView 显示。
 */
public class EveryThingHouseModel {

    public interface HouseDataCallback {
        void onMyQuestionsLoaded(boolean success, List<QuestionBean> list, int count);

        void onHotQuestionsLoaded(boolean success, List<SheetInfoBean> list);

        void onHelpListLoaded(boolean success, List<HelpBean> list, int count);
    }

    /**
     * Page size for the help list only; loadMyQuestions takes its count from the caller.
     */
    private static final int PAGE_SIZE = 10;

    private final EveryThingHouseLoader loader = new EveryThingHouseLoader();

    /**
     * Forwards the loader's success flag, list and total unchanged; unlike the other two loads, no
     * conversion happens.
     */
    public void loadMyQuestions(final HouseDataCallback callback, int start, int count) {
        loader.loadQuestions(new LoaderCallback() {
            @Override
            public void onQuestionsLoaded(boolean success, List<QuestionBean> list, int total) {
                callback.onMyQuestionsLoaded(success, list, total);
            }
        }, start, count);
    }

    public void loadHotQuestions(final HouseDataCallback callback) {
        loader.loadSheets(new LoaderCallback() {
            @Override
            public void onSheetsLoaded(boolean success, List<SheetInfo> list) {
                List<SheetInfoBean> beans = new ArrayList<>();
                // A null sheet list becomes an empty list, so the callback never receives null,
                // even when success is true.
                if (list != null) {
                    for (SheetInfo info : list) {
                        beans.add(new SheetInfoBean(info));
                    }
                }
                callback.onHotQuestionsLoaded(success, beans);
            }
        });
    }

    public void loadHelpList(int start, final HouseDataCallback callback) {
        // Always asks for PAGE_SIZE (10) items beginning at start.
        loader.loadQaList(start, PAGE_SIZE, new LoaderCallback() {
            @Override
            public void onQaLoaded(boolean success, List<QAInfo> list, int total, boolean isCache) {
                List<HelpBean> beans = new ArrayList<>();
                if (list != null) {
                    for (QAInfo qa : list) {
                        beans.add(toHelpBean(qa));
                    }
                }
                callback.onHelpListLoaded(success, beans, total);
            }
        });
    }

    /**
     * Copies QAInfo fields onto HelpBean and keeps the original in other, which HouseListAdapter
     * casts back to QAInfo for HelpView; head is not set here.
     */
    static HelpBean toHelpBean(QAInfo qa) {
        HelpBean bean = new HelpBean();
        bean.id = qa.id;
        bean.question = qa.question;
        bean.answer = qa.answer;
        bean.pic_vec = qa.picture_url;
        bean.followers_num = qa.followers_num;
        bean.likes_num = qa.like_num;
        bean.usrid = qa.user_id;
        bean.editor_name = qa.nick_name;
        bean.create_time = qa.create_time;
        bean.modify_time = qa.modify_time;
        bean.hasliked = qa.liked;
        bean.ismine = qa.ismine;
        bean.other = qa;
        return bean;
    }

    /** Loader 的回调只用到其中一个方法，其余留空。 */
    private static class LoaderCallback implements EveryThingHouseLoader.DataCallback {
        @Override
        public void onModulesLoaded(boolean success, ArrayList<YszModuleInfoBean> list) {
        }

        @Override
        public void onSheetsLoaded(boolean success, List<SheetInfo> list) {
        }

        @Override
        public void onQuestionsLoaded(boolean success, List<QuestionBean> list, int total) {
        }

        @Override
        public void onQaLoaded(boolean success, List<QAInfo> list, int total, boolean isCache) {
        }
    }
}
