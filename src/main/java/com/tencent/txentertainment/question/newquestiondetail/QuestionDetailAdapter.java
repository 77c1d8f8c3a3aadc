/*
 * Lists the answers under a question in a load-more RecyclerView, with an optional header row at
 * position 0 and a single no-data row when the only item is a PlaceholderItem. getItemViewType
 * picks the row kind, onCreateItemViewHolder builds the matching holder, and onBindItem fills
 * answer rows from QuestionAnswerlistBean items. Each answer row carries a nested list driven by
 * SubCommentAdapter. Its rows toggle likes on comments at once through the adapter's shared
 * requester, then undo the change if the request fails. Position 0 counts as the header only after
 * setHeader has set hasHeader.
 */
package com.tencent.txentertainment.question.newquestiondetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.parser.ContentParser;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.QACommentlistBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionAnswerlistBean;
import com.tencent.txentertainment.everythinghouse.HelpView;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.view.BaseRecyclerAdapter;
import com.tencent.view.CustomToast;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.ThrottleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 问一问下面的评论列表
 */
public class QuestionDetailAdapter extends LoadMoreAdapter{

    /**
     * View type codes returned by getItemViewType and switched on in onCreateItemViewHolder; the
     * three values are distinct so each maps to one holder kind.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_COMMENT = 0;
    private  static final int TYPE_NODATA=1;
    private LayoutInflater layoutInflater;
    /**
     * One request object shared by every sub-comment row of this adapter to send like and unlike
     * operations on comments.
     */
    OpYszMessager requester = new OpYszMessager();
    /**
     * Set only by setHeader and never cleared here; while true, adapter position 0 is the header
     * and data positions are shifted by one.
     */
    private boolean hasHeader;
    private NewQuestionDetaiHeader header;

