/*
 * Contract between the personal-center list screen and its loader: the view interface receives
 * list, empty, error and user-header results, and the view-type constants name the eight card
 * kinds the list adapter builds. convertType maps a module number onto one of those constants.
 */
package com.tencent.txentertainment.personalcenter.fragments.common;

import com.tencent.txentertainment.bean.yszbean.SimUserInfoBean;

import java.util.ArrayList;

public class PcCommonContract {
    public interface PcCommonView {
        /**
         * Delivers a loaded page of items; the list fragment shows the list and derives its item
         * total from offset.
         */
        void showViews(ArrayList list, int offset, boolean hasMore);

        void showEmptyView();

        void showExceptionView();

        /**
         * 显示用户头像
         */
        void showUserHeadInfo(SimUserInfoBean simUserInfoBean);
    }

    public static class PcCommonViewType {
        /**
         * 原创表单
         */
        public static final int TYPE_ORIGINAL_SHEET = 0;
        /**
         * 表单文章
         */
        public static final int TYPE_ARTICLE = 1;
        /**
         * 创作人推荐,分享资源
         */
        public static final int TYPE_SHARE_RES = 2;
        /**
         * 追影片
         */
        public static final int TYPE_CHARSE_FILMS = 3;
        /**
         * 追表单
         */
        public static final int TYPE_FOLLOW_SHEET = 4;
        /**
         * 追问答
         */
        public static final int TYPE_FOLLOW_QUESTION = 5;
        /**
         * 问答已点赞
         */
        public static final int TYPE_QUESTION = 6;
        /**
         * 回答已点赞
         */
        public static final int TYPE_ANSWER = 7;


        /**
         * 将传递进来的Module的类型转换为ListView的类型;
         */
        public static int convertType(int module) {
            // Starts at TYPE_QUESTION, so any module not matched below, such as 1 or 8, yields the
            // liked-question card.
            int viewType = TYPE_QUESTION;
            // Worked example: module 7 gives TYPE_FOLLOW_SHEET (4) and module 2 gives
            // TYPE_ORIGINAL_SHEET (0); the adapter renders both with the same sheet card.
            switch (module) {
                //原创的推荐表单;
                case 0:
                    viewType = TYPE_SHARE_RES;
                    break;
                //表单文章
                case 3:
                    viewType = TYPE_ARTICLE;
                    break;
                //原创的追影片;
                case 6:
                    viewType = TYPE_CHARSE_FILMS;
                    break;
                //我追表单(表单监听),类型7;
                // 原创表单(表单监听),类型2;
                case 7:
                    viewType = TYPE_FOLLOW_SHEET;
                    break;
                //我追问答;
                case 5:
                    viewType = TYPE_FOLLOW_QUESTION;
                    break;
                //回答已点赞
                case 4:
                    viewType = TYPE_ANSWER;
                    break;
                //原创表单
                case 2:
                    viewType = TYPE_ORIGINAL_SHEET;
                    break;
            }

            return viewType;
        }
    }
}
