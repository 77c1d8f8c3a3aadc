/*
 * Hosts the comment editor screen. The static starter puts the target object id in the intent,
 * onCreate reads it back and adds a PublishCommentFragment built from it, and the publish button
 * forwards taps to that fragment's publish. Opening and closing use the bom_in and bom_out
 * animations, and going back also hides the soft keyboard.
 */
package com.tencent.txentertainment.publish.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.picker.ImagePicker;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.utils.KeyboardChangeListener;
import com.tencent.view.CustomToast;
import com.tencent.view.ThrottleClickListener;

public class PublishCommentActivity extends BaseActivity implements KeyboardChangeListener.KeyboardListener {


    /**
     * Extra key shared with PublishCommentFragment, which stores the id in its arguments under the
     * same key.
     */
    public static final String INTENT_OBJECT_ID = "objId";




    private String mObjectId;


    private TextView mTvPublish;
    private KeyboardChangeListener mKeyboardChangeListener;

    private PublishCommentFragment mFragment;

    /**
     * Starts the screen for the given object id and plays bom_in and bom_out as the transition
     * from the caller.
     */
    public static void actionStartForPublic(Activity activity, String objectId) {
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra(INTENT_OBJECT_ID, objectId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bom_in, R.anim.bom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit plays bom_out with no enter animation for the
        // screen underneath.
        overridePendingTransition(0, R.anim.bom_out);
    }

    @Override
    public void back(View view) {
        super.back(view);
        ImagePicker.hideKeyboard(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        // Null if the extra is absent; the fragment then receives a null id.
        mObjectId = getIntent().getStringExtra(INTENT_OBJECT_ID);
        initViews();

        // Registers this activity as the keyboard listener, though onKeyboardChange ignores the
        // events.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyboardListener(this);
        mFragment = PublishCommentFragment.newInstance(mObjectId);
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_publish, mFragment).commit();
        } else {
            CustomToast.makeText(this, "系统异常，请稍候重新进入", Toast.LENGTH_SHORT).show();
        }
        ReportEvents.DetailReport.reportCommentPage();
    }

    private void initViews() {
        mTvPublish = (TextView) findViewById(R.id.mTvPublish);
        // initViews runs before mFragment is assigned in onCreate, so the click handler checks for
        // null before forwarding to publish.
        mTvPublish.setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                if (mFragment != null) {
                    switch (v.getId()) {
                        case R.id.mTvPublish:
                            mFragment.publish();
                            break;
                    }
                }
            }
        });

        mTvPublish.setEnabled(true);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
    }

    @Override
    protected String getPageName() {
        return PublishCommentActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
