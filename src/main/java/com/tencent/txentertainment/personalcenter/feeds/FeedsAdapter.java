/*
 * Shows a feed of messages beneath the header row that HeaderAdapter supplies. Each item's numeric
 * type is also its view type: types 1 to 5 get a question/reply view, 6 to 9 a film view and 10 to
 * 11 a CQBK view. When an item is bound, its type and create_time are copied onto the nested bean
 * that matches its type, and that bean is passed to the view. When a row is attached, an exposure
 * report is sent with the item's type. Positions from RecyclerView include the header, so they are
 * reduced by one before indexing the items.
 */
package com.tencent.txentertainment.personalcenter.feeds;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.AnswerFeedsBean;
import com.tencent.txentertainment.bean.yszbean.FeedsInfoBean;
import com.tencent.txentertainment.bean.yszbean.FilmFeedsBean;
import com.tencent.txentertainment.bean.yszbean.QuestionFeedsBean;
import com.tencent.txentertainment.bean.yszbean.SheetFeedsBean;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;
import com.tencent.txentertainment.widgetview.MessageFeedsCQBKView;
import com.tencent.txentertainment.widgetview.MessageFeedsFilmView;
import com.tencent.txentertainment.widgetview.MessageFeedsQuestionReplyView;
import com.tencent.utils.CollectionUtils;

import java.util.ArrayList;

public class FeedsAdapter extends HeaderAdapter<FeedsInfoBean> {
    private static final String TAG = FeedsAdapter.class.getSimpleName();

