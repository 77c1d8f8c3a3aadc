/*
 * Shows a personal-center module of followed questions as a vertical RecyclerView capped at two
 * rows, filled by bindData from a PcCommonItem whose datas begin with a QAInfo.
 * FollowQuestionAdapter wraps each row in a PcFollowQuestionListItemView and reports row clicks
 * with the question id, its text and the module's fromType. Unlike the answer and question
 * modules, it offers no delete and subscribes to no events, so the rows change only on the next
 * bindData.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.holder.FollowQuestionViewHolder;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.PcFollowQuestionListItemView;
import com.tencent.utils.CollectionUtils;

public class PcItemFollowQuestionView extends PcItemView {

    private RecyclerView recyclerView;
    private FollowQuestionAdapter adapter;

    public PcItemFollowQuestionView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View target) {
        super.bindViews(context, target);

        recyclerView = (RecyclerView) target.findViewById(R.id.rv_pc_item_content);
        adapter = new FollowQuestionAdapter(context);
        // The two-row cap is handed to CappedItemAdapter, so the module shows a short preview.
        adapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only the last-divider setting is changed from the decoration's defaults; there is no
        // custom colour or start inset here.
        LinearDividerDecoration decoration = new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 9.62f, 19.23f, 0f, 0f);
        decoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(decoration);
        // Nested scrolling is turned off, the usual setting for a RecyclerView laid out inside
        // another scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_follow_question_item;
    }

    @Override
    protected void bindData(PcCommonItem item) {
        super.bindData(item);
        // Only the first element's type decides the branch. A null, empty or differently typed
        // list clears the adapter, so rows from a previous binding do not linger.
        if (item.datas != null && item.datas.size() > 0 && (item.datas.get(0) instanceof QAInfo)) {
            adapter.setItems(item.datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearItems();
        }
    }

    /**
     * Rows hold QAInfo values; each element is checked with instanceof at bind time before its
     * fields are read.
     */
    class FollowQuestionAdapter extends CappedItemAdapter<FollowQuestionViewHolder> {

        public FollowQuestionAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PcFollowQuestionListItemView answerItemView = new PcFollowQuestionListItemView(context);
            return new FollowQuestionViewHolder(answerItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A holder of another type, an out-of-range position, or a null or non-QAInfo element
            // is skipped, leaving that row as it was.
            if (holder instanceof FollowQuestionViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object data = items.get(position);
                if (data != null && (data instanceof QAInfo)) {
                    ((FollowQuestionViewHolder) holder).mView.setData(data);
                    ((FollowQuestionViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                        // Reports the question's id and text with this module's fromType. The
                        // listener is set again on every bind, so a recycled row reports its
                        // current question.
                        @Override
                        public void onPreClick() {
                            ReportEvents.ModuleReport.reportClickQuestion(((QAInfo) data).id, ((QAInfo) data).question, fromType);
                        }
                    });
                }
            }
        }
    }
}
