/*
 * Wraps a comment list in a titled section, where the title bar's right text opens comment
 * publishing and a "more" view is revealed once the list reports more than SHOW_ITEM_COUNT
 * comments. The click handlers read objectId, yszName and activity at click time, so the setters
 * must run before the user taps. setYszName also forwards to commentsView, which exists only after
 * setupViews has run in the constructor. loadComments configures and starts loading on the inner
 * CommentsView, and addComment forwards single items to it.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.CommentInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.publish.comment.PublishCommentActivity;
import com.tencent.txentertainment.uicomponent.comment.CommentsView;

public class CommentView extends FrameLayout {


    ContentDetailTitleView titleView;

    CommentsView commentsView;
    View contentView;
    View moreContentView;
    Activity activity;

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }


    public CommentView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Defaults to an empty string, so reports and the publish screen get a non-null id even if
     * setObjectId is never called.
     */
    String objectId = "";

    public void setupViews(Context context) {
        // Inflating with a null parent drops the root's XML layout params; addView then applies
        // FrameLayout defaults.
        contentView = LayoutInflater.from(context).inflate(R.layout.content_comment_view, null);
        addView(contentView);
        titleView = (ContentDetailTitleView) contentView.findViewById(R.id.introduce_title_bar);
        titleView.setTitle("评论");
        titleView.setRightText("我要评论");

        commentsView = (CommentsView) contentView.findViewById(R.id.v_comment);
        commentsView.setFooterVisible(false);

        moreContentView = contentView.findViewById(R.id.ll_more_content);
        // Stays hidden until the count listener set in loadComments sees more than SHOW_ITEM_COUNT
        // comments.
        moreContentView.setVisibility(GONE);
        moreContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsView.clearComments();
                ReportEvents.DetailReport.reportShowAllComment(objectId, yszName);
            }
        });

        titleView.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no activity set, nothing opens but the click is still reported below; a
                // Tourist account is asked to log in instead of reaching the publish screen.
                if (activity != null) {
                    if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                        LoginReceiver.requestLogin();
                    } else {
                        PublishCommentActivity.actionStartForPublic(activity, objectId);
                    }
                }
                ReportEvents.DetailReport.reportClickWantComment(objectId, yszName);
            }
        });
    }

    public void loadComments(String programeId, int start, int size) {
        commentsView.setReplyType(1);
        commentsView.setDataListener(new CommentsView.DataListener() {
            @Override
            public void onCountChanged(int size) {
                // The listener only ever shows the more view, so a later smaller count does not
                // hide it again.
                if (size > SHOW_ITEM_COUNT) {
                    moreContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Uses the same 20 as the threshold above, e.g. with 25 comments the count exceeds the
        // display limit and the more view appears.
        commentsView.setMaxShowItemNum(SHOW_ITEM_COUNT);
        commentsView.loadComments(programeId, start, size);
        commentsView.setCurrentViewState(0);
    }

    public static final int SHOW_ITEM_COUNT = 20;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    String yszName = "";
    public void setYszName(String yszName) {
        this.yszName = yszName;
        commentsView.setYszName(yszName);
    }

    public void addComment(CommentInfoBean commentInfoBean) {
        commentsView.addComment(commentInfoBean);
    }
}
