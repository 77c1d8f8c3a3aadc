/*
 * Drives a two-tab "my answers / my questions" list. Adapter position 0 is a header holding the
 * profile counts and the tab switches; the rows after it show questions or answers depending on
 * currentType. Separate questionList and answerList keep each tab's data. setListData fills them
 * from presenter results, and setCurrentType swaps which list is shown through setItems. Because
 * of the header, item index = adapter position - 1 everywhere, and getItemCount adds that row to
 * the inherited count. Deletes go through the fragment; removeQuestion or removePendingAnswer then
 * drops the row and lowers the header count.
 */
package com.tencent.txentertainment.qanotification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.parser.ContentParser;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.MyQAInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class MyQAAdapter extends LoadMoreAdapter {

    /**
     * These values double as currentType values and equal QAPresenter's QA_TYPE_ANSWER and
     * QA_TYPE_QUESTION, so a type from showQAList can be compared directly.
     */
    public static final int VIEW_TYPE_ANSWER = 0;
    public static final int VIEW_TYPE_QUESTION = 1;

    /**
     * Assigned when the header row's holder is created and null before that, so every user checks
     * it first.
     */
    private HeaderViewHolder headerHolder;

    /**
     * The adapter starts on the answer tab.
     */
    private int currentType = 0;
    private ArrayList<QAInfo> questionList = new ArrayList<>(); //保存问题列表
    private ArrayList<QAInfo> answerList = new ArrayList<>(); //保存回答列表
    private MyQAFragment fragment;

    /**
     * Set to false once a question delete is confirmed and sent, and back to true in
     * removeQuestion. While it is false, further confirmations only send the report and issue no
     * request.
     */
    private boolean deleteEnabled = true;
    /**
     * Holds the adapter position (header included) of the last tapped answer; -1 means none is
     * pending.
     */
    private int pendingDeletePosition = -1;

    /**
     * Server-side totals per tab, handed to the fragment when the user switches tabs.
     */
    private int questionTotal = 0;
    private int answerTotal = 0;

    public MyQAAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type -1 gets the header, VIEW_TYPE_QUESTION gets the question layout, and any other
        // viewType falls through to the answer layout.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case -1: {
                // 头部视图
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_my_qa_header, parent, false);
                // The reference is kept so onBindItem can recolor the tabs and getHeaderHolder can
                // expose it; creating a new header replaces it.
                headerHolder = new HeaderViewHolder(itemView);
                holder = headerHolder;
                break;
            }
            case VIEW_TYPE_QUESTION: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_my_qa_question_list, parent, false);
                holder = new QuestionViewHolder(itemView);
                break;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_pc_qa_answer_list, parent, false);
                holder = new AnswerViewHolder(itemView);
                break;
            }
        }

        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position, ArrayList items) {
        // Header ViewHolder由本类维护,不进行数据绑定操作
        if (position == 0) {
            if (headerHolder != null) {
                if (currentType == VIEW_TYPE_ANSWER) {
                    headerHolder.showAnswerTab();
                } else {
                    headerHolder.showQuestionTab();
                }
            }
            return;
        }

        // The header shifts indices by one; for example, adapter position 3 binds items.get(2).
        final int questionPosition = position - 1;
        if (!CollectionUtils.isIndexOutOfBounds(questionPosition, this.items)) {
            final QAInfo info = (QAInfo) this.items.get(questionPosition);
            ClickableViewHolder clickableHolder = (ClickableViewHolder) holder;
            clickableHolder.bindItem(questionPosition, info);
            // The listener is reinstalled on every bind and reads currentType when clicked, not
            // when bound.
            clickableHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    if (currentType == VIEW_TYPE_QUESTION) {
                        // 问题列表上报
                        ReportEvents.QuestionReport.reportClickQuestion(info,
                                                                        Integer.valueOf(31));
                    } else { // VIEW_TYPE_ANSWER
                        // 暂存当前位置,用于删除操作
                        pendingDeletePosition = position;
                        // 回答列表上报
                        ReportEvents.AnswerReport.reportClickAnswer(info, 31);
                    }
                }
            });

            // 删除按钮响应
            if (currentType == VIEW_TYPE_QUESTION) {
                // With currentType set to question, getItemViewType returned VIEW_TYPE_QUESTION
                // for this row, so the holder was created as a QuestionViewHolder.
                QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
                questionHolder.setViewClickListener(
                        questionHolder.deleteWrapper, new ClickableViewHolder.OnViewClickListener() {
                            @Override
                            public void onViewClick() {
                                DialogUtils.showSingleButtonDialog(BaseActivity.getOnResumeActivity(),
                                                                   "确定要删除吗?",
                                                                   new DialogUtils.DialogCallback() {
                                                                       @Override
                                                                       public void onPositive() {
                                                                           // 删除问题上报
                                                                           ReportEvents.QuestionReport
                                                                                   .reportDeleteQuestion(
                                                                                           info);
                                                                           // The report is sent on every confirmation. The
                                                                           // request goes out only when a fragment is attached
                                                                           // and no earlier delete is still outstanding. The
                                                                           // adapter position is passed on, and removeQuestion
                                                                           // converts it back to an index.
                                                                           if (null != fragment && deleteEnabled) {
                                                                               fragment.requestDeleteQuestion(position, info.id);
                                                                               deleteEnabled = false;
                                                                           }
                                                                       }

                                                                       @Override
                                                                       public void onNegative() {
                                                                       }
                                                                   });
                            }
                        });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_QUESTION;
        if (position == 0) {
            // 头部
            type = -1;
        } else if (position >= items.size() + 1) {
            // 底部
            type = -2;
        } else {
            // A row's type follows the active tab, so notifyDataSetChanged after a tab switch
            // rebuilds rows with the other holder class.
            if (currentType == VIEW_TYPE_QUESTION) {
                type = VIEW_TYPE_QUESTION;
            } else {
                type = VIEW_TYPE_ANSWER;
            }
        }
        return type;
    }

    /**
     * Counts the data rows plus the header row.
     */
    public int getDataCount() {
        // 需要加上HeaderViewHolder占用的一行
        return items.size() + 1;
    }

    @Override
    public int getItemCount() {
        // Adds the header row to the inherited count.
        return super.getItemCount() + 1;
    }

    /**
     * 显示问题列表
     *
     * @param dataList 列表数据
     */
    private void showQuestions(ArrayList<QAInfo> dataList) {
        // Both show helpers only call setItems; currentType is updated separately by
        // setCurrentType.
        setItems(dataList);
    }

    /**
     * 显示回答列表
     *
     * @param dataList 列表数据
     */
    private void showAnswers(ArrayList<QAInfo> dataList) {
        setItems(dataList);
    }


    /**
     * 设置列表数据
     *
     * @param dataList  列表数据
     * @param type      问答列表类型 回答/问题
     * @param total     列表总数
     * @param cacheData 当前数据是否为缓存
     */
    public void setListData(ArrayList<QAInfo> dataList, int type, int total, boolean cacheData) {
        // A null dataList is ignored entirely, and the stored total stays unchanged too.
        if (null != dataList) {
            // Cached data replaces that tab's stored list. It is shown immediately only when it
            // belongs to the visible tab.
            if (cacheData) {
                if (type == VIEW_TYPE_QUESTION) {
                    questionList = dataList;
                } else {
                    answerList = dataList;
                }

                // 先展示缓存数据
                if (type == currentType) {
                    // items now refers to the same list object kept for the tab.
                    items = (currentType == VIEW_TYPE_QUESTION) ? questionList : answerList;
                    notifyDataSetChanged();
                }
            } else {
                if (type == currentType) {
                    // Fresh, non-cached pages are appended only for the visible tab; a page for
                    // the hidden tab is dropped, but its total is still updated below.
                    appendItems(dataList);
                }
            }

            // 更新数据总量
            if (type == VIEW_TYPE_QUESTION) {
                questionTotal = total;
            } else {
                answerTotal = total;
            }
        }
    }

    public void setCurrentType(int type) {
        // Selecting the tab that is already active does nothing.
        if (type != currentType) {
            if (type == VIEW_TYPE_QUESTION) {
                // The list is swapped before currentType changes. The following
                // notifyDataSetChanged then rebinds the header, which recolors the tabs from the
                // new currentType.
                showQuestions(questionList);
            } else {
                showAnswers(answerList);
            }
            currentType = type;

            notifyDataSetChanged();
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    public HeaderViewHolder getHeaderHolder() {
        return headerHolder;
    }

    public void setFragment(MyQAFragment fragment) {
        this.fragment = fragment;
    }

    public void removeQuestion(int position) {
        deleteEnabled = true;

        // The position is an adapter position; for example, position 2 removes questionList index
        // 1.
        int questionPosition = position - 1;
        if (!CollectionUtils.isIndexOutOfBounds(questionPosition, questionList)) {
            questionList.remove(questionPosition);
        }
        if (currentType == VIEW_TYPE_QUESTION) {
            // The list is refreshed and the header count lowered only while the question tab is
            // visible.
            super.notifyDataSetChanged();
            if (headerHolder != null) {
                // The count is read back from the header text, which must hold an integer or
                // parseInt throws. Trace: a text of "3" gives count 2 and shows 2; "1" gives count
                // 0, so count - 1 < 0 and it shows 0.
                int count = Integer.parseInt(headerHolder.questionCountView.getText().toString()) - 1;
                headerHolder.questionCountView.setText(String.valueOf(count - 1 < 0 ? 0 : count));
            }
        }
    }

    public void removePendingAnswer() {
        // Without a tapped answer there is nothing to remove.
        if (pendingDeletePosition != -1) {
            int answerPosition = pendingDeletePosition - 1;
            if (!CollectionUtils.isIndexOutOfBounds(answerPosition, answerList)) {
                answerList.remove(answerPosition);
            }
            if (currentType == VIEW_TYPE_ANSWER) {
                super.notifyDataSetChanged();
                if (headerHolder != null) {
                    int count = Integer.parseInt(headerHolder.answerCountView.getText().toString()) - 1;
                    // Same arithmetic as removeQuestion: a text of "3" shows 2, and "1" or "0"
                    // shows 0.
                    headerHolder.answerCountView.setText(String.valueOf(count - 1 < 0 ? 0 : count));
                }
            }
            // The position is cleared so a repeated call cannot remove a second row.
            pendingDeletePosition = -1;
        }
    }

    /**
     * Header row holder. Its two tab wrappers switch the adapter's list and tell the fragment
     * which offset and total to page from.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nicknameView;
        TextView answerCountView;
        TextView questionCountView;
        TextView zanCountView;
        TextView zanTextView;
        TextView myAnswerTextView;
        IconFontTextView answerIcon;
        IconFontTextView questionIcon;
        TextView myQuestionTextView;
        LinearLayout myAnswerWrapper;
        LinearLayout myQuestionWrapper;

        // 主题色
        int themeColor = ContextCompat.getColor(AppContext.getContext(), R.color.theme_color);
        /**
         * Color for the unselected tab.
         */
        int grayColor = ContextCompat.getColor(AppContext.getContext(), R.color.C_9e9e9e);

        public HeaderViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.civ_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            answerCountView = (TextView) itemView.findViewById(R.id.tv_answer_count);
            questionCountView = (TextView) itemView.findViewById(R.id.tv_question_count);
            zanCountView = (TextView) itemView.findViewById(R.id.tv_zan_count);
            zanTextView = (TextView) itemView.findViewById(R.id.tv_zan_text);
            myAnswerTextView = (TextView) itemView.findViewById(R.id.tv_my_answer_text);
            answerIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_answer_icon);
            questionIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_question_icon);
            myQuestionTextView = (TextView) itemView.findViewById(R.id.tv_my_question_text);
            myAnswerWrapper = (LinearLayout) itemView.findViewById(R.id.ll_my_answer_wrapper);
            myQuestionWrapper = (LinearLayout) itemView.findViewById(R.id.ll_my_question_wrapper);

            // Order matters: the offset is reset, the tabs are recolored, and the list is swapped.
            // The offset is then set to the rows already held for that tab, so the next page
            // continues after them, with that tab's stored total.
            myAnswerWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.setOffset(0);
                    showAnswerTab();
                    setCurrentType(VIEW_TYPE_ANSWER);
                    if (null != fragment) {
                        fragment.setOffset(answerList.size());
                        fragment.setTotalCnt(answerTotal);
                    }
                }
            });

            myQuestionWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.setOffset(0);
                    showQuestionTab();
                    setCurrentType(VIEW_TYPE_QUESTION);
                    if (null != fragment) {
                        fragment.setOffset(questionList.size());
                        fragment.setTotalCnt(questionTotal);
                    }
                }
            });
        }

        /**
         * 回答Tab为选中状态
         */
        private void showAnswerTab() {
            // The selected tab takes the theme color and the other tab turns gray.
            answerIcon.setTextColor(themeColor);
            myAnswerTextView.setTextColor(themeColor);

            questionIcon.setTextColor(grayColor);
            myQuestionTextView.setTextColor(grayColor);
        }

        /**
         * 问题Tab为选中状态
         */
        private void showQuestionTab() {
            answerIcon.setTextColor(grayColor);
            myAnswerTextView.setTextColor(grayColor);

            questionIcon.setTextColor(themeColor);
            myQuestionTextView.setTextColor(themeColor);
        }

        /**
         * 绑定数据
         */
        public void bindInfo(MyQAInfoBean infoBean) {
            // A null bean leaves the header as it was; the avatar is requested at original size.
            if (null != infoBean) {
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        PhotosUrlUtils.getSizedUrl(infoBean.headimg_url, PhotosUrlUtils.Size.ORIGINAL),
                                            avatarView, R.drawable.default_head_circle);
                nicknameView.setText(infoBean.nick_name);

                questionCountView.setText(String.valueOf(infoBean.question_num));
                answerCountView.setText(String.valueOf(infoBean.answer_num));

                // The like count and its label are both hidden when like_num is zero or below.
                zanCountView.setVisibility(infoBean.like_num > 0 ? View.VISIBLE : View.GONE);
                zanCountView.setText(String.valueOf(infoBean.like_num));
                zanTextView.setVisibility(infoBean.like_num > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 问题Item ViewHolder
     */
    private class QuestionViewHolder extends ClickableViewHolder {

        TextView questionTitle;
        TextView publishDate;
        IconFontTextView deleteIcon;
        LinearLayout deleteWrapper;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionTitle = (TextView) itemView.findViewById(R.id.tv_question_title);
            publishDate = (TextView) itemView.findViewById(R.id.tv_publish_date);
            deleteIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_delete_icon);
            deleteWrapper = (LinearLayout) itemView.findViewById(R.id.ll_delete_wrapper);
        }

        @Override
        protected void bindData(final int position, Object data) {
            QAInfo qaInfo = (QAInfo) data;
            questionTitle.setText(ContentParser.parse(qaInfo.question));
            String date = "";
            // If create_time is in yyyy-MM-dd HH:mm:ss form, dropping three characters removes
            // ":ss", and the dashes become slashes, giving yyyy/MM/dd HH:mm. Values of three
            // characters or fewer leave the date empty.
            if (!StringUtils.isEmpty(qaInfo.create_time) && qaInfo.create_time.length() > 3) {
                date = qaInfo.create_time
                        .substring(0, qaInfo.create_time.length() - 3).replace("-", "/");
            }
            // The text reads as the date, a middle dot, then the reply count followed by "个回答".
            publishDate.setText(String.format("%s · %d个回答", date, qaInfo.reply_num));
            // A delete tap is forwarded through dispatchViewClick only while position still
            // indexes items, so a row bound before a removal does nothing.
            deleteWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CollectionUtils.isIndexOutOfBounds(position, items)) {
                        dispatchViewClick(v);
                    }
                }
            });
        }

        @Override
        protected View getClickView() {
            return itemView;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view, Object data) {
                    if (data != null) {
                        QAInfo qaInfo = (QAInfo) data;
                        // Questions open the multi-answer detail screen with the whole QAInfo.
                        QuestionDetailMultiANSActivity.actionStart(BaseActivity.getOnResumeActivity(), qaInfo);
                    }
                }
            };
        }
    }

    /**
     * 回答Item ViewHolder
     */
    private class AnswerViewHolder extends ClickableViewHolder {

        TextView questionTitle;
        TextView answerContent;
        TextView publishDate;
        TextView commentCount;
        IconFontTextView zanIcon;
        TextView zanCount;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            questionTitle = (TextView) itemView.findViewById(R.id.tv_question_title);
            answerContent = (TextView) itemView.findViewById(R.id.tv_answer_content);
            publishDate = (TextView) itemView.findViewById(R.id.tv_publish_date);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            zanIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_zan_icon);
            zanCount = (TextView) itemView.findViewById(R.id.tv_zan_count);
        }

        @Override
        protected void bindData(final int position, Object data) {
            QAInfo qaInfo = (QAInfo) data;
            questionTitle.setText(ContentParser.parse(qaInfo.question));
            answerContent.setText(ContentParser.parse(qaInfo.answer));
            // Same trimming as the question row; otherwise the date is explicitly cleared so a
            // reused holder shows no stale date.
            if (!StringUtils.isEmpty(qaInfo.create_time) && qaInfo.create_time.length() > 3) {
                publishDate.setText(qaInfo.create_time
                        .substring(0, qaInfo.create_time.length() - 3).replace("-", "/"));
            } else {
                publishDate.setText("");
            }

            // The reply count is followed by "评论".
            commentCount.setText(qaInfo.reply_num + "评论");
            zanCount.setText(String.valueOf(qaInfo.like_num));
        }

        @Override
        protected View getClickView() {
            return itemView;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view, Object data) {
                    if (data != null) {
                        QAInfo qaInfo = (QAInfo) data;
                        // Answers open the answer detail screen by qaInfo.id only.
                        QuestionAnswerDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), qaInfo.id);
                    }
                }
            };
        }
    }
}
