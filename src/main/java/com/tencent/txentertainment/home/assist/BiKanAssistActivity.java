/*
 * Hosts an H5 page inside a web-view fragment and wraps it with a native action bar, a text box
 * and an image button. actionStart builds the page URL and starts the activity with the URL and a
 * CookieInfoBean as intent extras. onCreate passes those extras to BikanAssistWebviewFragment.
 * Text typed in the box goes to the fragment's onInput. A picked image is compressed to base64 on
 * a worker thread and sent back through mHandler, so that onSelectImgSuc or onSelectImgCancel runs
 * on the main thread. The fragment controls the title, the toolbar and closing through the
 * BikanAssistListener callbacks.
 */
package com.tencent.txentertainment.home.assist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.picker.ImagePicker;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.ShowDialogModel;
import com.tencent.txentertainment.minepage.SettingActivity;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.ImageUtils;
import com.tencent.utils.PermissionChecker;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.CustomToast;

/**
 * 小必-H5 活动
 */
public class BiKanAssistActivity extends BaseActivity implements View.OnClickListener, BikanAssistListener {

    private static final String TAG = BiKanAssistActivity.class.getSimpleName();

    /**
     * Message codes posted by the encoding worker in onActivityResult; handleMessage switches on
     * these two values and ignores any other code.
     */
    private static final int HANDLER_MSG_ENCODE_FAIL = 5001;
    private static final int HANDLER_MSG_ENCODE_SUCC = 5002;

    /**
     * Size limit passed to ImageUtils.compressToBase64; that method decides what unit the limit is
     * in.
     */
    private static final long DEFAULT_PHOTO_SIZE = 200;

    private CustomActionBar mCustomActionBar;
    private BikanAssistWebviewFragment mBikanWebviewFragment;
    private ImageView mIvSendImg;
    private EditText mEtContent;

    private PermissionChecker mPermissionUtils;

