/*
 * Shows a personal-center module listing the user's answers: a vertical RecyclerView that bindData
 * fills from a PcCommonItem and that stays in step with the running total in moudleData.
 * AnswerAdapter builds the rows and reports clicks. When fromMine is set, each row shows a delete
 * icon that asks for confirmation and then calls QuestionAnswerDetailModel.deleteAnswer. A
 * successful delete and a NameHolder event follow the same steps: drop the matching QAInfo,
 * refresh the list, decrement moudleData.total, hide the module or update the title count, then
 * post EmptyEvent. When two or more answers remain after a delete, EmptyEvent is posted only if
 * heightCheckTask sees the root height change.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.model.EmptyEvent;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyAnswerViewHolder;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailModel;
import com.tencent.txentertainment.resolver.response.QuestionAnswerDeleteResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.PcMyAnswerListItemView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PcItemAnswerView extends PcItemView {

    private RecyclerView recyclerView;
    private AnswerAdapter adapter;

    public PcItemAnswerView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View target) {
        super.bindViews(context, target);

        // The adapter is asked to cap the list at two rows through setMaxItemCount, so the module
        // shows a short preview of the answers.
        recyclerView = (RecyclerView) target.findViewById(R.id.rv_pc_item_content);
        adapter = new AnswerAdapter(context);
        adapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Colour, start inset and last-divider setting are all applied before the decoration is
        // added, so they take effect from the first layout pass.
        LinearDividerDecoration decoration = new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 1f, 4.81f, 0, 0);
        decoration.setDividerColor(Color.parseColor("#EEEEEE"));
        decoration.setStartInset(13.46f);
        decoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(decoration);

        // Nested scrolling is turned off, the usual setting for a RecyclerView laid out inside
        // another scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Delivered on the main thread, which the adapter and view calls below need. It looks for the
     * answer whose id equals nameHolder.getName(). Only the first element's type is checked before
     * the raw list is cast, which relies on bindData storing only QAInfo lists. At most one row is
     * removed, and the loop breaks right after the removal, so shifted indices are never read.
     * With no match, nothing changes and no event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerPost(NameHolder nameHolder) {
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            ArrayList items = adapter.getItems();
            if (items.get(0) instanceof QAInfo) {
                ArrayList<QAInfo> aitems = (ArrayList<QAInfo>) items;
                for (int i = 0; i < aitems.size(); i++) {
                    QAInfo qaInfo = aitems.get(i);
                    if (qaInfo.id.equals(nameHolder.getName())) {
                        adapter.getItems().remove(qaInfo);
                        adapter.notifyDataSetChanged();
                        if (moudleData != null) {//回答置为0，则隐藏模块
                            // Example: a total of 3 becomes 2 and the title shows "2"; a total of
                            // 1 becomes 0 and the module is hidden.
                            moudleData.total = moudleData.total - 1;
                            if (moudleData.total <= 0) {
                                setEmpty();
                            } else {
                                setTitleCount(moudleData.total + "");
                            }
                        }
                        // Posted after every removal, whatever the new total, so EmptyEvent
                        // subscribers hear of the change.
                        EventBus.getDefault().post(new EmptyEvent());
                        break;
                    }
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_answer_item;
    }

    @Override
    protected void bindData(PcCommonItem item) {
        super.bindData(item);
        // fromMine is copied before the items are set, so the rebind triggered by
        // notifyDataSetChanged already uses the new delete-icon setting.
        adapter.fromMine = item.fromMine;
        // A null or empty datas, or a list whose first element is not a QAInfo, clears the adapter
        // instead, so rows from an earlier binding do not stay on screen.
        if (item.datas != null && item.datas.size() > 0 && (item.datas.get(0) instanceof QAInfo)) {
            adapter.setItems(item.datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearItems();
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    /**
     * Root height recorded just before heightCheckTask is posted; the task compares the current
     * height against it.
     */
    private int lastHeight = 0;
    private Runnable heightCheckTask = new Runnable() {
        @Override
        public void run() {
            // Runs on a later turn of the handler's message queue, after a relayout may have
            // changed the height. EmptyEvent is posted only if it did, for example 400 before and
            // 260 after; equal heights post nothing.
            if (rootView.getHeight() != lastHeight) {
                EventBus.getDefault().post(new EmptyEvent());
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    /**
     * Row adapter for QAInfo answers. fromMine decides whether rows show the delete icon, and the
     * single deleteRequest model is reused for every delete made from this adapter.
     */
    class AnswerAdapter extends CappedItemAdapter<QAInfo> {

        private QuestionAnswerDetailModel deleteRequest;

        public Boolean fromMine = false;

        public AnswerAdapter(Context context) {
            super(context);
            deleteRequest = new QuestionAnswerDetailModel();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PcMyAnswerListItemView answerItemView = new PcMyAnswerListItemView(context);
            return new MyAnswerViewHolder(answerItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A holder of another type, or a position outside items, is skipped and the row is
            // left as it was.
            if (holder instanceof MyAnswerViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object data = items.get(position);
                if (data != null && (data instanceof QAInfo)) {
                    ((MyAnswerViewHolder) holder).mView.setData(data);
                    ((MyAnswerViewHolder) holder).mView.setDeleteIconVisible(fromMine);
                    ((MyAnswerViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                        @Override
                        public void onPreClick() {
                            ReportEvents.ModuleReport.reportClickAnswer(((QAInfo) data).id, ((QAInfo) data).answer, fromType);
                        }
                    });
                    // The delete listener is set again on every bind, so a recycled holder acts on
                    // the QAInfo it currently shows.
                    bindDeleteClick(position, (QAInfo) data, ((MyAnswerViewHolder) holder).mView);
                }
            }
        }


        /**
         * Confirmation works from the QAInfo rather than the bound position and looks up its
         * current index with indexOf, since earlier removals can shift the row after it was bound.
         */
        private void bindDeleteClick(final int position, final QAInfo qaInfo, PcMyAnswerListItemView itemView) {
            itemView.setDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvents.ModuleReport.reportDeleteAnswer(qaInfo.id, qaInfo.answer);
                    // The dialog appears on the activity returned by
                    // BaseActivity.getOnResumeActivity(). onNegative does nothing, so cancelling
                    // leaves the list and the count untouched.
                    DialogUtils.showSingleButtonDialog(BaseActivity.getOnResumeActivity(), "确定要删除吗?", new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // The contains check covers an answer removed while the dialog was
                            // open, for instance by a NameHolder event, so no second delete
                            // request goes out for it.
                            if (items.contains(qaInfo)) {
                                deleteAnswer(items.indexOf(qaInfo), qaInfo.id, qaInfo);
                            }
                        }

                        @Override
                        public void onNegative() {
                            //nothing
                        }
                    });
                }
            });
        }

        /**
         * The list and counts change only in the callback, and only when it reports success with a
         * non-null response; a failure shows a toast and leaves the row and the total as they
         * were.
         */
        public void deleteAnswer(int position, String id, final QAInfo qaInfo) {
            QuestionAnswerDetailModel.DeleteCallback callback = new QuestionAnswerDetailModel.DeleteCallback() {
                @Override
                public void onResult(boolean isSuccess, QuestionAnswerDeleteResponse data) {
                    if (isSuccess && data != null) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        items.remove(qaInfo);
                        notifyDataSetChanged();
                        if (moudleData != null) {//回答置为0，则隐藏模块
                            moudleData.total = moudleData.total - 1;
                            if (moudleData.total <= 0) {
                                setEmpty();
                            } else {
                                setTitleCount(moudleData.total + "");
                            }
                            // With fewer than two left, EmptyEvent goes out at once; otherwise the
                            // current height is saved and heightCheckTask is posted. Example: a
                            // total of 3 dropping to 2 takes the height check, while 2 dropping to
                            // 1 posts immediately.
                            if (moudleData.total < 2) {
                                EventBus.getDefault().post(new EmptyEvent());
                            } else {
                                lastHeight = rootView.getHeight();
                                handler.post(heightCheckTask);
                            }
                        }
                    } else {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            deleteRequest.deleteAnswer(id, callback);
        }
    }
}
