/*
 * Shows a personal-center module of the user's questions and lets the owner delete them, much like
 * the answer module but deleting through QuestionDeleteMessager. bindData fills QuestionAdapter
 * from a PcCommonItem and copies fromMine, which decides whether rows show a delete icon. A
 * confirmed delete that succeeds removes the QAInfo and decrements moudleData.total, then hides
 * the module or updates the title count. It then posts EmptyEvent, at once or after
 * heightCheckTask sees a height change, and finally posts a TitleHolder with the deleted id.
 * onAnswerPost handles a TitleHolder the same way, removing the row whose id matches the title.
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

import com.tencent.net.RequestError;
import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.model.EmptyEvent;
import com.tencent.txentertainment.model.TitleHolder;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyQuestionViewHolder;
import com.tencent.txentertainment.question.QuestionDeleteMessager;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.PcMyQuestionListItemView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PcItemQuestionView extends PcItemView {

    private RecyclerView recyclerView;
    private QuestionAdapter adapter;

    public PcItemQuestionView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View target) {
        super.bindViews(context, target);

        recyclerView = (RecyclerView) target.findViewById(R.id.rv_pc_item_content);
        adapter = new QuestionAdapter(context);
        // The two-row cap is handed to CappedItemAdapter, so the module previews at most two
        // questions.
        adapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Colour, start inset and last-divider setting are applied before the decoration is added,
        // matching the answer module's look.
        LinearDividerDecoration decoration = new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 1f, 4.81f, 0f, 0f);
        decoration.setDividerColor(Color.parseColor("#EEEEEE"));
        decoration.setStartInset(13.46f);
        decoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(decoration);

        // Nested scrolling is turned off, the usual setting for a RecyclerView laid out inside
        // another scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Delivered on the main thread, which the adapter and view calls need. It matches QAInfo.id
     * against titleHolder.getTitle(), not the question text. Only the first element's type is
     * checked before the raw cast, which relies on bindData storing only QAInfo lists. The loop
     * breaks right after the single removal, so shifted indices are never read. With no match,
     * nothing changes and no event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerPost(TitleHolder titleHolder) {
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            ArrayList items = (ArrayList) adapter.getItems();
            if (items.get(0) instanceof QAInfo) {
                ArrayList<QAInfo> aitems = (ArrayList<QAInfo>) items;
                for (int i = 0; i < aitems.size(); i++) {
                    QAInfo qaInfo = aitems.get(i);
                    if (qaInfo.id.equals(titleHolder.getTitle())) {
                        adapter.getItems().remove(qaInfo);
                        adapter.notifyDataSetChanged();
                        if (moudleData != null) {//干掉问题后，判断问题数量，如果为0则隐藏,不为0则减1
                            // Example: a total of 2 becomes 1 and the title shows "1"; a total of
                            // 1 becomes 0 and the module is hidden.
                            moudleData.total = moudleData.total - 1;
                            if (moudleData.total <= 0) {//如果数量为0,隐藏该模块
                                setEmpty();
                            } else {//不为0，显示数量减1
                                setTitleCount(moudleData.total + "");
                            }
                        }
                        // Posted after every removal here, whatever the new total, unlike the
                        // delete path, which may defer it to the height check.
                        EventBus.getDefault().post(new EmptyEvent());
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_question_item;
    }

    @Override
    protected void bindData(PcCommonItem item) {
        super.bindData(item);
        // fromMine is copied before the items are set, so the rebind from notifyDataSetChanged
        // already applies the new delete-icon visibility.
        adapter.fromMine = item.fromMine;
        // A null, empty or non-QAInfo list clears the adapter, so an earlier binding's rows are
        // dropped.
        if (item.datas != null && item.datas.size() > 0 && (item.datas.get(0) instanceof QAInfo)) {
            adapter.setItems(item.datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearItems();
        }
    }

    /**
     * Root height saved just before heightCheckTask is posted; the task compares against it.
     */
    private int lastHeight = 0;
    /**
     * Built with the no-argument constructor, so it runs tasks on the Looper of the thread that
     * constructs the view.
     */
    private Handler handler = new Handler();
    private Runnable heightCheckTask = new Runnable() {
        @Override
        public void run() {
            // Runs on a later turn of the handler's queue, after a relayout may have changed the
            // height. EmptyEvent is posted only if it did, for example 300 before and 180 after.
            if (rootView.getHeight() != lastHeight) {
                EventBus.getDefault().post(new EmptyEvent());
            }
        }
    };

    /**
     * Row adapter for the user's questions. The single questionRequest messager is reused for
     * every delete, and fromMine controls the delete icon.
     */
    class QuestionAdapter extends CappedItemAdapter<MyQuestionViewHolder> {

        /**
         * Created once in the constructor, so every delete from this adapter goes through the same
         * messager instance.
         */
        private QuestionDeleteMessager questionRequest;

        public Boolean fromMine = false;

        public QuestionAdapter(Context context) {
            super(context);
            questionRequest = new QuestionDeleteMessager();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PcMyQuestionListItemView questionItemView = new PcMyQuestionListItemView(context);
            return new MyQuestionViewHolder(questionItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A holder of another type, or a position outside items, is skipped and the row is
            // left as it was.
            if (holder instanceof MyQuestionViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object data = items.get(position);
                if (data != null && (data instanceof QAInfo)) {
                    ((MyQuestionViewHolder) holder).mView.setData(data);
                    ((MyQuestionViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                        @Override
                        public void onPreClick() {
                            ReportEvents.ModuleReport.reportClickQuestion(((QAInfo) data).id, ((QAInfo) data).question, fromType);
                        }
                    });
                    ((MyQuestionViewHolder) holder).mView.setDeleteIconVisible(fromMine);
                    // Rebound on every bind, so a recycled holder's delete acts on the question it
                    // currently shows.
                    bindDeleteClick(position, (QAInfo) data, ((MyQuestionViewHolder) holder).mView);
                }
            }
        }


        /**
         * The position captured at bind time is passed on, but deleteQuestion removes by
         * questionInfo, so only the object decides which row goes.
         */
        private void bindDeleteClick(final int position, final QAInfo questionInfo, PcMyQuestionListItemView itemView) {
            itemView.setDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvents.ModuleReport.reportDeleteQuestion(questionInfo.id, questionInfo.question);
                    // The dialog appears on the activity returned by
                    // BaseActivity.getOnResumeActivity(); cancelling leaves everything unchanged.
                    DialogUtils.showSingleButtonDialog(BaseActivity.getOnResumeActivity(), "确定要删除吗?", new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // The contains check covers a question removed while the dialog was
                            // open, for instance by a TitleHolder event, so no request is sent for
                            // it.
                            if (items.contains(questionInfo)) {
                                deleteQuestion(position, questionInfo.id, questionInfo);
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
         * Sends the delete with the question id as the request argument. The list, counts and
         * events change only inside the listener, and only when result is true.
         */
        public void deleteQuestion(int position, final String id, final QAInfo questionInfo) {
            questionRequest.sendRequest(
                    new MessageListener<JsonMessageRequest, QuestionDeleteResponse, Boolean>() {
                        @Override
                        public void onResponse(JsonMessageRequest request, Boolean result, final QuestionDeleteResponse response) {
                            // Only result decides success; response is not consulted.
                            if (result) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                items.remove(questionInfo);
                                notifyDataSetChanged();
                                if (moudleData != null) {//删除问题后，判断问题数量，如果为0则隐藏,不为0则减1
                                    moudleData.total = moudleData.total - 1;
                                    if (moudleData.total <= 0) {//如果问题数量为0,隐藏该模块
                                        setEmpty();
                                    } else {//问题数量不为0，显示数量减1
                                        setTitleCount(moudleData.total + "");
                                    }
                                    // With fewer than two left, EmptyEvent goes out at once;
                                    // otherwise the height is saved and heightCheckTask is posted.
                                    // Example: a total of 3 dropping to 2 takes the height check;
                                    // 2 dropping to 1 posts immediately.
                                    if (moudleData.total < 2) {
                                        EventBus.getDefault().post(new EmptyEvent());
                                    } else {
                                        lastHeight = rootView.getHeight();
                                        handler.post(heightCheckTask);
                                    }
                                }
                                // Posted only on success, after the local removal and count
                                // update. It carries the deleted id in the event type that
                                // onAnswerPost matches against QAInfo.id.
                                EventBus.getDefault().post(new TitleHolder(id));
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(JsonMessageRequest request, RequestError error) {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    },
                    id);
        }
    }
}
