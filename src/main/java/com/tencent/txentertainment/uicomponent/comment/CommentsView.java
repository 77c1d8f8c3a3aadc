/*
 * Compact, unpaged preview of the first few comments on one object id: a RecyclerView that owns
 * its CommentAdapter and ReplyListLoader. loadComments fetches one more reply than maxShowItemNum
 * and reports the fetched count to DataListener. It then shows at most maxShowItemNum rows, or one
 * placeholder row when the response has no entries or the request fails. While attached, it
 * listens on EventBus for LikeAction events and updates the matching comment's like state in
 * place. Detaching also dismisses the adapter's popup. init runs only outside edit mode, and the
 * setters use the adapter without null checks, so they depend on it.
 */
package com.tencent.txentertainment.uicomponent.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.model.LikeAction;
import com.tencent.txentertainment.question.questionanswerdetail.ReplyListLoader;
import com.tencent.txentertainment.resolver.response.GetReplyResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsView extends RecyclerView {
    private static final String TAG = CommentsView.class.getSimpleName();
    private Context context;
    private CommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ReplyListLoader replyLoader;
    private DataListener dataListener;

    private String objectId = "";
    /**
     * Default number of rows shown; also the basis for the fetch size in loadComments.
     */
    private int maxShowItemNum = 3;
    private int replyType = 1;


    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
        } else {
            init(context);
            // Only the XML-inflated constructor turns off nested scrolling.
            setNestedScrollingEnabled(false);
        }
    }

    public CommentsView(Context context) {
        super(context);
        if (isInEditMode()) {
        } else {
            init(context);
        }
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
        } else {
            init(context);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids a second EventBus registration, which throws, on re-attach.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Leaving a finishing Activity clears the adapter's static popup reference.
        if (adapter != null)
            adapter.dismissPopup();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChange(LikeAction action) {
        // Only events for the object this view shows are handled.
        if(action.objectId.equals(objectId)) {
            ArrayList<CommentInfoBean> comments = adapter.getItems();
            for(int i = 0; i < comments.size(); i++) {
                CommentInfoBean comment = comments.get(i);
                // Scans for the first comment whose id matches the event's reply id and stops at
                // it, whether or not it changed.
                if(comment.getComment_id().equals(action.replyId)) {
                    // 仅在 赞 改变时刷新
                    if(comment.getHasLiked() != action.liked) {
                        comment.setLikeNum(action.likeNum);
                        comment.setHasLiked(action.liked);
                        // Rebinds just that row instead of the whole list.
                        adapter.replaceItem(comment, i);
                    }
                    return;
                }
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        // A layout manager already set during the super constructor, such as from XML attributes,
        // is kept; otherwise a vertical linear one is used.
        if (getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
            setLayoutManager(layoutManager);
        }
        adapter = new CommentAdapter(this.context);
        setAdapter(adapter);
        replyLoader = new ReplyListLoader();

        // Divider between rows only, not after the last.
        LinearDividerDecoration divider = new LinearDividerDecoration(1, 1.0f, 1.0f, 0.0f, 0.0f);
        divider.setDividerColor(Color.parseColor("#EEEEEE"));
        divider.setDrawLastDivider(false);
        addItemDecoration(divider);
    }

    public void setMoreCommentHeight(int height) {
        adapter.setPopupHeight(height);
    }

    public void setCurrentViewState(int type) {
        adapter.setViewMode(type);
    }

    public void loadComments(String objectId, int offset, int limit) {
        if (objectId != null && !objectId.isEmpty()) {
            this.objectId = objectId;
            adapter.setObjectId(objectId);
            // Always starts at offset 0 and asks for maxShowItemNum + 1 replies; with the default
            // 3, four are requested.
            replyLoader.loadReplies(objectId, 1, 1, 0, maxShowItemNum+1, replyCallback);
        }
    }

    public void setYszName(String name) {
        adapter.mYszName = name;
    }

    public void clearComments() {
        adapter.showCommentList();
    }

    public void setFooterVisible(Boolean visible) {
        adapter.setShowHeader(visible);
    }

    public void setDatas(String objectId, ArrayList<CommentInfoBean> list) {
        // A null or empty list hides the whole view; any non-empty list shows it again.
        if(list == null || list.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        this.objectId = objectId;
        adapter.setObjectId(objectId);
        adapter.setComments(list);
    }

    @Override
    public boolean isShown() {
        // Returns the adapter's popup-showing state, and false when no adapter exists (edit mode).
        return adapter != null ? adapter.isPopupShowing() : false;
    }

    public void addComment(CommentInfoBean item) {
        if (adapter != null) {
            if(adapter.getItems() == null
                    || (adapter.getItems().size() == 1 && adapter.getItems().get(0).IsEmptyData())) {
                adapter.clearItems();
            }
            ArrayList<CommentInfoBean> newitem = new ArrayList<CommentInfoBean>();
            newitem.add(item);
            adapter.appendItems(newitem);
        }
    }

    private ReplyListLoader.ReplyCallback replyCallback = new ReplyListLoader.ReplyCallback() {
        @Override
        public void onResult(boolean success, GetReplyResponse response) {
            if (success && response != null) {
                if (response.vec_info != null) {
                    if(dataListener != null) {
                        // The count is the number of fetched entries, up to maxShowItemNum + 1, so
                        // it can exceed the rows shown by one (4 fetched against 3 shown).
                        dataListener.onCountChanged(response.vec_info.size());
                    }
                    ArrayList<CommentInfoBean> list = response.getCommentInfoBeanList();
                    // A positive limit trims the list to its first maxShowItemNum entries; zero or
                    // negative shows everything fetched.
                    if(maxShowItemNum > 0) {
                        ArrayList<CommentInfoBean> items = new ArrayList<>();
                        for(int i = 0; i < maxShowItemNum && i < list.size(); i++) {
                            items.add(list.get(i));
                        }
                        adapter.setComments(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setComments(list);
                    }
                } else {
                    // A response with no entries replaces the rows with a single placeholder
                    // marked as empty data.
                    CommentInfoBean emptyInfo = new CommentInfoBean();
                    emptyInfo.IsEmptyData(true);
                    emptyInfo.setContent("\u73b0\u5728\u8fd8\u6ca1\u6709\u8bc4\u8bba\u5594");
                    adapter.clearItems();
                    adapter.addOrReplaceItem(emptyInfo);
                }
            } else {
                // A failed request shows the same placeholder as an empty result.
                CommentInfoBean emptyInfo = new CommentInfoBean();
                emptyInfo.IsEmptyData(true);
                emptyInfo.setContent("\u73b0\u5728\u8fd8\u6ca1\u6709\u8bc4\u8bba\u5594");
                adapter.clearItems();
                adapter.addOrReplaceItem(emptyInfo);
            }
        }
    };

    public int getMaxShowItemNum() {
        return maxShowItemNum;
    }

    public void setMaxShowItemNum(int maxShowItemNum) {
        this.maxShowItemNum = maxShowItemNum;
        // The limit is also passed to the adapter's setSelectedIndex, keeping the two in step.
        adapter.setSelectedIndex(maxShowItemNum);
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public interface DataListener {
        void onCountChanged(int count);
    }
}
