/*
 * Turns PcCommonItem rows into cards below a single header row. Each item's mMoudleType is its
 * view type. Creation builds the matching card view and holder. Binding shifts the adapter
 * position past the header, passes the item to the card's setData and then calls reportPageView.
 * Both sheet types share one card, and any view type outside the eight constants falls back to the
 * answer card, so unexpected types still render.
 */
package com.tencent.txentertainment.personalcenter.fragments.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonContract.PcCommonViewType;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemAnswerView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemArticleView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemChaseView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemFollowQuestionView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemQuestionView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemResView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemSheetView;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.AnswerViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.ArticleViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.ChaseViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.FollowQuestionViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.QuestionViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.ResViewHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder.SheetViewHolder;

import java.util.ArrayList;

public class PcCommonListAdapter extends HeaderAdapter<PcCommonItem> {


    public PcCommonListAdapter(Context context) {
        super(context);
    }

    /**
     * Never returns null, because the default case also builds a holder.
     */
    @Override
    protected RecyclerView.ViewHolder customCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Each case builds a fresh card view from the adapter's context and wraps it in the holder
        // class that onBindItem later matches with instanceof; keep the two in step when adding a
        // type.
        switch (viewType) {
            case PcCommonViewType.TYPE_ORIGINAL_SHEET:
                PcItemSheetView sheetListView = new PcItemSheetView(context);
                viewHolder = new SheetViewHolder(sheetListView);
                break;
            case PcCommonViewType.TYPE_ARTICLE:
                PcItemArticleView articleView = new PcItemArticleView(context);
                viewHolder = new ArticleViewHolder(articleView);
                break;
            case PcCommonViewType.TYPE_SHARE_RES:
                PcItemResView resView = new PcItemResView(context);
                viewHolder = new ResViewHolder(resView);
                break;
            case PcCommonViewType.TYPE_CHARSE_FILMS:
                PcItemChaseView chaseView = new PcItemChaseView(context);
                viewHolder = new ChaseViewHolder(chaseView);
                break;
            case PcCommonViewType.TYPE_FOLLOW_SHEET:
                //追表单的Card和原创表单复用一个
                PcItemSheetView followSheetView = new PcItemSheetView(context);
                viewHolder = new SheetViewHolder(followSheetView);
                break;
            case PcCommonViewType.TYPE_FOLLOW_QUESTION:
                PcItemFollowQuestionView followQuestionView = new PcItemFollowQuestionView(context);
                viewHolder = new FollowQuestionViewHolder(followQuestionView);
                break;
            case PcCommonViewType.TYPE_QUESTION:
                PcItemQuestionView questionView = new PcItemQuestionView(context);
                viewHolder = new QuestionViewHolder(questionView);
                break;
            case PcCommonViewType.TYPE_ANSWER:
                PcItemAnswerView answerView = new PcItemAnswerView(context);
                viewHolder = new AnswerViewHolder(answerView);
                break;
            // Unknown view types get the answer card, matching the fallback in
            // getCustomItemViewType.
            default:
                PcItemAnswerView defaultAnswerView = new PcItemAnswerView(context);
                viewHolder = new AnswerViewHolder(defaultAnswerView);
        }
        return viewHolder;
    }

    /**
     * Binds one row; position 0 is the header and is skipped, so adapter position 3 reads items
     * index 2.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder,
                              int itemPosition,
                              ArrayList<PtrListFragment.ItemClickListener> itemClickListeners) {

        //因为itemPosition包括Header，而数据又包括不Header，所以这里需要这么数据转换一下;
        int realPos = itemPosition - 1;

        // A null holder or the header position has nothing to bind.
        if (holder == null || itemPosition == 0) {
            return;
        }
        // Positions beyond the last item, e.g. position 11 with 10 items (realPos 10), are ignored
        // instead of throwing.
        if (realPos < 0 || realPos >= items.size()) {
            return;
        }
        PcCommonItem origin = items.get(realPos);
        // The holder class, not the item's type, picks the branch, so sheet and follow-sheet rows
        // both land in the SheetViewHolder branch. Each branch sets the data first and reports a
        // page view afterwards, on every bind including rebinds while scrolling.
        if (holder instanceof SheetViewHolder) {
            //原创表单
            ((SheetViewHolder) holder).mView.setData(origin);
            ((SheetViewHolder) holder).mView.reportPageView();
        } else if (holder instanceof ArticleViewHolder) {
            //表单文章
            ((ArticleViewHolder) holder).mView.setData(origin);
            ((ArticleViewHolder) holder).mView.reportPageView();
        } else if (holder instanceof ResViewHolder) {
            //创作人推荐
            ((ResViewHolder) holder).mView.setData(origin);
            ((ResViewHolder)holder).mView.reportPageView();
        } else if (holder instanceof ChaseViewHolder) {
            //追电影
            ((ChaseViewHolder) holder).mView.setData(origin);
            ((ChaseViewHolder) holder).mView.reportPageView();
        } else if (holder instanceof FollowQuestionViewHolder) {
            //追问答
            ((FollowQuestionViewHolder) holder).mView.setData(origin);
            ((FollowQuestionViewHolder) holder).mView.reportPageView();
        } else if (holder instanceof QuestionViewHolder) {
            //问答已点赞
            ((QuestionViewHolder) holder).mView.setData(origin);
            ((QuestionViewHolder) holder).mView.reportPageView();
        } else if (holder instanceof AnswerViewHolder) {
            //回答已点赞
            ((AnswerViewHolder) holder).mView.setData(origin);
            ((AnswerViewHolder) holder).mView.reportPageView();
        }
    }

    /**
     * Returns the stored mMoudleType unchanged, so an item gets its own card only if it already
     * carries a PcCommonViewType value; convertType is not applied here. Indexes items directly by
     * position; out-of-range positions return TYPE_ANSWER.
     */
    @Override
    public int getCustomItemViewType(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).mMoudleType;
        }
        //默认返回的是未知类型, 对应了回答的不支持的类型的类型；
        return PcCommonViewType.TYPE_ANSWER;
    }
}
