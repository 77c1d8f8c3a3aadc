/*
 * Renders the Q&A notification feed: each row shows a small round avatar, a sentence built from
 * the actor's nickname, an action phrase and the question text, and a relative time. The adapter
 * inflates one row layout for every item. onBindItem passes the matching element of the inherited
 * items list to the holder's bindItem. The holder's bindData fills the views from a
 * QAFeedsInfoBean. Tapping a row sends a click report and then opens the answer detail screen for
 * that entry's answer_id.
 */
package com.tencent.txentertainment.qanotification;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.QAFeedsInfoBean;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.LoadMoreAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FeedsAdapter extends LoadMoreAdapter {

    /**
     * Shared by every row; both the nickname and the question text are highlighted in this color.
     */
    private static final int highlightColor = Color.parseColor("#71b4f6");

    /**
     * op_time must match this pattern exactly; any other layout throws ParseException, which
     * bindData catches.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public FeedsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_my_qa_feeds_list, parent, false);
        return new FeedsViewHolder(itemView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList items) {
        // Only positions that index into items are bound; any other position leaves the holder as
        // it was.
        if (!CollectionUtils.isIndexOutOfBounds(position, this.items)) {
            ((ClickableViewHolder) holder).bindItem(position, this.items.get(position));
        }
    }

    private class FeedsViewHolder extends ClickableViewHolder {

        ImageView avatarView;
        TextView contentView;
        TextView timeView;

        public FeedsViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            contentView = (TextView) itemView.findViewById(R.id.tv_feeds_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_feeds_time);
        }

        @Override
        protected void bindData(int position, Object data) {
            if (data != null) {
                // The cast assumes every non-null element of items is a QAFeedsInfoBean; any other
                // type throws ClassCastException.
                QAFeedsInfoBean feedsInfoBean = (QAFeedsInfoBean) data;
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        PhotosUrlUtils.getSizedUrl(feedsInfoBean.headimg_url, PhotosUrlUtils.Size.SMALL),
                                            avatarView, R.drawable.default_head_circle);

                SpannableStringBuilder ssb = StringUtils.highlight(feedsInfoBean.getNick_name(), highlightColor);
                String prefix = "";
                String suffix = "";
                // op_type 1 uses only a prefix, while 2 and 3 wrap the question in a prefix and a
                // suffix. Any other value leaves both empty, so the row reads nickname, a space,
                // then the question. For example, op_type 2 yields nickname + " " + "评论了你在" +
                // question + "问题中的回答".
                switch (feedsInfoBean.getOp_type()) {
                    case 1:
                        prefix = "回答了问题";
                        break;
                    case 2:
                        prefix = "评论了你在";
                        suffix = "问题中的回答";
                        break;
                    case 3:
                        prefix = "点赞了你在";
                        suffix = "问题中的回答";
                        break;
                }
                ssb.append(" ").append(prefix)
                        .append(StringUtils.highlight(feedsInfoBean.getQuestion_text(), highlightColor))
                        .append(suffix);
                contentView.setText(ssb);

                try {
                    // If parsing fails, the stack trace is printed and timeView keeps whatever
                    // text it already had.
                    Date date = dateFormat.parse(feedsInfoBean.getOp_time());
                    timeView.setText(DateUtils.getRelativeTimeDefault(date.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected View getClickView() {
            // The whole row is the click target.
            return itemView;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view, Object data) {
                    // The instanceof check makes null or foreign data a no-op.
                    if (data instanceof QAFeedsInfoBean) {
                        QAFeedsInfoBean feedsInfoBean = (QAFeedsInfoBean) data;
                        // 点击消息通知上报
                        ReportEvents.NoticeReport.reportClickNoticeItem(feedsInfoBean);
                        // 跳转回答详情
                        QuestionAnswerDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), feedsInfoBean.answer_id);
                    }
                }
            };
        }
    }
}
