/*
 * Module adapter that shows a single row of questions, filled from the first two QAInfo items of
 * its list. reload and loadPage both ask the presenter for Q&A data with this adapter as the
 * callback. onQaLoaded stores the items, refreshes the view and sets the state, while onQaFailed
 * acts only when nothing is loaded. The current QuestionHolder is kept in a field so the callbacks
 * can show or hide its more button. That button switches the main activity's tab only once
 * setMainActivity has been called.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.log.LogUtil;
import com.tencent.analytics.event.EventReporter;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.japanesetv.holder.QuestionHolder;

import java.util.ArrayList;
import java.util.Properties;

public class QuestionsAdapter extends BaseModuleAdapter  implements ClubContracts.QaCallback {

    /**
     * Given to each QuestionHolder, and sent as page_id in the exposure event.
     */
    private String moduleId = "";
    private QuestionHolder questionHolder;
    private MainActivity mainActivity;

    public QuestionsAdapter(Context context, String moudleId) {
        super(context);
        this.moduleId = moudleId;
        LogUtil.debug(QuestionsAdapter.class.getSimpleName(), "jx moudleId is " + moudleId);
    }

    @Override
    protected void onRetry() {
        // A retry reuses reload, which ignores paging.
        reload();
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, and that row shows up to two questions.
        return 1;
    }

    @Override
    public void reload() {
        if (presenter != null) {
            presenter.loadQa(this);
        }

    }

    @Override
    public void loadPage(int page, int pageSize) {
        // The page and size arguments are ignored, so every page request loads the same Q&A set.
        if (presenter != null) {
            presenter.loadQa(this);
        }
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            // The bound holder is remembered so later load callbacks can toggle its more button.
            questionHolder = ((QuestionHolder) holder);
            ArrayList questionList = items;
            // Slots 0 and 1 are bound independently. A one-item list binds only slot 0, and a null
            // entry leaves its slot as it was.
            if (questionList != null && questionList.size() > 0) {
                if(questionList.get(0) != null) {
                    bindQuestion(((QuestionHolder) holder), 0, (QAInfo) questionList.get(0));
                }
                if(questionList.size() > 1 && questionList.get(1) != null) {
                    bindQuestion(((QuestionHolder) holder), 1, (QAInfo) questionList.get(1));
                }

            }
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof QuestionHolder) {
            // This is a static call on QuestionHolder, made whenever any question row leaves the
            // window, rather than a call on the detached instance.
            QuestionHolder.resetHelpViews();
        }
    }

    private void bindQuestion(QuestionHolder holder, int position, QAInfo qaInfo) {
        // A null QAInfo or holder makes this a silent no-op.
        if (qaInfo == null) {
            return;
        }
        if (holder != null) {
            holder.bindQuestion(position, qaInfo);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_question_house_item,
                parent, false);

        // Each new holder replaces the stored one, so the field follows the most recently created
        // row.
        questionHolder = new QuestionHolder(view, moduleId);

        questionHolder.moreWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a main activity a tap does nothing, and the superclass load-more
                // handling is skipped too.
                if (mainActivity != null) {
                    QuestionsAdapter.super.onLoadMore();
                    mainActivity.switchToEverythingFragment(R.id.ll_tabbar_everything);
                }
            }
        });

        return questionHolder;
    }



    @Override
    protected void reportExposure() {
        // Whether a report is sent depends on the inherited exposeReported and noMoreData flags,
        // which are read here but not changed. page_id carries this adapter's moduleId, while
        // module_id comes from getModuleId().
        if (!exposeReported && !noMoreData) {
            Properties properties = new Properties();
            properties.put("page_id", moduleId);
            properties.put("module_id", String.valueOf(getModuleId()));
            properties.put("wsw_id", String.valueOf(0));
            EventReporter.report("expose_module", properties);
        }
    }

    @Override
    public void onQaLoaded(ArrayList<QAInfo> qaInfos) {
        // A non-empty result replaces the items, refreshes the view, shows the more button and
        // sets state 2. The total becomes this batch's size and the offset advances by it: five
        // items from offset 0 give a total of 5 and an offset of 5. A null or empty result sets
        // state 1 and keeps the old items.
        if (qaInfos != null && !qaInfos.isEmpty()) {
            if (qaInfos != null) {
                setItems(qaInfos);
                notifyDataSetChanged();
            }

            if (questionHolder != null && questionHolder.moreWrapper != null)
                questionHolder.moreWrapper.setVisibility(View.VISIBLE);
            setViewState(2);
            setTotalCnt(qaInfos.size());
            setOffset(getOffset() + qaInfos.size());
        } else {
            setViewState(1);
        }
    }

    @Override
    public void onQaFailed() {
        // Only when no questions are shown does a failure hide the more button and set state 3.
        // Otherwise the earlier data stays visible.
        if (items == null || items.size() == 0) {
            if (questionHolder != null && questionHolder.moreWrapper != null)
                questionHolder.moreWrapper.setVisibility(View.GONE);
            setViewState(3);
        }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