    public FeedsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // adapter positions are shifted by one for the header row
        if (CollectionUtils.isIndexOutOfBounds(holder.getAdapterPosition() - 1 , getItems())) {
            LogUtil.error(TAG , "onViewAttachedToWindow|isPosOutOfArrayBoundsisPosOutOfArrayBounds");
        } else {
            // Adapter position 3 reports the type of item index 2.
            ReportEvents.FeedsReport.reportExposeFeeds(String.valueOf(getItems().get(holder.getAdapterPosition() - 1).type));
        }
    }

    @Override
    protected RecyclerView.ViewHolder customCreateItemViewHolder(ViewGroup parent , int viewType) {
        LogUtil.debug(TAG , "customCreateItemViewHolder|viewType: " + viewType);
        RecyclerView.ViewHolder holder = null;
        // Any type outside 1 to 11, including the -2 returned for a bad index, matches no case and
        // leaves holder null.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                MessageFeedsQuestionReplyView messageFeedsQuestionView = new MessageFeedsQuestionReplyView(context);
                holder = new QuestionHolder(messageFeedsQuestionView);
                break;

            case 6:
            case 7:
            case 8:
            case 9:
                MessageFeedsFilmView messageFeedsFilmView = new MessageFeedsFilmView(
                                context);
                holder = new FilmHolder(messageFeedsFilmView);
                break;

            case 10:
            case 11:
                MessageFeedsCQBKView messageFeedsCQBKView = new MessageFeedsCQBKView(context);
                holder = new CqbkHolder(messageFeedsCQBKView);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder , int pos , ArrayList<PtrListFragment.ItemClickListener> listeners) {
        LogUtil.debug(TAG , "onBindItemViewHolder|holder: " + holder);
        // pos counts the header, so pos 0 and any pos past the last item fail this check and bind
        // nothing.
        if (CollectionUtils.isIndexOutOfBounds(pos - 1 , getItems())) {
            LogUtil.error(TAG , "isPosOutOfArrayBoundsisPosOutOfArrayBounds");
            return;
        }
        FeedsInfoBean feedsInfoBean = getItems().get(pos - 1);

        if (feedsInfoBean == null) {
            LogUtil.error(TAG , "feedsInfoBean == null");
            return;
        }

        // The holder class comes from the view type range, and the switch on the item type then
        // chooses which nested bean to show.
        if (holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            switch (feedsInfoBean.type) {
                case 1:
                case 4:
                case 5:
                    QuestionFeedsBean bean = feedsInfoBean.question_feeds;
                    // The copy changes the nested bean stored in the item list, so the view
                    // receives the type and time of its parent feed entry.
                    bean.type = feedsInfoBean.type;
                    bean.create_time = feedsInfoBean.create_time;
                    questionHolder.mMessageFeedsQuestionReplyView.setData(bean);
                    break;
                case 2:
                case 3:
                    AnswerFeedsBean answerFeedsBean = feedsInfoBean.answer_feeds;
                    answerFeedsBean.type = feedsInfoBean.type;
                    answerFeedsBean.create_time = feedsInfoBean.create_time;
                    // Types 2 and 3 use the answer bean, while 1, 4 and 5 use the question bean,
                    // but all of them use the same question/reply view.
                    questionHolder.mMessageFeedsQuestionReplyView.setData(answerFeedsBean);
                    break;

                default:
                    break;
            }
        } else if (holder instanceof FilmHolder) {
            FilmHolder filmHolder = (FilmHolder) holder;
            FilmFeedsBean bean;
            switch (feedsInfoBean.type) {
                case 6:
                case 7:
                case 8:
                    bean = feedsInfoBean.film_feeds;
                    bean.type = feedsInfoBean.type;
                    bean.create_time = feedsInfoBean.create_time;
                    filmHolder.mMessageFeedsFilmView.setData(bean);
                    break;
                // Type 9 shares the film view but binds the sheet bean instead of film_feeds.
                case 9:
                    SheetFeedsBean sheetFeedsBean = feedsInfoBean.sheet_feeds;
                    sheetFeedsBean.type = feedsInfoBean.type;
                    sheetFeedsBean.create_time = feedsInfoBean.create_time;
                    filmHolder.mMessageFeedsFilmView.setData(sheetFeedsBean);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof CqbkHolder) {
            CqbkHolder cqbkHolder = (CqbkHolder) holder;
            // Types 10 and 11 both read film_feeds, with no switch on type.
            FilmFeedsBean bean = feedsInfoBean.film_feeds;
            bean.type = feedsInfoBean.type;
            bean.create_time = feedsInfoBean.create_time;
            cqbkHolder.mMessageFeedsCQBKView.setData(bean);
        }
    }

    @Override
    public int getItemCount() {
        // Already includes the header row added by HeaderAdapter.
        int count = super.getItemCount();
        LogUtil.debug(TAG , "getItemCount|count: " + count);
        return count;
    }

    @Override
    public int getCustomItemViewType(int pos) {
        if (CollectionUtils.isIndexOutOfBounds(pos , getItems())) {
            // -2 stays distinct from the header's -1, so an out-of-range index is not mistaken for
            // the header.
            return -2;
        }
        // The server-side type number is returned unchanged, so it must fall within the ranges in
        // customCreateItemViewHolder.
        int type = getItems().get(pos).type;
        LogUtil.debug(TAG , "getCustomItemViewType|type: " + type + " |" + getItems().get(pos));
        return type;
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        public MessageFeedsQuestionReplyView mMessageFeedsQuestionReplyView;

        public QuestionHolder(View view) {
            super(view);
            // The cast holds because customCreateItemViewHolder only passes a
            // MessageFeedsQuestionReplyView here.
            mMessageFeedsQuestionReplyView = (MessageFeedsQuestionReplyView) view;
        }

    }

    class FilmHolder extends RecyclerView.ViewHolder {
        public MessageFeedsFilmView mMessageFeedsFilmView;

        public FilmHolder(View view) {
            super(view);
            mMessageFeedsFilmView = (MessageFeedsFilmView) view;
        }

    }

    class CqbkHolder extends RecyclerView.ViewHolder {
        public MessageFeedsCQBKView mMessageFeedsCQBKView;

        public CqbkHolder(View view) {
            super(view);
            mMessageFeedsCQBKView = (MessageFeedsCQBKView) view;
        }

    }

}
