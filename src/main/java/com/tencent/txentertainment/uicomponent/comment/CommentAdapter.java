/*
 * Shows a content item's comments in a RecyclerView, with an optional header row at position 0
 * whose "more" area opens the full comment list in a bottom popup. Binding maps each adapter
 * position to a CommentInfoBean: third-party comments show their channel, and user comments get an
 * avatar that opens the author's page. Comment text is turned into clickable links, and each row's
 * like toggle updates at once and sends a praise request. Expand and collapse states are kept per
 * position so reused rows restore them. The popup and its showing flag are static, so every
 * adapter instance shares and replaces the same popup.
 */
package com.tencent.txentertainment.uicomponent.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.login.AuthType;
import com.tencent.net.RequestError;
import com.tencent.parser.ContentParser;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;
import com.tencent.textVeiwUtil.ClickMovementMethod;
import com.tencent.textVeiwUtil.TextLinkifier;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.contentdetail.views.PriseBarView;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.publish.comment.PublishCommentActivity;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentertainment.webview.WebviewHelper;
import com.tencent.utils.DensityUtils;
import com.tencent.view.CustomToast;
import com.tencent.view.ExpandableTextView;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.ThrottleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Needs setObjectId before rows are exposed or clicked, and must be attached to a RecyclerView
 * before showCommentList, which anchors the popup to that view's root.
 */
public class CommentAdapter extends LoadMoreAdapter<CommentInfoBean> implements ExpandableTextView.OnExpandListener {

    public static final int VIEW_BLOCK = 0;
    public static final int VIEW_MORE = 1;
    /**
     * The header uses type 1 and comment rows use type 2; these are distinct from the VIEW_BLOCK
     * and VIEW_MORE mode values.
     */
    private static int headerViewType = 1;
    private static int blockViewType = 2;
    private static final String TAG = CommentAdapter.class.getSimpleName();
    /**
     * Static, so a second adapter's showCommentList dismisses and replaces the popup opened by the
     * first.
     */
    private static volatile PopupWindow popupWindow;
    private static volatile boolean popupShowing = false;
    private String objectId;
    private final LayoutInflater inflater;
    private final Handler handler;
    /**
     * Stays -1 unless setPopupHeight or an Activity context sets it; -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private int popupHeight = -1;
    public String mYszName = "";
    /**
     * Keyed by adapter position, header row included, and holds the ExpandableTextView state
     * reported by onExpand and onCollapse.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();

    private int viewMode = VIEW_BLOCK;
    private int placeholderInt = 0;
    /**
     * Zero until the first bound comment row has been laid out; see the posted Runnable in
     * onBindViewHolder.
     */
    private int commentContentWidth = 0;
    private boolean showHeader = true;

    private int selectedIndex = -1;

    OpYszMessager requestSender = new OpYszMessager();

    private final Context context;

    private RecyclerView recyclerView;

