/*
 * Paged, pull-to-refresh comment list for one object id, built on PtrListView with a
 * CommentAdapter. loadData, the list's load hook, requests a page through ReplyListLoader from the
 * current offset. replyCallback hands that page to the adapter, advances the offset and reports
 * the total and the load result. onViewsBound must run before the adapter-backed setters, since it
 * casts the base adapter and creates both loaders. While attached, the view listens on EventBus
 * for CommentPublishEvent and inserts the user's own new comment locally when its object id
 * matches objectId, which also gates every load.
 */
package com.tencent.txentertainment.uicomponent.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.app.PtrListView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.model.CommentPublishEvent;
import com.tencent.txentertainment.question.questionanswerdetail.ReplyListLoader;
import com.tencent.txentertainment.resolver.GetCommentsListResolver;
import com.tencent.txentertainment.resolver.response.GetReplyResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsListView extends PtrListView {

    private static final String TAG3 = CommentsListView.class.getSimpleName();
    private CommentAdapter commentAdapter;
    private GetCommentsListResolver requester;
    private ReplyListLoader replyLoader;
    /**
     * Static, so the limit set by any instance's loadComments becomes the page size of every
     * CommentsListView.
     */
    private static int pageSize = 10;

    /**
     * Off by default, so pull-to-refresh stays disabled until setCanRefresh(true).
     */
    private boolean canRefresh = false;

    private String objectId = "";

    public CommentsListView(Context context) {
        super(context);
        if (isInEditMode()) {
        }
    }

    public CommentsListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
        }
    }

    public CommentsListView(Context context, int headerId) {
        super(context, headerId);
        if (isInEditMode()) {
        }
    }

    public CommentsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
        }
    }

    @Override
    protected LoadMoreAdapter createAdapter(Context context) {
        return new CommentAdapter(context);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws dividers between rows but not after the last one.
        LinearDividerDecoration divider = new LinearDividerDecoration(1, 1.0f, 1.0f, 0.0f, 0.0f);
        divider.setDividerColor(Color.parseColor("#EEEEEE"));
        divider.setDrawLastDivider(false);
        return divider;
    }

    @Override
    protected void onViewsBound() {
        // The cast holds because createAdapter always returns a CommentAdapter.
        commentAdapter = (CommentAdapter) adapter;
        requester = new GetCommentsListResolver();
        replyLoader = new ReplyListLoader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids registering twice, which EventBus rejects with an exception, when the
        // view is attached again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is no longer on screen.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewComment(final CommentPublishEvent event) {
        // Only a comment that has content and belongs to the object this list shows is added;
        // events for other objects are ignored.
        if (!StringUtils.isEmpty(event.getObjectId()) && !StringUtils.isEmpty(event.getContent())
                && event.getObjectId().equals(objectId)) {
            // The row is built locally from the current user's GlobalInfo profile and starts with
            // zero likes, without a reload from the server.
            CommentInfoBean infoBean = new CommentInfoBean();
            infoBean.setContent(event.getContent());
            infoBean.setNick_name(GlobalInfo.mUserName);
            infoBean.setUser_id(String.valueOf(GlobalInfo.mUserId));
            infoBean.setLike_num("0");
            infoBean.setHead_url(GlobalInfo.mUserAvatarUrl);
            infoBean.IsEmptyData(false);

            commentAdapter.addOrReplaceItem(infoBean);

            // The Handler binds to the main looper because the subscriber runs on MAIN; the 500 ms
            // delay gives the adapter time to lay out the new row before scrolling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The target position equals the item count, one past the last comment index
                    // (5 comments scroll to position 5).
                    recyclerView.smoothScrollToPosition(commentAdapter.getItems().size());
                }
            }, 500);
        }
    }

    @Override
    protected void loadData() {
        if (!objectId.isEmpty()) {
            // Continues from the offset that replyCallback advances with addOffset, so each call
            // fetches the next page.
            loadComments(objectId, getOffset(), pageSize);
        }
    }

    public void setCurrentViewState(int type) {
        // commentAdapter is null until onViewsBound runs, so calls made earlier are ignored.
        if (commentAdapter != null) {
            commentAdapter.setViewMode(type);
        }
    }

    public void setMoreCommentHeight(int height) {
        if (commentAdapter != null) {
            commentAdapter.setPopupHeight(height);
        }
    }

    public void setFooterVisible(boolean isVisible) {
        if (commentAdapter != null) {
            commentAdapter.setShowHeader(isVisible);
        }
    }

    private ReplyListLoader.ReplyCallback replyCallback = new ReplyListLoader.ReplyCallback() {
        @Override
        public void onResult(boolean success, GetReplyResponse response) {
            if (success && response != null) {
                if (response.base_res != null && response.base_res.getDb_param() != null) {
                    // The server's total drives the base list's notion of how many items remain.
                    setTotalCnt(response.base_res.getDb_param().getTotal());
                }
                if (response.vec_info != null) {
                    ArrayList<CommentInfoBean> list = response.getCommentInfoBeanList();
                    commentAdapter.setComments(list);
                    // With offset 10 and 10 rows returned, the next loadData starts at 20.
                    addOffset(list.size());
                }
                showLoadResult(false);
            } else {
                // A failed or empty response resets the total to zero.
                setTotalCnt(0);
                // showLoadResult takes true for a failed load.
                showLoadResult(true);
            }
        }
    };

    public void loadComments(String objectId, int offset, int limit) {
        if (objectId != null && !objectId.isEmpty()) {
            this.objectId = objectId;
            // Overwrites the shared static page size with this call's limit.
            pageSize = limit;
            replyLoader.loadReplies(objectId, 1, 1, offset, limit, replyCallback);
        }
    }

    public void setDatas(String objectId, ArrayList<CommentInfoBean> infoBeanList) {
        this.objectId = objectId;
        commentAdapter.setComments(infoBeanList);
    }

    @Override
    public void onRetryBtnClick(View v) {
        // A retry restarts from offset 0 rather than from the stored offset.
        if (!objectId.isEmpty()) loadComments(objectId, 0, pageSize);
    }

    @Override
    protected boolean canRefresh() {
        // Both the base class and this view's flag must allow refresh.
        return super.canRefresh() && canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
        // Needs onViewsBound to have run, because commentAdapter is used without a null check.
        commentAdapter.setObjectId(objectId);
    }

}
