/*
 * Shows the login screen, with an animated background and one button that starts WX authorization
 * through the LoginManager singleton. A click swaps the button for a waiting layout and schedules
 * a 10-second runnable that swaps it back. A failure callback also restores the button, while
 * success clears the manager callback and opens MainActivity. The activity registers as the
 * manager's callback in onCreate and again on each click; onDestroy clears that callback and any
 * pending handler posts. Page exposure is reported between onResume and onPause.
 */
package com.tencent.txentertainment.loginpage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.app.BaseActivity;
import com.tencent.app.SwipeBackHelper;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.HomeTimeReporter;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Properties;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {
        protected SystemBarTintManager tintManager;
        String mPageName = "";
    private static final String TAG = LoginActivity.class.getSimpleName();
    private static final int QUICK_LOGIN_QQ_REQUEST = 2;
    /**
     * Intent extra key for an optional message, shown once as a toast in onCreate; a null or empty
     * value shows nothing.
     */
    public static final String LOGIN_TIPS="Login_TIPS";
    /**
     * Created in onCreate, used to post the clock timeout in onClick, and emptied in onDestroy.
     */
    private Handler mHandler;
    private LinearLayout mLayoutWait;
    private View mBtnLogin;
    private ImageView iv_bg;
    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initStatusBar();
        setContentView(R.layout.activity_login);
            LogUtil.info(TAG, "onCreate");
        initView();
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.login_scal);
        iv_bg.setAnimation(operatingAnim);

        operatingAnim.start();
        mHandler = new Handler();
        // The manager keeps a single callback, so this registration replaces any listener another
        // screen set.
        LoginManager.getInstance().setCallback(mOnAuthorizeLoginListener);

        String tips=getIntent().getStringExtra(LOGIN_TIPS);
        if (tips!=null&&!tips.isEmpty()){
            Toast.makeText(this,tips,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
            ReportHelper.reportExposeLoginPage();
        		StatisticsReporter.reportPageBegin(this, "expos_login_page");
        super.onResume();
    }

    @Override
    protected void onPause(){
        StatisticsReporter.reportPageEnd(this, "expos_login_page");
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtil.info(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Adapts LoginManager results to this screen: success leaves for MainActivity, and failure
     * resets the button.
     */
    private LoginManager.LoginCallback mOnAuthorizeLoginListener = new LoginManager.LoginCallback() {
        @Override
        public void onAuthorizeSuccess(AuthType authType) {
            AuthorizeSuccess();
        }

        @Override
        public void onAuthorizeFail(AuthType authType, final int code, String errorInfo) {
            if (authType == AuthType.WX) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The codes come from LoginManager: authWithWx sends -5 when WX is not
                        // installed, and handleCodeResult sends -2 on cancel or denial. Any other
                        // code, such as a server error, gets the generic retry toast.
                        switch (code) {
                            case -5:
                                Toast.makeText(LoginActivity.this, "请先安装微信", Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(LoginActivity.this, "您取消了登录", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Runs for every auth type, so a non-WX failure still resets the view, but without a
            // toast.
            AuthorizeFail();
        }
    };

    private void initView() {
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
        mLayoutWait = (LinearLayout) findViewById(R.id.ll_loginwait);
        iv_bg=(ImageView)findViewById(R.id.iv_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null) {
            // Passing null removes every pending post, including the clock timeout, so it cannot
            // touch the views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        LoginManager.getInstance().clearCallback();
    }


    /**
     * Restores the login button 10 seconds after a click, whatever the outcome; only onDestroy
     * cancels it.
     */
    Runnable clock = new Runnable() {
        @Override
        public void run() {
                    switchView(false);
        }
    };

    @Override
    public void onClick(View v) {
        if(null != v) {
            StatisticsReporter.reportEvent("login_btn_click", (Properties) null);
            // Each click posts another clock, so repeated clicks queue several timeouts.
            mHandler.postDelayed(clock, 10000);
            switch (v.getId()) {
                case R.id.btn_login: {
                    HomeTimeReporter.getInstance().markOpenWx();
                    ReportHelper.reportClickWxLogin();
                    switchView(true);
                    // Re-registering makes this screen the manager's listener again, even if
                    // another screen replaced it after onCreate.
                    LoginManager.getInstance().setCallback(mOnAuthorizeLoginListener);
                    LoginManager.getInstance().authWithWx();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * true shows the waiting layout and hides the button, and false does the reverse; null views
     * are skipped.
     */
    private void switchView(boolean isShowReq) {
        if(isShowReq) {
            if(null != mLayoutWait) {
                mLayoutWait.setVisibility(View.VISIBLE);
            }
            if(null != mBtnLogin) {
                mBtnLogin.setVisibility(View.GONE);
            }
        } else {
            if(null != mLayoutWait) {
                mLayoutWait.setVisibility(View.GONE);
            }
            if(null != mBtnLogin) {
                mBtnLogin.setVisibility(View.VISIBLE);
            }
        }
    }

     private void AuthorizeSuccess() {
         LogUtil.info(TAG, "onAuthorizeSuccess");
     	 // Clears the manager callback before leaving, so later results no longer reach the
     	 // finishing activity.
     	 LoginManager.getInstance().clearCallback();
         toMainPage();
     }

     private void AuthorizeFail() {
        	StatisticsReporter.reportError(this, "失败");
            switchView(false);
     }

     public void toMainPage() {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the login screen, so pressing back in MainActivity does not return
            // here.
            finish();
     }

     private void initStatusBar() {
        mPageName = "LoginActivity";
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mHelper = new SwipeBackHelper(this);
		mHelper.setupSwipeBack();

		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setStatusBarTintColor(Color.parseColor("#ffffff"));

		// KitKat up to Lollipop uses a translucent status bar. Lollipop and later lay out behind
		// the bar and draw its background with a transparent colour.
		if (BaseActivity.hasKitKat() && !BaseActivity.hasLollipop()) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else if (BaseActivity.hasLollipop()) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}
}