    /**
     * Bound to the main looper so the base64 result, computed on a ThreadUtils worker, reaches the
     * fragment on the UI thread; onDestroy removes pending messages so none are handled after the
     * activity is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_ENCODE_FAIL:
                    mBikanWebviewFragment.onSelectImgCancel();
                    break;
                case HANDLER_MSG_ENCODE_SUCC:
                    String base64 = (String) msg.obj;
                    // Logs the whole base64 string of the image.
                    LogUtil.info(TAG, "图片base64编码: " + base64);
                    mBikanWebviewFragment.onSelectImgSuc(base64);
                    break;
            }
        }
    };

    public static void actionStart(Context context) {
        // When SettingActivity.isDevIP is true, DEBUG_DIV=1 and the current time in milliseconds
        // are appended, so each launch gets a different URL; otherwise the URL is the server path
        // plus m/helper/index.html?v=2.
        String url = SettingActivity.isDevIP() ? RequestUtils.getServerPath() + "m/helper/index.html?v=2&DEBUG_DIV=1&" + System.currentTimeMillis() : RequestUtils.getServerPath() + "m/helper/index.html?v=2";
        // Starts with an empty new CookieInfoBean.
        actionStart(context, url, new CookieInfoBean());
    }

    public static void actionStart(Context context, String url, CookieInfoBean cookieInfoBean) {
        Intent intent = new Intent(context, BiKanAssistActivity.class);
        intent.putExtra("intent_url", url);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity, the new screen joins the caller's task.
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("cookieInfoBean", cookieInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_PAN shifts the window so the focused input stays above the soft keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_bikan_assist);

        mCustomActionBar = findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("小必");
        mCustomActionBar.setTitleLeftIcon(R.drawable.ic_assist_head);
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });

        mIvSendImg = findViewById(R.id.mIvSendImg);
        mIvSendImg.setOnClickListener(this);

        mEtContent = findViewById(R.id.mEtContent);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Done, Send or Search IME actions, or a hardware Enter key-down; the
                // listener returns true in every case, so all editor actions are consumed, even
                // ones that match none of these.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the toast.
                    String msg = v.getText().toString().trim();
                    if (StringUtils.isEmpty(msg)) {
                        // 输入键盘回车,发送文本不能为空
                        CustomToast.makeText(BiKanAssistActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        PushDialogHelper mPushDialogHelper = new PushDialogHelper();
                        // Each non-empty send creates a fresh helper, which checks the push prompt
                        // under the key KEY_BIKAN_ASSIST before the text goes to the page.
                        mPushDialogHelper.checkAndShowPush(BiKanAssistActivity.this, "KEY_BIKAN_ASSIST");
                        mBikanWebviewFragment.onInput(msg);
                    }
                    // The box is cleared and a send click is reported on both branches, so an
                    // empty send is counted too.
                    mEtContent.setText("");
                    ReportEvents.SendReport.reportClickSend();
                }
                return true;
            }
        });

        // After the activity is recreated, the fragment manager has already restored the fragment
        // in layout_publish; looking it up here avoids adding a second copy, and a new fragment is
        // built only when none is found.
        if (savedInstanceState != null) {
            mBikanWebviewFragment = (BikanAssistWebviewFragment) getSupportFragmentManager().findFragmentById(R.id.layout_publish);
        }
        if (mBikanWebviewFragment == null) {
            // The fragment gets its URL and cookie bean from this activity's own intent extras.
            mBikanWebviewFragment = BikanAssistWebviewFragment.newInstance(getIntent().getStringExtra("intent_url"), getIntent().getParcelableExtra("cookieInfoBean"));
            getSupportFragmentManager().beginTransaction().add(R.id.layout_publish, mBikanWebviewFragment).commit();
        }

        mPermissionUtils = new PermissionChecker(this);

        mBikanWebviewFragment.AutoScrollToBottom();

    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportEvents.SendReport.reportExposePage();
    }

    @Override
    public String getPageName() {
        return "expose_page_50";
    }

    @Override
    public void setTitle(String title) {
        mCustomActionBar.setTitle(title);
    }

    @Override
    public void hideToolBar() {
        mCustomActionBar.setVisibility(View.GONE);
    }

    @Override
    public void showToolBar() {
        mCustomActionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    @Override
    public void setShareInfo(ShowDialogModel info) {

    }

    /**
     * Closing requested by the page finishes the activity, the same as the back icon.
     */
    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvSendImg:
                // Without READ_EXTERNAL_STORAGE, this tap only requests the permission with
                // request code 1 and does not open the picker.
                if (mPermissionUtils.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ImagePicker.pick(this);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than RESULT_OK, whatever its request code, sends the page a cancel
        // reply.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 1 is treated as an image pick; other OK results go straight to
                // super.
                case 1:
                    // Decoding the picked image can run out of memory; the OutOfMemoryError is
                    // caught and reported to the page as a cancel.
                    try {
                        final Bitmap bitmap = ImagePicker.getBitmapFromResult(data, this);
                        if(bitmap == null) {
                            LogUtil.error(TAG, "获取系统相册bitmap失败");
                            mBikanWebviewFragment.onSelectImgCancel();
                            return;
                        } else {
                            // Compression runs off the main thread; bitmap is final so the
                            // Runnable can capture it.
                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String bitmapStr = ImageUtils.compressToBase64(bitmap, DEFAULT_PHOTO_SIZE);
                                    // An empty result counts as a failure and is sent as
                                    // HANDLER_MSG_ENCODE_FAIL; otherwise the string travels in
                                    // msg.obj.
                                    if (StringUtils.isEmpty(bitmapStr)) {
                                        LogUtil.error(TAG, "图片base64编码失败");
                                        Message msg = Message.obtain();
                                        msg.what = HANDLER_MSG_ENCODE_FAIL;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        Message msg = Message.obtain();
                                        msg.what = HANDLER_MSG_ENCODE_SUCC;
                                        msg.obj = bitmapStr;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            });
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        mBikanWebviewFragment.onSelectImgCancel();
                    }
                    break;
            }
        } else {
            mBikanWebviewFragment.onSelectImgCancel();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
