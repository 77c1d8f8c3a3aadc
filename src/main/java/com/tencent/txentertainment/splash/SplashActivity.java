/*
 * Shows a portrait, full-screen splash screen that displays a cached promotional picture for about
 * two seconds and then opens the main page. onCreate first stores any push message carried by the
 * launch intent, then either jumps straight to the main page or inflates the cover layout and
 * hands control to doSplashLogic. doSplashLogic asks SplashModel for a random cached bitmap; if
 * none can be loaded the main page is opened at once, otherwise a delayed runnable and a skip
 * button race to call toMainPage, which finishes this activity.
 */
package com.tencent.txentertainment.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.app.SwipeBackHelper;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.loginpage.LoginActivity;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;
import com.tencent.utils.DensityUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class SplashActivity extends FragmentActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private static final int[] drawableIdArr = {R.drawable.bg_splash1};

    private Handler mHandler;

    private ViewStub mVsGuide;
    private ViewStub mVsTourist;
    /**
     * Cover container found only after the guide stub is inflated; the chosen splash bitmap
     * becomes its background.
     */
    private FrameLayout mIvPoster;
    private TextView mTvJump;
    private com.tencent.app.SwipeBackHelper mHelper;
    protected SystemBarTintManager tintManager;
    private SplashModel splashModel;

    /**
     * Delayed path to the main page, posted for 2000 ms; the skip button removes it so the main
     * page is not started twice.
     */
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            toMainPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.info(TAG, "onCreate");
        // The theme is set before super.onCreate and setContentView so the window and the inflated
        // layout use it.
        setTheme(R.style.AppTheme);
        DensityUtils.onCreateStart(this);
        super.onCreate(savedInstanceState);

        splashModel = new SplashModel(SplashActivity.this);
        ReportHelper.reportExposeSplash();

        initStatusBar();
        setContentView(R.layout.activity_splash);

        initView();

        // Runs before the early-exit branch below, so a push message is stored even when the
        // splash picture is skipped.
        SavePushMessage();

        // A relaunch that only brings an existing task forward, or an empty session id, skips the
        // splash picture entirely and returns before doSplashLogic.
        if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) || GlobalInfo.mUserSessionId
                .isEmpty()) {
            LogUtil.info(TAG, "FLAG_ACTIVITY_BROUGHT_TO_FRONT or SessionId isEmpty");
            toMainPage();
            return;
        } else {
            // 启动过渡View
            mVsGuide.inflate();
            // Looked up right after inflating the stub, since doRandomImgLogic needs this view to
            // set the picture.
            mIvPoster = (FrameLayout) findViewById(R.id.mFlCover);
        }

        doSplashLogic();
    }

    private void SavePushMessage() {
        LogUtil.info(TAG, "SavePushMessage");
        // 第三方SDK传递的消息的实体是MiPushMessage，该类封装了消息的所有内容。
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message != null) {
            // The message's extras map is handed to the jump dispatcher tagged with the "xiaomi"
            // source, so a later screen can act on the clicked notification.
            XingeJumpDispatcher.getInstance().setMessageFromMap("xiaomi",message.getExtra());
            LogUtil.info("onCreate MiMessageReceiver", "onNotificationMessageClicked" + message.toString());
        } else {
            LogUtil.info("onCreate MiMessageReceiver", "miPushMessage null");
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.info(TAG, "onNewIntent");
    }

    @Override protected void onResume() {
        super.onResume();
        LogUtil.info(TAG, "onResume");
    }

    @Override
    protected void onStart() {
        LogUtil.info(TAG, "onStart");
        super.onStart();
    }

    private void doSplashLogic() {
        doRandomImgLogic();
        // Without a picture doRandomImgLogic has already opened the main page.
        if (isFinishing()) {
            return;
        }

        // Without a click, the main page opens 2000 ms after the picture is shown.
        mHandler = new Handler();
        mHandler.postDelayed(mRunable, 2000);

        mTvJump = (TextView) findViewById(R.id.mTvJump);
        mTvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancels the pending timer first so toMainPage runs only once for this visit.
                mHandler.removeCallbacks(mRunable);
                ReportHelper.reportClickPass();
                toMainPage();
            }
        });
        DensityUtils.onSplashShown(this);
    }

    private void initView() {
        mVsGuide = (ViewStub) findViewById(R.id.vs_guide);
    }

    private void doRandomImgLogic() {
        try {
            Bitmap bitmap = splashModel.loadRandomSplashBitmap();
            // A null bitmap means no usable cached picture, so the splash is skipped and the
            // activity finishes.
            if (bitmap == null) {
                toMainPage();
                return;
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            mIvPoster.setBackground(bitmapDrawable);
        } catch (Exception e) {
            toMainPage();
        }
    }

    private void toLoginPage() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void toMainPage() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        DensityUtils.onLeave(this);
        // Passing 0 for both animations makes the switch to the main page instant; finish removes
        // the splash from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private void initStatusBar() {
        // 设置屏幕只能为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mHelper = new com.tencent.app.SwipeBackHelper(this);
        mHelper.setupSwipeBack();

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(Color.parseColor("#ffffff"));

        // 初始化状态栏, 4.4与5.0以上设置方式不一致
        if (BaseActivity.hasKitKat() && !BaseActivity.hasLollipop()) {
            // On KitKat only the translucent-status flag is available, so the status bar is made
            // translucent over the content.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (BaseActivity.hasLollipop()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            // The content is laid out under the status bar, and Color.TRANSPARENT makes the bar
            // fully transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        DensityUtils.onStatusBarInited(this);
    }
}