    public QuestionDetailAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Stores the header view and reports a row inserted at position 0 so the RecyclerView adds the
     * header above the existing rows.
     */
    public void setHeader(NewQuestionDetaiHeader header) {
        this.header = header;
        hasHeader = true;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header and items holding one PlaceholderItem, position 0 is the header
        // and position 1 maps to index 0, which yields TYPE_NODATA.
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (hasHeader) {
            position = position-1;
        }

        // 只有一个占位项时显示无数据布局
        if (items != null && items.size() == 1 && position < items.size()) {
            Object o = items.get(position);
            if (o != null && o instanceof PlaceholderItem) {
                return TYPE_NODATA;
            }
        }
        // Any other case, including a list of more than one item or a position past the end of
        // items, is treated as a comment row.
        return TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
       // When a header is set but the base count is zero, one row is still reported so the header
       // can show; otherwise the base count is returned as is.
       int count = super.getItemCount();
       return hasHeader && count == 0 ? 1 : count;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than the three handled here.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_COMMENT) {
            View view = layoutInflater.inflate(R.layout.question_detail_comment_view, parent, false);
            holder = new CommentViewHolder(view, context);
        } else if (viewType == TYPE_HEADER) {
            // The header view itself is wrapped, so this holder shows the instance stored by
            // setHeader when the holder is created.
            holder = new HeaderViewHolder(header);
        } else if (TYPE_NODATA == viewType) {
            View view = layoutInflater.inflate(R.layout.question_detail_no_data_item, parent, false);
            holder = new NoDataViewHolder(view);
        }
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList items) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // Rows are bound from this.items, the adapter's own list, not from the items argument.
            if (this.items == null || this.items.isEmpty()) {
                return;
            } else {
                // The data index is the position minus one, the slot taken by the header. A
                // position outside items leaves the row unbound, and so does an item that is not a
                // QuestionAnswerlistBean, such as a PlaceholderItem.
                int dataPos = position - 1;
                if (dataPos < 0 || dataPos >= this.items.size()) {
                    return;
                }
                Object o = this.items.get(dataPos);
                if (!(o instanceof QuestionAnswerlistBean)) {
                    return;
                }
                final QuestionAnswerlistBean bean = (QuestionAnswerlistBean) o;
                final QAInfo qaInfo = bean.answer_info;
                commentViewHolder.answerView.setDataAndCollapse(qaInfo);
                commentViewHolder.answerView.setTextContentClickListener(new HelpView.TextContentClickListener() {
                    @Override
                    public void onTextContentClick() {
                        // Opens the answer detail, then sets ismine by comparing the answer's user
                        // id with the current user's before reporting, so the report carries an
                        // up-to-date ownership flag.
                        QuestionAnswerDetailActivity.actionStart(context, qaInfo.id);
                        if (qaInfo.user_id == GlobalInfo.mUserId) {
                            qaInfo.ismine = 1;
                        } else {
                            qaInfo.ismine = 0;
                        }
                        ReportEvents.QuestionReport.reportClickQuestion(qaInfo, 32);
                    }
                });
                // Passing null only clears the nested list; no sub-comments are appended and the
                // sub adapter's bean is left as it was.
                commentViewHolder.bindSubComments(null, qaInfo);
                // Clearing and then setting the listener ties the avatar click to this row's
                // qaInfo rather than to a previous binding of a recycled row.
                commentViewHolder.answerView.ivAnswer.setOnClickListener(null);
                commentViewHolder.answerView.ivAnswer.setOnClickListener(new ThrottleClickListener() {
                    @Override
                    protected void onThrottledClick(View v) {
                        // Builds the report source from the answer text and id for the user-click
                        // report, then opens the author's profile using the application context.
                        FromTypeBean fromTypeBean = new FromTypeBean();
                        fromTypeBean.setFromName(qaInfo.answer);
                        fromTypeBean.setFromType(17);
                        fromTypeBean.setFromId(qaInfo.id);
                        ReportEvents.UserReport.reportClickUser(String.valueOf(32), String.valueOf(qaInfo.user_id), qaInfo.nick_name, fromTypeBean, 1);
                        OtherPcActivity.actionStart(AppContext.getContext(), qaInfo.user_id);
                    }
                });
            }
        }
    }

    /**
     * Holds the inflated no-data layout; it needs no binding, as onBindItem only fills
     * CommentViewHolder rows.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder{
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * One answer row: the HelpView shows the answer and subCommentList shows its comments through
     * a per-holder SubCommentAdapter, created once in the constructor and refilled by
     * bindSubComments.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        HelpView answerView;
        RecyclerView subCommentList;

        SubCommentAdapter subCommentAdapter;

        public CommentViewHolder(View itemView, Context context) {
            super(itemView);
            answerView = (HelpView) itemView.findViewById(R.id.hv_question_detail);
            subCommentList = (RecyclerView) itemView.findViewById(R.id.rv_sub_comments);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            subCommentList.setLayoutManager(layoutManager);

            // Dividers are drawn between sub-comments in a light grey, but not after the last one.
            LinearDividerDecoration divider = new LinearDividerDecoration(1, 1, 1, 0, 0);
            divider.setDividerColor(Color.parseColor("#EEEEEE"));
            divider.setDrawLastDivider(false);
            subCommentList.addItemDecoration(divider);
            subCommentAdapter = new SubCommentAdapter(context);
            subCommentList.setAdapter(subCommentAdapter);
        }

        /**
         * Clears first so a recycled holder never keeps the previous answer's comments; items and
         * bean are set only when a non-null list is given, so a null list leaves the nested list
         * empty.
         */
        public void bindSubComments(List<QACommentlistBean> subComments, final QAInfo bean) {
            if (subCommentAdapter != null) {
                subCommentAdapter.clearItems();
            }
            if (subCommentAdapter != null && subComments != null) {
                subCommentAdapter.appendItems(subComments);
                subCommentAdapter.bean = bean;
            }
        }

        /**
         * Nested adapter whose bean is the answer the listed comments belong to; it hands that
         * answer to each row so a successful like can be reported against it.
         */
        class SubCommentAdapter extends BaseRecyclerAdapter{
            public QAInfo bean;

            public SubCommentAdapter(Context context) {
                super(context);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = layoutInflater.inflate(R.layout.question_detail_sub_comment_item, parent, false);
                return new SubCommentViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Positions outside the list are skipped; the row receives the answer after
                // bindData, and the like report reads it later from the response callback.
                if (holder instanceof SubCommentViewHolder && items != null && position >= 0 && position < items.size()) {
                    ((SubCommentViewHolder) holder).bindData(position, items.get(position));
                    ((SubCommentViewHolder) holder).QAInfo = bean;
                }
            }
        }

        /**
         * One comment row showing author and text, a like count and a like icon; tapping the mark
         * view toggles the like and tapping the text opens the answer detail.
         */
        class SubCommentViewHolder extends ClickableViewHolder{
            TextView contentText;
            TextView likeCountText;
            IconFontTextView likeIcon;
            View markView;
            public QAInfo QAInfo;


            public SubCommentViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.tv_question_sub_comment_text);
                likeCountText = (TextView) itemView.findViewById(R.id.tvLikeNum);
                likeIcon = (IconFontTextView)itemView.findViewById(R.id.icLike);
                markView = itemView.findViewById(R.id.llMark);
            }

            @Override
            protected void bindData(int position, Object object) {
                // The guard checks the outer adapter's answer list, not this nested list, so
                // comment rows bind nothing while the outer list is empty.
                if(QuestionDetailAdapter.this.items == null || QuestionDetailAdapter.this.items.isEmpty()){
                    return;
                }
                if(object == null || !(object instanceof QACommentlistBean)) {
                    return;
                }

                // The comment text is run through ContentParser and shown after the author's
                // nickname and a full-width colon.
                final QACommentlistBean comment = (QACommentlistBean) object;
                final String content = ContentParser.parse(comment.getText());
                contentText.setText(comment.getNick_name()+"：" +content);

                likeCountText.setText("" + comment.getLike_num());

                // Only a liked value of exactly 1 shows the solid hand in the praise colour; any
                // other value shows the hollow hand in the off colour, and the click handler below
                // uses the same test.
                if(comment.liked ==1)
                {
                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                    likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                    likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                }else
                {
                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                    likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                    likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                }

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking or unliking one's own comment is refused with a toast, and no
                        // request is sent.
                        if (comment.getUser_id() == GlobalInfo.mUserId) {
                            CustomToast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.login_disable), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (comment.liked == 1) {
                            // Optimistic toggle: the bean and views change before the request is
                            // sent, and the error callback restores them. For example, a
                            // liked comment showing 5 becomes hollow and shows 4.
                            comment.liked = 0;
                            likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                            likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                            likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                            int likeNum = comment.getLike_num();
                            likeCountText.setText("" + (likeNum - 1));
                            comment.setLike_num(likeNum - 1);

                            requester.sendRequest(new MessageListener() {
                                @Override
                                public void onResponse(JsonMessageRequest MessageRequest, Object MessageEntity, Object object) {
                                    // Success only broadcasts the unlike, since the bean and views
                                    // already show it.
                                    EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_UNLIKE));
                                }

                                @Override
                                public void onError(JsonMessageRequest MessageRequest, RequestError error) {
                                    // The rollback adds one to the bean's current count rather
                                    // than a saved value and redisplays it, restoring the solid
                                    // icon, praise colour and number.
                                    comment.liked = 1;
                                    comment.setLike_num(comment.getLike_num() + 1);
                                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                                    likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                                    likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                                    likeCountText.setText("" + comment.getLike_num());
                                }
                            }, comment.getReply_id(), OpYszMessager.OpType.UNPRAISE, OpYszMessager.ContentType.QA_COMMENT);
                        } else {
                            // Liking mirrors the unlike path: a comment showing 5 turns solid and
                            // shows 6 before the request, and a failure sets it back to 5 and
                            // hollow.
                            comment.liked = 1;
                            likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                            likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                            likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                            int likeNum = comment.getLike_num();
                            likeCountText.setText("" + (likeNum + 1));
                            comment.setLike_num(likeNum + 1);

                            requester.sendRequest(new MessageListener() {
                                @Override
                                public void onResponse(JsonMessageRequest MessageRequest, Object MessageEntity, Object object) {
                                    EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_LIKE));
                                    // The like report needs the answer passed in through
                                    // SubCommentAdapter.bean, so it is skipped when no answer was
                                    // set, as after bindSubComments with a null list.
                                    if (QAInfo != null) {
                                        ReportHelper.CommentReport.reportLikeComment(comment.getReply_id(), String.valueOf(32), comment.getText(), QAInfo.id, "5", QAInfo.answer);
                                    }
                                }

                                @Override
                                public void onError(JsonMessageRequest MessageRequest, RequestError error) {
                                    comment.liked = 0;
                                    comment.setLike_num(comment.getLike_num() - 1);
                                    likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                                    likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                                    likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                                    likeCountText.setText("" + comment.getLike_num());
                                }
                            }, comment.getReply_id(), OpYszMessager.OpType.PRAISE, OpYszMessager.ContentType.QA_COMMENT);
                        }
                    }
                };
                // The listener is replaced on each bind, so a tap acts on the comment the row
                // currently shows.
                markView.setOnClickListener(onClickListener);

                // Tapping the comment text opens the answer it belongs to, using the comment's own
                // answer id.
                contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionAnswerDetailActivity.actionStart(context, comment.getAnswer_id());
                    }
                });
            }


            @Override
            protected ClickableViewHolder.OnItemClickListener getDefaultClickListener() {
                return null;
            }

            @Override
            protected View getClickView() {
                return null;
            }
        }


    }
}
