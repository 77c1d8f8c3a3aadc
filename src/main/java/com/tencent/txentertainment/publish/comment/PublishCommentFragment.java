/*
 * Provides the comment editor on top of AbsSimplePublishFragment by supplying its layout, its
 * EditText and a CommentPresenter, and by gating sending on a minimum length. publish hands the
 * object id to send and records the current text. On success the fragment clears the input, posts
 * a CommentPublishEvent with that id and text on EventBus and closes the activity. On failure it
 * clears isPublishing and shows an error tip.
 */
package com.tencent.txentertainment.publish.comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.picker.ImagePicker;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.ErrorCode;
import com.tencent.txentertainment.model.CommentPublishEvent;
import com.tencent.txentertainment.publish.AbsSimplePublishFragment;
import com.tencent.txentertainment.publish.MessageLogger;

import org.greenrobot.eventbus.EventBus;

public class PublishCommentFragment extends AbsSimplePublishFragment {

    /**
     * Minimum number of characters. canSend refuses a 4-character comment with a toast, while 5
     * characters pass.
     */
    public static final int LIMIT_CONTENT_NUM = 5;
    /**
     * Replaced with the id from the arguments in onCreateView.
     */
    private String objectId = "";

    /**
     * Text captured in publish and carried in the success event.
     */
    private String sendContent = "";

    public static PublishCommentFragment newInstance(String objectId) {
        PublishCommentFragment fragment = new PublishCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PublishCommentActivity.INTENT_OBJECT_ID, objectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLayoutView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_publish_editor_view, null);
    }

    @Override
    protected EditText getEditText(View view) {
        return (EditText) view.findViewById(R.id.mEtContent);
    }

    @Override
    protected MessageLogger getIBasePublishPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected boolean canSend() {
        // Allows sending only for text of at least LIMIT_CONTENT_NUM characters while no send is
        // in flight. Otherwise it returns false and, if the host is still alive, shows a toast
        // saying why.
        if (mContent != null && mContent.length() >= LIMIT_CONTENT_NUM && !isPublishing) {
            return true;
        } else {
            // No toast is shown when the fragment is detached or its activity is finishing.
            if (getContext() == null) {
                return false;
            } else if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return false;
            } else {
                if (isPublishing) {
                    Toast.makeText(getContext(), "正在发送，请稍后", Toast.LENGTH_SHORT).show();
                } else if (mContent == null || mContent.length() < LIMIT_CONTENT_NUM) {
                    Toast.makeText(getContext(), "评论不能少于" + LIMIT_CONTENT_NUM + "个字", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return false;
    }

    /**
     * 发表成功
     */
    public void publishOk() {
        mEditText.setText("");
        ImagePicker.hideKeyboard(getActivity());
        // The event carries sendContent, which publish set when the send was started.
        EventBus.getDefault().post(new CommentPublishEvent(objectId, sendContent));
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }


    public void publishFailed(int errorCode) {
        // Clears the flag so canSend accepts a retry.
        isPublishing = false;
        ErrorCode.showErrorTips(errorCode, "发表失败，请重试");
    }

    @Override
    protected void editTextOnTextChanged(CharSequence s, int start, int before, int count) {
        super.editTextOnTextChanged(s, start, before, count);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Posts the keyboard request 250 ms later, after the view returned here has been attached.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImagePicker.showKeyboard(AppContext.getContext(), mEditText);
            }
        }, 250);

        // Arguments are set by newInstance; a fragment created another way would have null
        // arguments here.
        objectId = getArguments().getString(PublishCommentActivity.INTENT_OBJECT_ID);
        return view;
    }

    public void publish() {
        send(objectId);
        // Remembers the text so publishOk can include it in the CommentPublishEvent.
        sendContent = mContent;
    }
}
