package com.tencent.txentertainment.qanotification;

import com.tencent.txentertainment.bean.MyQAInfoBean;
import com.tencent.txentertainment.bean.QAFeedsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;

import java.util.ArrayList;

/**
 * Contract between QAPresenter and its two views: QAView for the user's own Q&A page and FeedsView
 * for the Q&A notification list.
 */
public interface QAContract {

    /**
     * type values match QAPresenter.QA_TYPE_ANSWER / QA_TYPE_QUESTION.
     */
    interface QAView {

        /**
         * 问答个人信息获取失败
         */
        void showQAInfoFail();

        /**
         * 显示问答个人信息
         */
        void showQAInfo(MyQAInfoBean bean);

        /**
         * 显示问答列表
         *
         * @param type      问答列表类型 回答/问题
         * @param dataList  列表数据
         * @param total     列表总项
         * @param cacheData 当前数据是否为缓存
         */
        void showQAList(int type, ArrayList<QAInfo> dataList, int total, boolean cacheData);

        /**
         * 获取问答列表失败
         */
        void showQAListFail();

        /**
         * 删除问题成功
         */
        void deleteQuestionSuccess(int position);

        /**
         * 删除问题失败
         */
        void deleteQuestionFail(String msg);
    }

    /**
     * latestData is passed through from base_res.latest_data of the feeds response.
     */
    interface FeedsView {

        /**
         * 获取消息列表失败
         */
        void showFeedsListFail();

        /**
         * 显示消息列表
         *
         * @param dataList 列表数据
         * @param total    列表总项
         */
        void showFeedsList(ArrayList<QAFeedsInfoBean> dataList, int total, int latestData, boolean cacheData);
    }
}