    public CommentAdapter(Context context) {
        super(context, null);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = new Handler();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so showCommentList has a view whose root window can anchor the popup.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Subtracting one with a header gives the item index, so the header yields -1 and is
        // rejected below.
        int index = showHeader ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
        // the header row has no comment behind it
        if (index < 0 || index >= items.size()) {
            return;
        }
        CommentInfoBean comment = items.get(index);
        // Only third-party comments in block mode are reported, once per attach, so scrolling a
        // row back into view reports it again.
        if (viewMode == VIEW_BLOCK && comment.getChannel() != null) {
            Properties properties = new Properties();
            properties.put("page_id", String.valueOf(8));
            // Each of the three known channel names maps to source type 1, 2 or 3; any other
            // channel is reported without a source type.
            if (comment.getChannel().equals("豆瓣")) {
                properties.put("comment_source_type", String.valueOf("1"));
            } else if (comment.getChannel().equals("猫眼")) {
                properties.put("comment_source_type", String.valueOf("2"));
            } else if (comment.getChannel().equals("娱票儿")) {
                properties.put("comment_source_type", String.valueOf("3"));
            }
            properties.put("id", objectId);
            properties.put("name", mYszName);
            StatisticsReporter.reportEvent("expose_comment", properties);
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Block mode shows the header's "more" area and hides its cancel button; the other mode
        // does the reverse.
        if (0 == position && showHeader) {
            ((HeaderViewHolder) holder).mMorellLayout.setVisibility(viewMode == VIEW_BLOCK ? View.VISIBLE : View.GONE);
            ((HeaderViewHolder) holder).mCommentsListCancel.setVisibility(viewMode == VIEW_BLOCK ? View.GONE : View.VISIBLE);
            return;
        } else {
            final CommentViewHolder viewHolder = (CommentViewHolder) holder;
            if (items == null || items.size() == 0) {
                return;
            }
            // With a header, position 3 reads items[2]; without one it reads items[3].
            final CommentInfoBean bean = items.get(showHeader ? position - 1 : position);
            if (bean == null) {
                return;
            }
            // The width is only known after layout, so the first bind passes 0 and posts a read
            // for the next loop pass; later binds use the measured width.
            if (commentContentWidth == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commentContentWidth = viewHolder.mCommentContent.getWidth();
                    }
                });
            }
            //如果来自豆瓣，猫眼
            if (!StringUtils.isEmpty(bean.getChannel())) {
                // A non-empty channel marks a third-party comment: the bar shows the source and
                // gets no avatar or click handler.
                viewHolder.mPriseBarView.setFromThird("来自" + bean.getChannel());
            } else {
                viewHolder.mPriseBarView.setAvatarName(bean.getNick_name());
                viewHolder.mPriseBarView.setAvatar(bean.getHead_url());
                viewHolder.mPriseBarView.setUserAreaClickListener(new ThrottleClickListener() {
                    @Override
                    protected void onThrottledClick(View view) {
                        ShareUserBean user = new ShareUserBean();
                        user.setNickName(bean.getNick_name());
                        user.setHeadImgUrl(bean.getHead_url());
                        // An empty user id leaves the id unset; a non-numeric one such as "abc"
                        // becomes -1.
                        if (!StringUtils.isEmpty(bean.getUser_id())) {
                            try {
                                user.setUserId(Long.valueOf(bean.getUser_id()));
                            } catch (NumberFormatException nfe) {
                                user.setUserId(-1L);
                            }

                        }

                        FromTypeBean fromTypeBean = new FromTypeBean();
                        fromTypeBean.setFromName(mYszName);
                        fromTypeBean.setFromType(23);
                        fromTypeBean.setFromId(objectId);
                        ReportEvents.UserReport.reportClickUser(String.valueOf(8), bean.getUser_id(), bean.getNick_name(), fromTypeBean, 1);
                        // Opens the profile with the raw string id, not the parsed value.
                        OtherPcActivity.actionStart(context, bean.getUser_id());
                    }
                });
            }
            // The tag carries the adapter position so onExpand and onCollapse can store the state
            // under the same key used when binding.
            viewHolder.mCommentContent.setTag(position);//精准定位到内容
            viewHolder.mCommentContent.setExpandListener(CommentAdapter.this);//监听
            //添加百度网盘链接
            final String content = bean.getContent().replace("<a href=\"", "").replace("</a>", "").replace("=/\">网页链接", "").replace("\">网页链接", "");
            // Links that isBaiduPanLink accepts are reported and opened in WebviewActivity with
            // the comment text; all others open in the H5 webview. The stored expand state,
            // defaulting to 0, restores a reused row.
            viewHolder.mCommentContent.setContent(TextLinkifier.linkify(AppContext.getContext(), ContentParser.parse(content), viewHolder.mCommentContent, new TextLinkifier.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    if (WebviewHelper.isBaiduPanLink(url)) {
                        ReportEvents.DetailReport.reportClickComment(content, mYszName, objectId, objectId, mYszName);
                        WebviewActivity.launchBaiDuPan(context, url, "", content, objectId);
                    } else {
                        BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), url);
                    }
                }
            }), commentContentWidth, expandStates.get(position) == null ? 0 : expandStates.get(position));

            viewHolder.mCommentContent.setMovementMethod(ClickMovementMethod.getInstance());

            viewHolder.mPriseBarView.setLikeStatus(bean.getHasLiked() != 0, "" + bean.getLikeNum());
            viewHolder.mPriseBarView.setMarkClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottledClick(View view) {
                    // A user cannot like their own comment: a toast is shown and no state changes.
                    if (bean.getUser_id().equals(String.valueOf(GlobalInfo.mUserId))) {
                        CustomToast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.login_disable), 0).show();
                        return;
                    }
                    // Optimistic toggle: the flag and count change and are shown before the
                    // request returns. The error callback rolls them back.
                    if (bean.getHasLiked() != 1) {
                        bean.setHasLiked(1);
                        bean.setLikeNum(bean.getLikeNum() + 1);
                        viewHolder.mPriseBarView.setLikeStatus(bean.getHasLiked() != 0, "" + bean.getLikeNum());

                        // Success posts a LikeAction on EventBus so other screens can match this
                        // comment's liked flag and count.
                        requestSender.sendRequest(new MessageListener() {
                            @Override
                            public void onResponse(JsonMessageRequest request, Object response, Object zan) {
                                LikeAction action = new LikeAction(LikeAction.ACTION_TYPE_LIKE);
                                action.objectId = bean.getYsz_id();
                                //因为是在comment adapter，所以认为是评论下面的点赞
                                action.liked = 1;
                                action.replyId = bean.getComment_id();
                                action.likeNum = bean.getLikeNum();
                                // likeNum carries the count already raised by the optimistic
                                // update.
                                EventBus.getDefault().post(action);

                                ReportEvents.DetailReport.reportLikeComment(bean.getComment_id(), bean.getContent(), bean.getYsz_id(), mYszName);
                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                // Rollback: 5 likes become 6 on click and return to 5 here;
                                // notifyDataSetChanged redraws every row because the holder may
                                // now show another comment.
                                bean.setHasLiked(0);
                                bean.setLikeNum(bean.getLikeNum() - 1);
                                notifyDataSetChanged();
                            }

                        }, bean.getComment_id(), OpYszMessager.OpType.PRAISE, OpYszMessager.ContentType.YSZ_COMMENT);
                    } else {
                        // Mirror of the like branch: 6 likes become 5 now, and 6 again if the
                        // request fails.
                        bean.setHasLiked(0);
                        bean.setLikeNum(bean.getLikeNum() - 1);
                        viewHolder.mPriseBarView.setLikeStatus(bean.getHasLiked() != 0, "" + bean.getLikeNum());

                        requestSender.sendRequest(new MessageListener() {
                            @Override
                            public void onResponse(JsonMessageRequest request, Object response, Object zan) {
                                LikeAction action = new LikeAction(LikeAction.ACTION_TYPE_UNLIKE);
                                action.objectId = bean.getYsz_id();
                                //因为是在comment adapter，所以认为是评论下面的点赞
                                action.liked = 0;
                                action.likeNum = bean.getLikeNum();
                                action.replyId = bean.getComment_id();
                                EventBus.getDefault().post(action);
                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                bean.setHasLiked(1);
                                bean.setLikeNum(bean.getLikeNum() + 1);
                                notifyDataSetChanged();
                            }

                        }, bean.getComment_id(), OpYszMessager.OpType.UNPRAISE, OpYszMessager.ContentType.YSZ_COMMENT);
                    }
                }
            });

            // Beans flagged by IsEmptyData hide the like bar and use grey text.
            if (bean.IsEmptyData()) {
                viewHolder.setDisabledStyle();
            } else {
                //如果已经处于点亮状态，需要重置，因为recyclerview的cell是会复用的
                viewHolder.setEnabledStyle();
            }
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void showCommentList() {
        //统计弹出评论列表
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(8));
        StatisticsReporter.reportEvent("click_comment_list", properties);

        // Each call builds a fresh list view, so comments are fetched again with loadComments.
        CommentsListView listView = new CommentsListView(context, R.layout.ptr_comment_view_list);
        final View bottomView = listView.findViewById(R.id.ptr_view_bottom_container);
        if (null != bottomView) {
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        // Tourists are sent to login first; only a logged-in user in an Activity
                        // context opens the publish screen.
                        if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                            LoginReceiver.requestLogin();
                        } else {
                            PublishCommentActivity.actionStartForPublic((Activity) context, objectId);
                            ReportEvents.DetailReport.reportClickWantComment(objectId, mYszName);
                        }
                    }
                }
            });
        }

        listView.setCurrentViewState(1);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setObjectId(objectId);
        // Requested before the popup exists, so results can arrive while it is opening.
        listView.loadComments(objectId, 0, 10);
        listView.setFooterVisible(false);
        //添加非吸附的header
        listView.addHeaderView(createHeaderView());
        // The static popup is dismissed before being replaced so the old window is not left on
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        }
        // For example, a 1920 px display with a 72 px status bar and a 144 px tab bar gives a 1704
        // px popup.
        if (context instanceof Activity) {
            popupHeight = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.getStatusBarHeight(context) - context.getResources().getDimension(R.dimen.tabbar_tiaomu_height));
        }

        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        popupWindow.setAnimationStyle(R.style.content_pop_style);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        // This call replaces the style set two lines above, so anim_comments_pop_up is the
        // animation used.
        popupWindow.setAnimationStyle(R.style.anim_comments_pop_up);
        popupWindow.setContentView(listView);
        // recyclerView is null until onAttachedToRecyclerView runs, so calling this earlier
        // throws.
        popupWindow.showAtLocation(recyclerView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Set only after showAtLocation returns, so dismissPopup ignores a popup whose showing
        // failed.
        popupShowing = true;
    }

    /**
     * While the Activity is finishing, only the shared references are cleared. Does nothing when
     * no popup is marked as showing.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            if (context != null) {
                // A non-Activity context, or an Activity that is not finishing, allows a real
                // dismiss.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    if (popupShowing) {
                        try {
                            popupWindow.dismiss();
                        } catch (IllegalArgumentException e) {
                            popupWindow = null;
                        } catch (Exception e) {
                            popupWindow = null;
                        } finally {
                            // The finally block clears the reference whether dismiss succeeds or
                            // throws, so the next call starts fresh.
                            popupWindow = null;
                        }
                        popupShowing = false;

                    }
                } else {
                    popupWindow = null;
                    popupShowing = false;
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only with the header on, is the header type.
        return ((position == 0 && showHeader) ? headerViewType : blockViewType);


    }

    @Override
    public int getItemCount() {
        // The header adds one row, so 10 comments give 11 rows, or 10 without it.
        return showHeader ? items.size() + 1 : items.size();

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The header's "more" click is passed in, so tapping it calls showCommentList on this
        // adapter.
        return viewType == headerViewType ? new HeaderViewHolder(inflater.inflate(R.layout.comment_item_header, parent, false), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentList();
            }
        }) : new CommentViewHolder(inflater.inflate(R.layout.content_comment_item, parent, false));
    }

    public void setComments(List<CommentInfoBean> comments) {
        if (comments != null) {
            // The first non-empty call adopts the given list as the backing list; later calls
            // append, so passing the same page twice duplicates rows.
            if (items.size() == 0) {
                this.items = (ArrayList) comments;
            } else {
                this.appendItems(comments);
            }

            notifyDataSetChanged();
        }
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Holds the expandable text and like bar of one comment row; the style methods reset it for
     * reuse.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {

        public ExpandableTextView mCommentContent;
        public PriseBarView mPriseBarView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mCommentContent = (ExpandableTextView) itemView.findViewById(R.id.etv_comment_content);
            mPriseBarView = (PriseBarView) itemView.findViewById(R.id.pb_comment_item);

        }

        public void setDisabledStyle() {
            mPriseBarView.setVisibility(View.GONE);
            mCommentContent.setTextColor(Color.parseColor("#9e9e9e"));
        }

        public void setEnabledStyle() {
            mPriseBarView.setVisibility(View.VISIBLE);
            mCommentContent.setTextColor(Color.parseColor("#333333"));
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mMorellLayout;
        public View mCommentsListCancel;
        public TextView mCommentsHeaderTitle;

        /**
         * The cancel button always dismisses the shared popup; the "more" area forwards its click
         * to the listener given here.
         */
        public HeaderViewHolder(View itemView, final View.OnClickListener clickListener) {
            super(itemView);
            this.mMorellLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
            this.mCommentsListCancel = itemView.findViewById(R.id.iftv_comment_list_cancel);
            this.mCommentsHeaderTitle = (TextView) itemView.findViewById(R.id.tv_comment_header_title);

            this.mCommentsListCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                }
            });

            this.mMorellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Only used when the context is not an Activity, because showCommentList otherwise recomputes
     * the height.
     */
    public void setPopupHeight(int popupHeight) {
        this.popupHeight = popupHeight;
    }

    @Override
    public void onExpand(ExpandableTextView etv) {
        Object obj = etv.getTag();
        if (null != obj && obj instanceof Integer) {
            // Views without an Integer tag are ignored, so only positions set during binding are
            // stored.
            expandStates.put((int) obj, etv.getExpandState());
        }
    }

    @Override
    public void onCollapse(ExpandableTextView etv) {
        Object obj = etv.getTag();
        if (null != obj && obj instanceof Integer) {
            expandStates.put((int) obj, etv.getExpandState());
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Reads the shared static flag, so it reflects any instance's popup, not only this adapter's.
     */
    public boolean isPopupShowing() {
        return popupShowing;
    }

    private View createHeaderView() {
        // Used only as the popup list's non-sticky header, so it always shows cancel and hides
        // "more".
        View view = inflater.inflate(R.layout.comment_item_header, null);
        view.findViewById(R.id.ll_more).setVisibility(View.GONE);
        view.findViewById(R.id.iftv_comment_list_cancel).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iftv_comment_list_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // The padding values are in dp and converted to pixels for the current screen density.
        view.setPadding(0, (int) DensityUtils.dip2px(AppContext.getContext(), 19.23f), 0, (int) DensityUtils.dip2px(AppContext.getContext(), 9.61f));
        return view;
    }
}
