/*
 * Shows one fixed row in which a single QuestionHolder displays up to three QA entries. Loading
 * goes through presenter.loadQaList with this adapter as the callback. onDataLoaded stores the
 * list, rebinds, updates the view state and the paging counters and shows the "more" button.
 * onError changes the state and hides the button only while nothing has been loaded. The "more"
 * button opens HotSetActivity, but only after setMainActivity has supplied an activity.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.japanesetv.holder.QuestionHolder;
import com.tencent.txentertainment.home.support.ChannelContract;

import java.util.ArrayList;
import java.util.Properties;

public class QuestionAdapter extends JapaneseModuleBase implements ChannelContract.DataCallback {

    /**
     * The most recently created or bound holder; the load callbacks use it to toggle moreWrapper.
     */
    private QuestionHolder questionHolder;
    /**
     * Stays null until setMainActivity is called; while it is null, taps on "more" do nothing.
     */
    private MainActivity mainActivity;
    /**
     * Sent as page_id in the module exposure report.
     */
    private String moduleId = "";

    public QuestionAdapter(Context context, String moduleId) {
        super(context);
        this.moduleId = moduleId;
        LogUtil.debug("QuestionsAdapter", "moudleId is " + moduleId);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the number of items.
        return 1;
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    public void reload() {
        // Both reload and loadPage request the whole QA list, so the offset and totalCnt arguments
        // have no effect.
        if (presenter != null) {
            presenter.loadQaList(this);
        }
    }

    @Override
    public void loadPage(int offset, int totalCnt) {
        if (presenter != null) {
            presenter.loadQaList(this);
        }
    }


    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {

            questionHolder = (QuestionHolder) holder;
            ArrayList list = this.items;
            // Fills slots 0 to 2 of the same holder from the first three entries and skips null
            // entries; entries beyond index 2 are never shown.
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    bindQuestion((QuestionHolder) holder, 0, (QAInfo) list.get(0));
                }
                if (list.size() > 1) {
                    if (list.get(1) != null) {
                        bindQuestion((QuestionHolder) holder, 1, (QAInfo) list.get(1));
                    }
                }
                if (list.size() > 2) {
                    if (list.get(2) != null) {
                        bindQuestion((QuestionHolder) holder, 2, (QAInfo) list.get(2));
                    }
                }
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Resets QuestionHolder's static help views when a question row leaves the window.
        if (holder instanceof QuestionHolder) {
            QuestionHolder.resetHelpViews();
        }
    }

    private void bindQuestion(QuestionHolder holder, int position, QAInfo bean) {
        if (holder != null && bean != null) {
            holder.bindQuestion(position, bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder replaces the stored reference, so the load callbacks act on the newest
        // holder.
        questionHolder = new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_question_house_item, parent,
                false), moduleId);
        questionHolder.moreWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    ReportEvents.AllButtonReport.reportClickAllButton(pageId, mModuleInfoBean);
                    // Opens the hot set screen from whichever activity BaseActivity reports as
                    // resumed.
                    HotSetActivity.actionStart4RJ(BaseActivity.getOnResumeActivity());
                }
            }
        });
        return questionHolder;
    }

    @Override
    public void onDataLoaded(ArrayList<QAInfo> data) {
        if (data != null && !data.isEmpty()) {
            // Stores the items, then rebinds, sets state 2 and shows "more". totalCnt becomes the
            // size of this batch and the offset grows by it; for example, an offset of 0 and 3
            // entries give totalCnt 3 and offset 3.
            setItems(data);
            notifyDataSetChanged();
            setViewState(2);
            if (questionHolder != null && questionHolder.moreWrapper != null) {
                questionHolder.moreWrapper.setVisibility(View.VISIBLE);
            }
            setTotalCnt(data.size());
            setOffset(getOffset() + data.size());
        } else {
            // An empty or null result sets state 1 and keeps any items already stored.
            setViewState(1);
        }
    }

    @Override
    protected void reportExposure() {
        // Sends the report only when neither exposeReported nor cacheOnly is set; this method does
        // not set exposeReported itself.
        if (!exposeReported && !cacheOnly) {
            Properties properties = new Properties();
            properties.put("page_id", moduleId);
            properties.put("module_id", String.valueOf(getModuleId()));
            properties.put("wsw_id", "1");
            StatisticsReporter.reportEvent("expose_module", properties);
        }
    }

    @Override
    public void onError() {
        // An error changes the UI only when nothing has been loaded, so entries already shown stay
        // visible.
        if (items == null || items.size() == 0) {
            if (questionHolder != null && questionHolder.moreWrapper != null) {
                questionHolder.moreWrapper.setVisibility(View.GONE);
            }
            setViewState(3);
        }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
