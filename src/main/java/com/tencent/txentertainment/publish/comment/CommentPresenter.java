/*
 * Bridges the comment fragment to ReplyModel. showMessage takes its first id argument as the
 * target object and forwards it with the text to sendReply, which sends a reply of kind 1. The
 * shared callback then reports success, or the error code, back to the fragment.
 */
package com.tencent.txentertainment.publish.comment;

import com.tencent.txentertainment.publish.MessageLogger;
import com.tencent.txentertainment.question.questionanswerdetail.ReplyModel;
import com.tencent.txentertainment.resolver.response.SendReplayResponse;

/**
 * <p/>
 *      回复评论
 * <p/>
 */

public class CommentPresenter implements MessageLogger {

    private PublishCommentFragment fragment;

    private ReplyModel presenter;

    /**
     * One callback object is reused for every send. It calls back into the fragment passed to the
     * constructor.
     */
    private ReplyModel.SendReplyCallback sendCallback = new ReplyModel.SendReplyCallback() {
        @Override
        public void onResult(boolean isSuccess, SendReplayResponse response, int errorCode) {
            if (isSuccess) {
                fragment.publishOk();
            } else {
                fragment.publishFailed(errorCode);
            }
        }
    };


    /**
     * 发表评论
     *
     * @param objectId 评论id
     * @param content  内容
     */
    public void sendReply(String objectId, String content) {
        presenter.sendReply(1, objectId, content, sendCallback);
    }

    @Override
    public void showMessage(String mContent, Object... ids) {
        // With no ids, nothing is sent. The first id is cast to String, so a non-String first
        // argument throws ClassCastException.
        if (ids != null && ids.length > 0) {
            String topicId = (String) ids[0];
            sendReply(topicId, mContent);
        }
    }

    public CommentPresenter(PublishCommentFragment fragment) {
        this.fragment = fragment;
        presenter = new ReplyModel();
    }
}
