/*
 * Feeds a RecyclerView that lists the replies under a question answer: an optional header view at
 * row 0, placeholder rows that show the empty-list block, and reply rows. getItemViewType maps
 * each row to -1, 1 or 0, onCreateItemViewHolder turns that type into a holder, and both bind
 * paths shift the position by one when a header exists before reading items. Reply rows show text
 * with clickable links, author, time and like state. Tapping the like area flips that state at
 * once and sends a praise or unpraise request through one shared OpYszMessager, rolling back on
 * error. The adapter-wide total and sortClickListener are read by every holder.
 */
package com.tencent.txentertainment.question.questionanswerdetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.parser.ContentParser;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.ClickTextView;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.ReplyInfoBean;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.question.newquestiondetail.PlaceholderItem;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.CustomToast;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.ThrottleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerCommentAdapter extends LoadMoreAdapter {
    /**
     * The popup entries and the sort label use these two strings; their order in showSortPopup
     * makes index 0 time ordering and index 1 like ordering.
     */
    public static String SORTED_TIME_TEXT = "时间排序";
    public static String SORTED_PRISE_TEXT = "点赞排序";

    /**
     * Reply count shown as "（N条）". Holders read it when they are built or bound, so a new value
     * shows only after a rebind or a new holder.
     */
    public int total = 0;
    /**
     * Receives the chosen sort index; while it is null, picking an entry only closes the popup.
     */
    public SortClickListener sortClickListener = null;
    private LayoutInflater layoutInflater;

    public QuestionAnswerCommentAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Turns on the header row. notifyItemInserted(0) tells the list that every existing row moved
     * down by one, which matches getItemCount and the position shift in both bind methods.
     */
    public void setHeader(QuestionAnswerHeader header) {
        this.header = header;
        hasHeader = true;
        notifyItemInserted(0);
    }

    /**
     * Set only by setHeader and never cleared here; every translation between row position and
     * items index depends on it.
     */
    private boolean hasHeader;
    /**
     * Used as the item view of the row-0 holder, and in the like report as the source of
     * header.bean.answer.
     */
    private QuestionAnswerHeader header;

    //头
    class QuestionHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the view given to setHeader as it is; no bind step touches it.
         */
        public QuestionHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Built for placeholder rows. It reuses the reply item layout but shows the list head with the
     * count and the no-data text, and hides the user bar and the rlFM block.
     */
    class CommentHeaderHolder extends RecyclerView.ViewHolder {
        public CommentHeaderHolder(View itemView) {
            super(itemView);
            RelativeLayout header = (RelativeLayout) itemView.findViewById(R.id.rlListHead);
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }
            TextView tvReplayNum = (TextView) itemView.findViewById(R.id.tvReplayNum);
            if (tvReplayNum != null) {
                // total is read once here, so a holder made before total changes keeps the old
                // count.
                tvReplayNum.setText("（" + total + "条）");
            }
            View view = itemView.findViewById(R.id.rl_question_answer_comment_user_bar);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            view = itemView.findViewById(R.id.rlFM);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            view = itemView.findViewById(R.id.tv_answer_no_data);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One reply row. The same holder also carries the list head with the count and sort switch,
     * which is shown only for the bean marked isHead.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        ClickTextView answerText;
        ImageView avatarImage;
        TextView nameText;
        TextView likeNumText;
        IconFontTextView likeIcon;
        LinearLayout markLayout;
        RelativeLayout headLayout;
        TextView replyNumText;
        LinearLayout sortArea;
        TextView sortText;
        /**
         * Index of the last sort picked in this holder's popup; 0 is time ordering.
         */
        int selectedSort = 0;
        View splitLine;

        public ReplyHolder(View itemView) {
            super(itemView);
            answerText = (ClickTextView) itemView.findViewById(R.id.tvAnswer);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            likeNumText = (TextView) itemView.findViewById(R.id.tvLickNum);
            nameText = (TextView) itemView.findViewById(R.id.tvAnswerName);
            avatarImage = (ImageView) itemView.findViewById(R.id.ivAnswer);
            likeIcon = (IconFontTextView) itemView.findViewById(R.id.icLike);
            markLayout = (LinearLayout) itemView.findViewById(R.id.llMark);
            headLayout = (RelativeLayout) itemView.findViewById(R.id.rlListHead);
            replyNumText = (TextView) itemView.findViewById(R.id.tvReplayNum);
            sortArea = (LinearLayout) itemView.findViewById(R.id.ll_reply_sort_area);
            sortText = (TextView) itemView.findViewById(R.id.tvSort);
            // The label starts at time ordering to match selectedSort = 0.
            setSortText(0);
            splitLine = itemView.findViewById(R.id.fl_question_head_splite_line_bottom);
            markLayout.setVisibility(View.GONE);
        }

        //发布时间排序 or 点赞排序
        private void showSortPopup() {
            // Builds a popup list with the two sort choices and shows it just below the top edge
            // of sortArea.
            ArrayList<String> list = new ArrayList<String>();
            list.add(SORTED_TIME_TEXT);
            list.add(SORTED_PRISE_TEXT);
            View container = LayoutInflater.from(context).inflate(R.layout.rl_content_detail_select_channel, null);
            ListView listView = (ListView) container.findViewById(R.id.lv_epi_select_channel);
            final SortAdapter adapter = new SortAdapter(context, list);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            int[] location = new int[2];
            sortArea.getLocationOnScreen(location);
            int xOffset = (int) DensityUtils.dpToPx(AppContext.getContext(), 0);
            // Negative 22dp, so location[1] - yOffset places the popup 22dp below the top of
            // sortArea; xOffset of 0 keeps it on the left edge of sortArea.
            int yOffset = (int) -DensityUtils.dpToPx(AppContext.getContext(), 22.0F);


            final PopupWindow popup = new PopupWindow();
            popup.setContentView(container);

            // The popup size comes from the list's layout params in the inflated layout, so
            // changing the list's size there resizes the popup.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            popup.setHeight(params.height);
            popup.setWidth(params.width);
            listView.setLayoutParams(params);
            popup.setFocusable(true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);//外部可触摸
            popup.showAtLocation(sortArea, Gravity.NO_GRAVITY, xOffset + location[0], location[1] - yOffset);

            // The popup closes on any pick, but selectedSort, the listener call and the label
            // change happen only when sortClickListener is set. Example: tapping the second entry
            // sets selectedSort to 1 and the label to like ordering.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    popup.dismiss();
                    if (sortClickListener != null) {
                        LogUtil.debug("QuestionAnswerDetailActivity", "select " + position + " " + (String) adapter.getItem(position));
                        selectedSort = position;
                        sortClickListener.onSortSelected(selectedSort);
                        setSortText(selectedSort);
                    }
                }
            });
        }

        /**
         * 0 shows time ordering; any other value shows like ordering.
         */
        public void setSortText(int sortType) {
            if (sortType == 0) {
                sortText.setText(SORTED_TIME_TEXT);
            }else {
                sortText.setText(SORTED_PRISE_TEXT);
            }
        }
        /**
         * Called after bind for the head bean. bind hides headLayout first, so a recycled holder
         * shows the head only while it is bound to that bean.
         */
        public void showHeadArea() {
            headLayout.setVisibility(View.VISIBLE);
            sortArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSortPopup();
                }
            });
        }

        /**
         * Fills the row from the bean and wires the link, avatar and like clicks to that same
         * bean.
         */
        public void bind(final ReplyInfoBean bean) {
            // Formats create_time and stores the result back in the bean, which timeText then
            // shows.
            if (!StringUtils.isEmpty(bean.getCreate_time()) && bean.getCreate_time().length() > 0) {
                bean.setCreate_time(StringUtils.formatTime(bean.getCreate_time()));
            }
            // Hidden on every bind because holders are recycled; showHeadArea turns it back on for
            // the head bean.
            if (headLayout != null) {
                headLayout.setVisibility(View.GONE);
            }
            replyNumText.setText("（" + total + "条）");
            //解析内容
            SpannableStringBuilder builder = TextLinkifier.linkify(AppContext.getContext(), StringUtils.processText(ContentParser.parse(bean.getText())), answerText, new TextLinkifier.OnLinkClickListener() {
                // Links accepted by WebviewHelper.isBaiduPanLink open through
                // WebviewActivity.launchBaiDuPan with the reply text; every other link opens in
                // BiKanH5WebviewActivity.
                @Override
                public void onLinkClick(String url) {
                    if (WebviewHelper.isBaiduPanLink(url)) {
                        WebviewActivity.launchBaiDuPan(context, url, "", bean.getText(), "");
                    } else {
                        BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), url);
                    }
                }
            });
            // builder holds the reply text after ContentParser.parse, StringUtils.processText and
            // TextLinkifier.linkify, applied in that order, so links in it stay clickable.
            answerText.setText(builder);

            // An avatar tap reports the click with a FromTypeBean built from this reply (type 5,
            // reply id and text as name), then opens OtherPcActivity for the author.
            avatarImage.setOnClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottledClick(View v) {
                    FromTypeBean fromTypeBean = new FromTypeBean();
                    fromTypeBean.setFromName(bean.getText());
                    fromTypeBean.setFromType(5);
                    fromTypeBean.setFromId(bean.getReply_id());
                    ReportEvents.UserReport
                            .reportClickUser(String.valueOf(36), String.valueOf(bean.getUser_id()), bean.getNick_name(),
                                    fromTypeBean, 1);
                    OtherPcActivity.actionStart(context, bean.getUser_id());
                }
            });
            timeText.setText(bean.getCreate_time());
            likeNumText.setText(bean.getLike_num() + "");
            nameText.setText(bean.getNick_name());
            ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(bean.getHeadimg_url(), PhotosUrlUtils.Size.SMALL), avatarImage, R.drawable.default_head_circle);

            // liked == 1 means the current user liked this reply and gives the solid hand in the
            // praise color; any other value gives the hollow hand in the off color. The like
            // handler below sets the same two looks.
            if (bean.liked == 1) {
                likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                likeNumText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
            } else {
                likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                likeNumText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
            }

            // A reply by the current user (user_id equal to GlobalInfo.mUserId) only shows the
            // login_disable toast and sends nothing.
            markLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUser_id() == GlobalInfo.mUserId) {
                        CustomToast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.login_disable), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The bean and views are toggled before the request is sent. If the request
                    // fails, the bean gets its earlier state back and the list is rebound.
                    if (bean.liked == 1) {
                        //取消点赞
                        bean.liked = 0;
                        likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
                        likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                        likeNumText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
                        // This is the count before the change, kept for the rollback in onError.
                        // Example: a reply with 5 likes shows 4 at once; if the request fails, the
                        // bean is back to 5 and liked 1, and notifyDataSetChanged redraws the row
                        // from it.
                        final int lastLikeNum = bean.getLike_num();
                        likeNumText.setText((lastLikeNum - 1) + "");
                        bean.setLike_num(lastLikeNum - 1);
                        answerRequest.sendRequest(new MessageListener() {
                            @Override
                            public void onResponse(JsonMessageRequest request, Object success, Object result) {

                                // Only the response path hands a LikeAction to
                                // EventBus.getDefault().d; onError only restores the bean.
                                EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_UNLIKE));
                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                bean.liked = 1;
                                bean.setLike_num(lastLikeNum);
                                notifyDataSetChanged();
                            }
                        }, bean.getReply_id(), OpYszMessager.OpType.UNPRAISE, OpYszMessager.ContentType.QA_COMMENT);
                    } else {
                        //点赞
                        bean.liked = 1;
                        likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
                        likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                        likeNumText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
                        // This mirrors the unlike branch: 5 likes shows 6 at once, and onError
                        // restores 5 and liked 0.
                        final int lastLikeNum = bean.getLike_num();
                        likeNumText.setText((lastLikeNum + 1) + "");
                        bean.setLike_num(lastLikeNum + 1);
                        answerRequest.sendRequest(new MessageListener() {
                            @Override
                            public void onResponse(JsonMessageRequest request, Object success, Object result) {

                                // After the like is posted, the like report is sent only when a
                                // header with a bean is set, with header.bean.answer as its image
                                // argument.
                                EventBus.getDefault().post(new LikeAction(LikeAction.ACTION_TYPE_LIKE));

                                //上报点赞
                                if (header != null && header.bean != null) {
                                    String image = header.bean.answer;
                                    ReportHelper.CommentReport.reportLikeComment(bean.getReply_id(), String.valueOf(23)
                                            , bean.getText(), bean.getObject_id(),"5",image);
                                }
                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                bean.liked = 0;
                                bean.setLike_num(lastLikeNum);
                                notifyDataSetChanged();
                            }
                        }, bean.getReply_id(), OpYszMessager.OpType.PRAISE, OpYszMessager.ContentType.QA_COMMENT);
                    }
                }
            });
        }
    }

    /**
     * One request object shared by every reply row for both praise and unpraise calls.
     */
    OpYszMessager answerRequest = new OpYszMessager();

    /**
     * With a header, row 0 is -1. Other rows are shifted by one and give 1 for a PlaceholderItem
     * and 0 for anything else, including out-of-range positions. Example: a header plus items
     * [reply, placeholder] gives the types -1, 0, 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(!hasHeader||position!=0){
            if(hasHeader){
                position--;
            }
            if(position>=0&&position<items.size()){
                if(items.get(position) instanceof PlaceholderItem){
                    return 1;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * The types match getItemViewType, and type 1 reuses the reply layout for the empty-list
     * block. Any other type returns null.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = layoutInflater.inflate(R.layout.rc_question_answer_comment_item, parent, false);
            return new ReplyHolder(view);
        }else if(viewType == -1){
            return new QuestionHeaderHolder(header);
        }else if(viewType == 1) {
            View view = layoutInflater.inflate(R.layout.rc_question_answer_comment_item, parent, false);
            return new CommentHeaderHolder(view);
        }
        return null;
    }

    /**
     * Empty payloads go to LoadMoreAdapter's bind path. Non-empty payloads rebind the reply
     * directly, with the same header shift and checks as onBindItem.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,int position,final List payloads){
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder,position,payloads);
    }
    else{
        if(hasHeader){
            position--;
        }
        if(holder instanceof ReplyHolder){
            if(position>=0&&position<items.size()) {
                if (items.get(position) instanceof ReplyInfoBean) {
                    final ReplyInfoBean bean = (ReplyInfoBean) items.get(position);
                    ((ReplyHolder) holder).bind(bean);

                    if (bean.isHead) {
                        ((ReplyHolder) holder).showHeadArea();
                    }
                }
            }
        }
    }}

    /**
     * Shifts past the header, skips out-of-range positions and non-reply holders, binds the reply,
     * and shows the list head when the bean is flagged isHead.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList payloads) {
    if(hasHeader){
        position--;
    }
    if(holder instanceof ReplyHolder){
        if(position>=0&&position<items.size()) {
            if (items.get(position) instanceof ReplyInfoBean) {
                final ReplyInfoBean bean = (ReplyInfoBean) items.get(position);
                ((ReplyHolder) holder).bind(bean);

                if (bean.isHead) {
                    ((ReplyHolder) holder).showHeadArea();
                }
            }
        }
    }
}

    /**
     * items plus one header row; with a header and no items the count is 1, which equals
     * items.size() + 1. Example: 3 items and a header give 4 rows, and row 1 maps to items[0].
     */
    @Override
    public int getItemCount() {
        int count = items.size();
        if(hasHeader&&count==0){
            count=1;
        }else if(hasHeader){
            count++;
        }
        return count;
    }

    /**
     * Receives the sort index from the popup: 0 for time ordering, 1 for like ordering.
     */
    public interface SortClickListener {
        void onSortSelected(int which);
    }
}
