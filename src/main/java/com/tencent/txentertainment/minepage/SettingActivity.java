/*
 * Settings screen that routes taps to feedback, about, sharing and default-tab pages, and keeps
 * the push switch in step with the system notification setting and a server-side user config. It
 * also lets the user log out or switch the backend. The current backend is the "ADDRESS"
 * preference, which the static is*IP checks compare against the online, debug and dev addresses,
 * and the matching one of three buttons is highlighted. Logging out and switching environments
 * both go through realLogout, whose listener re-authenticates as a tourist and then finishes the
 * screen. When isChangeEnv was set, the app is restarted first. Requests are cancelled in onStop
 * and onDestroy.
 */
package com.tencent.txentertainment.minepage;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.login.wechat.LoginIntentHandler;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.CryptoUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.UserConfigOutBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.resolver.GetUserConfigResolver;
import com.tencent.txentertainment.resolver.LogOutResolver;
import com.tencent.txentertainment.resolver.SaveUserConfigResolver;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.splash.SplashActivity;
import com.tencent.txentertainment.uicomponent.dialog.MainTabSetDialog;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.NotificationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.PreferenceUtils;
import com.tencent.utils.SystemUtils;
import com.tencent.utils.dialog.DialogBuilder;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * A new resolver is created on each logout attempt, and the field keeps it so onDestroy can
     * cancel its request.
     */
    private LogOutResolver logoutResolver;

    private SwitchCompat mSCswitch;
    private TextView mDefaultTabName;

    private TextView mDevBtn;
    private TextView mTestBtn;
    private TextView mOnLineBtn;

    private Button mBtnDemo;

    /**
     * Push-config resolvers are created in initView and cancelled in onStop.
     */
    private SaveUserConfigResolver mSaveUserConfigOutResolver;
    private GetUserConfigResolver mGetUserConfigOutResolver;

    /**
     * This channel-share page is used when the backend is not online, and share2UrlPublic is used
     * when isOnlineIP is true.
     */
    private String share2Url = "http://test.app.example/bikanvideo/hybridPages/uploadResource/index.html";//频道共享测试地址
    private String share2UrlPublic = "https://www.video.example/bikanvideo/hybridPages/uploadResource/index.html";

    /**
     * An environment switch sets this just before realLogout, and ChangeTourist reads it to decide
     * whether to restart the app, then clears it.
     */
    private boolean isChangeEnv = false;

    @Override
    protected String getPageName() {
        return "expose_setting";
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.info(TAG, "onResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info(TAG, "OnCreate");

        setContentView(R.layout.fragment_setting);

        initView();
    }

    /**
     * Wires the click targets, fits the visible rows to the login type, highlights the current
     * environment, sets up the push switch and shows the saved default tab. Both resolvers must
     * exist before CheckPushStatus runs, because that call may send a request at once.
     */
    private void initView() {
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.rl_my_share).setOnClickListener(this);//我的共享
        findViewById(R.id.rl_res_share).setOnClickListener(this);//频道共享
        findViewById(R.id.rl_video_share).setOnClickListener(this);
        findViewById(R.id.rl_default_tab).setOnClickListener(this);
        TextView mTitle = findViewById(R.id.title_name);
        if (mTitle != null) {
            mTitle.setText("设置");
            // A long press shows the user id in the title, and returning false leaves the event
            // unconsumed.
            mTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((TextView)v).setText(""+GlobalInfo.mUserId);
                    return false;
                }
            });
        }

        TextView logout = findViewById(R.id.tv_logout);

        TextView mErrorReport = findViewById(R.id.mTvReportError);
        if(mErrorReport != null){
            mErrorReport.setVisibility(View.GONE);
        }

        // Tourists get no logout or feedback row, and onDataChanged shows both again after a
        // successful login change.
        if(GlobalInfo.getAuthType() == AuthType.Tourist){
            logout.setVisibility(View.GONE);
            View feekBack = findViewById(R.id.rl_feedback);
            if(feekBack != null){
                feekBack.setVisibility(View.GONE);
                View feekLine = findViewById(R.id.rl_feedback_line);
                if(feekLine != null){
                    feekLine.setVisibility(View.GONE);
                }
                feekBack.setOnClickListener(this);
            }
        }else {
            logout.setVisibility(View.VISIBLE);
            logout.setOnClickListener(this);
        }

        // The three environment buttons start hidden, and only their highlight is updated below.
        mDevBtn = findViewById(R.id.tv_dev);
        mDevBtn.setVisibility(View.GONE) ;
        mDevBtn.setOnClickListener(this);
        mTestBtn = findViewById(R.id.tv_test);
        mTestBtn.setVisibility(View.GONE) ;
        mTestBtn.setOnClickListener(this);

        mOnLineBtn = findViewById(R.id.tv_online);
        mOnLineBtn.setVisibility(View.GONE) ;
        mOnLineBtn.setOnClickListener(this);

        // Online is checked first, and isOnlineIP is true when no address is stored, so a fresh
        // install highlights the online button. An address matching neither the online nor the
        // debug address falls through to dev.
        if(isOnlineIP()) onLineBtnEnable();
        else if(isTestIP()) testBtnEnable();
        else devBtnEnable();

        mSCswitch = findViewById(R.id.sc_pushSwitch);
        mSCswitch.setThumbDrawable(getResources().getDrawable(R.drawable.white_c));
        mSCswitch.setTrackResource(R.drawable.track);
        // The listener reports a statistics event and saves the push flag on each state change,
        // including changes made by setChecked in code.
        mSCswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Properties prop = new Properties();
                // Unchecking here runs this listener again at once with isChecked false, which
                // reports OFF and sends push_flag 0. This outer call then returns, so only that
                // one save is in flight.
                if (isChecked){
                    // Turning the switch on is refused while system notifications are off: the
                    // switch is flipped back and a dialog explains where to enable them.
                    if (!NotificationUtils.isNotificationEnabled(SettingActivity.this)){
                        mSCswitch.setChecked(false);
                        ShowTipDialog();
                        return;
                    }
                    prop.setProperty("PUSH_BUTTON", "ON");
                }
                else
                {
                    prop.setProperty("PUSH_BUTTON", "OFF");
                }
                StatisticsReporter.reportEvent("PUSH_EVENT_BUTTON", prop);
                ReportPushStatus(isChecked);
            }
        });
        mGetUserConfigOutResolver = new GetUserConfigResolver();
        mSaveUserConfigOutResolver = new SaveUserConfigResolver();
        CheckPushStatus();

        mBtnDemo = findViewById(R.id.mBtnDemo);
        mBtnDemo.setVisibility(View.GONE);

        mDefaultTabName = findViewById(R.id.tv_current_default_tab);
        // The stored index picks the label: 0 gives RECOMMEND_TAB, 1 gives JAPAN_TAB, and any
        // other value, such as 2 or 7, gives US_TAB.
        int index = PreferenceUtils.getInt(this, "home_main_tab_set");
        mDefaultTabName.setText(index == 0 ? AppConstants.TabNames.RECOMMEND_TAB : index == 1 ? AppConstants.TabNames.JAPAN_TAB : AppConstants.TabNames.US_TAB);
    }

    /**
     * With system notifications off, the switch is forced off without asking the server. Otherwise
     * the server config decides: push_flag 1 means on and any other value means off, while a null
     * config or an error leaves the switch unchanged. If the result changes the switch state, the
     * change listener fires and saves the same flag back.
     */
    private void CheckPushStatus(){
        if (!NotificationUtils.isNotificationEnabled(SettingActivity.this) && mSCswitch != null) {
            mSCswitch.setChecked(false);
        } else {
            mGetUserConfigOutResolver.sendRequest(new MessageListener<Object, UserConfigOutBean, Boolean>() {
                @Override
                public void onResponse(JsonMessageRequest<Object, UserConfigOutBean, Boolean> request, Boolean aBoolean, UserConfigOutBean userConfigOutBean) {
                    if (userConfigOutBean != null) {
                        if (userConfigOutBean.push_flag == 1) {
                            mSCswitch.setChecked(true);
                        } else {
                            mSCswitch.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(JsonMessageRequest<Object, UserConfigOutBean, Boolean> request, RequestError error) {

                }
            });
        }
    }

    /**
     * Maps the switch state to push_flag 1 or 0 and saves it, and only a failure is surfaced, as a
     * log line and a toast.
     */
    private void ReportPushStatus(boolean isChecked){
        int push_flag = 0;
        if (isChecked)
            push_flag = 1;
        UserConfigOutBean userConfigOutBean = new UserConfigOutBean(null, push_flag);
        mSaveUserConfigOutResolver.sendRequest(new MessageListener<Object, Object, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean aBoolean, Object o) {

            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError error) {
                LogUtil.info(TAG, "ReportPushStatus|保存推送设置失败:" + request);
                Toast.makeText(SettingActivity.this, "推送设置保存失败", Toast.LENGTH_SHORT).show();
            }
        }, userConfigOutBean, 2);
    }

    /**
     * Shown when the user tries to enable push without system permission. Both buttons report
     * which one was chosen, and the positive one also opens the system notification settings.
     */
    private void ShowTipDialog(){
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.init();
        dialog.setMessage("系统设置中\"通知->必看影视\"未开启\n请前往设置");
        dialog.setMessageColor(Color.rgb(255, 0, 0));
        dialog.setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationUtils.openNotificationSettings(SettingActivity.this);
                Properties prop = new Properties();
                prop.setProperty("BUBBLE_CLICK", "SETTING");
                StatisticsReporter.reportEvent("PUSH_EVENT_BIBLE", prop);
            }
        });
        dialog.setButtonColor(Color.rgb(0, 0, 255));
        dialog.setNegativeButton("暂时不用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Properties prop = new Properties();
                prop.setProperty("BUBBLE_CLICK", "OFF");
                StatisticsReporter.reportEvent("PUSH_EVENT_BIBLE", prop);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_default_tab:
                // This callback only refreshes the label, using the same 0, 1 or other mapping as
                // initView.
                MainTabSetDialog.showMainTabSelectDialog(new MainTabSetDialog.TabSelectListener() {

                    @Override
                    public void onTabSelected(int tabIndex, String tabName) {
                        mDefaultTabName.setText(tabIndex == 0 ? AppConstants.TabNames.RECOMMEND_TAB : tabIndex == 1 ? AppConstants.TabNames.JAPAN_TAB : AppConstants.TabNames.US_TAB);
                    }
                });
                break;

            case R.id.rl_feedback:
                WebviewActivity.launch(this, getFeekBackUrl(), "用户反馈",false);
                break;

            // Shows an information dialog and reports a click event with type "2", and no page is
            // opened.
            case R.id.rl_video_share:/*上传视频点击直接弹框*/
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(SettingActivity.this);
                normalDialog.setMessage("欢迎登录必看官网www.video.example，上传你的视频爆料");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog.create().show();

                Properties props = new Properties();
                props.setProperty("type","2");

                StatisticsReporter.reportEvent("click_submit_video",props);
                break;

            // Tourists are asked to log in by broadcast instead of opening the page. Logged-in
            // users get the public or the test share page depending on the current backend, and
            // the click event is reported in both cases.
            case R.id.rl_res_share:
                if(GlobalInfo.getAuthType() == AuthType.Tourist){
                    LoginReceiver.requestLogin();//广播请求登录
                }else {
                    if(isOnlineIP()){
                        String title = "资源共享";
                        BiKanH5WebviewActivity.launchBiKanH5(SettingActivity.this, share2UrlPublic, title);
                    }else {
                        String title = "资源共享";
                        BiKanH5WebviewActivity.launchBiKanH5(SettingActivity.this, share2Url, title);
                    }
                }
                // props is the variable declared in the video-share case; the cases of one switch
                // share a scope, so it is assigned here, not redeclared.
                props = new Properties();
                props.setProperty("type","2");
                StatisticsReporter.reportEvent("click_tiaomu",props);
                break;
            case R.id.rl_my_share:

                // Builds the current user's own profile from GlobalInfo and opens their share
                // list.
                ShareUserBean bean = new ShareUserBean();
                bean.setUserId(GlobalInfo.mUserId);
                bean.setNickName(GlobalInfo.mUserName);
                bean.setHeadImgUrl(GlobalInfo.mUserAvatarUrl);
                ShareUserActivity.actionStart(this, bean);

                StatisticsReporter.reportEvent("click_share_list", (Properties)null);
                break;
            case R.id.rl_about:
                AboutActivity.actionStart(this);
                break;

            case R.id.tv_logout:
                logout();
                break;

            // If the backend is already online, this only shows a notice. Otherwise, after
            // confirmation, the address comes from the ONLINE_ADDRESS manifest meta-data, with the
            // built-in online address as fallback.
            case R.id.tv_online:
                if (isOnlineIP()) {
                    DialogUtils.showConfirmDialog(this, "", "当前您已经在正式环境了", R.color.common_blue);
                }else {
                    DialogUtils.showTwoButtonDialogWithIndex(
                            this,
                            "您确实要切换到正式环境吗？",
                            "取消",
                            "确定",
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onPositive() {
                                    String onlineAddress = AppInfoUtils.getMetaData(AppContext.getContext(), "ONLINE_ADDRESS", AppInfoUtils.getOnlineAddress(AppContext.getContext()));
                                    PreferenceUtils.putString(SettingActivity.this, "ADDRESS", onlineAddress);
                                    PreferenceUtils.putString(SettingActivity.this, "APPID", "WX_ONLINE_APP_ID");
                                    // The login app id is read back from the preference just
                                    // written, so the handler matches what was stored.
                                    LoginIntentHandler.setWxAppId(SettingActivity.this, PreferenceUtils.getString(SettingActivity.this, "APPID", "WX_ONLINE_APP_ID"));
                                    onLineBtnEnable();
                                    isChangeEnv = true;
                                    // isChangeEnv must be set before realLogout so that the
                                    // tourist re-login restarts the app on the new address.
                                    realLogout();
                                }

                                @Override
                                public void onNegative() {

                                }
                            },
                            R.color.common_blue
                    );
                }
                break;

            case R.id.tv_test:
                if (isTestIP()) {
                    DialogUtils.showConfirmDialog(this, "", "当前您已经在测试环境了", R.color.common_blue);
                }else {
                    DialogUtils.showTwoButtonDialogWithIndex(
                            this,
                            "您确实要切换到测试环境吗？",
                            "取消",
                            "确定",
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onPositive() {
                                    // The test switch stores the debug address and shares the test
                                    // app id with the dev switch.
                                    PreferenceUtils.putString(SettingActivity.this, "ADDRESS", AppInfoUtils.getDebugAddress(AppContext.getContext()));
                                    PreferenceUtils.putString(SettingActivity.this, "APPID", "WX_TEST_APP_ID");
                                    LoginIntentHandler.setWxAppId(SettingActivity.this, PreferenceUtils.getString(SettingActivity.this, "APPID", "WX_TEST_APP_ID"));
                                    testBtnEnable();
                                    isChangeEnv = true;
                                    realLogout();
                                }

                                @Override
                                public void onNegative() {

                                }
                            },
                            R.color.common_blue
                    );
                }
                break;

            case R.id.tv_dev:
                if (isDevIP()) {
                    DialogUtils.showConfirmDialog(this, "", "当前您已经在开发环境了", R.color.common_blue);
                }else {
                    DialogUtils.showTwoButtonDialogWithIndex(
                            this,
                            "您确实要切换到开发环境吗？",
                            "取消",
                            "确定",
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onPositive() {
                                    // Mirrors the test switch but stores the dev address.
                                    PreferenceUtils.putString(SettingActivity.this, "ADDRESS", AppInfoUtils.getDevAddress(AppContext.getContext()));
                                    PreferenceUtils.putString(SettingActivity.this, "APPID", "WX_TEST_APP_ID");
                                    LoginIntentHandler.setWxAppId(SettingActivity.this, PreferenceUtils.getString(SettingActivity.this, "APPID", "WX_TEST_APP_ID"));
                                    devBtnEnable();
                                    isChangeEnv = true;
                                    realLogout();
                                }

                                @Override
                                public void onNegative() {

                                }
                            },
                            R.color.common_blue
                    );
                }
                break;
        }
    }


    /**
     * Users with a name are identified by that name and their open id, falling back to the numeric
     * user id when the open id is empty. Users without a name get a guest label and the session
     * id. The avatar URL is sized to middle, and all parts go to CryptoUtils.buildSupportUrl with
     * the feedback product and key constants.
     */
    private String getFeekBackUrl(){
        String name;
        String openId;

        if (GlobalInfo.mUserName != null && !GlobalInfo.mUserName.isEmpty()) {
            name = GlobalInfo.mUserName;
            openId = GlobalInfo.mOpenId;
            if(StringUtils.isEmpty(GlobalInfo.mOpenId))
            {
                openId = String.valueOf(GlobalInfo.mUserId);
            }
        }else {
            name = "游客";
            openId = GlobalInfo.mUserSessionId;
        }

        String feedBackUrl = CryptoUtils.buildSupportUrl(
                "FEEDBACK_PRODUCT_ID",
                "FEEDBACK_SECRET",
                PhotosUrlUtils.getSizedUrl(GlobalInfo.mUserAvatarUrl, PhotosUrlUtils.Size.MIDDLE),
                name,
                openId);
        return feedBackUrl;
    }



    /**
     * True only when the stored address equals the debug address, and this read passes no default.
     */
    public static boolean isTestIP() {
        return (PreferenceUtils.getString(AppContext.getContext(), "ADDRESS").equals(AppInfoUtils.getDebugAddress(AppContext.getContext())));
    }

    /**
     * An empty stored address, which is what the "" default gives when nothing is stored, counts
     * as online. Otherwise the stored value must equal the online address.
     */
    public static boolean isOnlineIP() {
        return StringUtils.isEmpty(PreferenceUtils.getString(AppContext.getContext(),"ADDRESS",""))
                ? true :  (PreferenceUtils.getString(AppContext.getContext(), "ADDRESS").equals(AppInfoUtils.getOnlineAddress(AppContext.getContext())));
    }

    public static boolean isDevIP() {
        // True when the stored address, read with a "" default, equals the dev address.
        String ip = PreferenceUtils.getString(AppContext.getContext(), "ADDRESS", "");
        if(StringUtils.isEmpty(ip)){

        }
        return (ip.equals(AppInfoUtils.getDevAddress(AppContext.getContext())));

    }

    /**
     * Each *BtnEnable gives its own button the nav-bar color and white text and resets the other
     * two to white with the unselected text color, so exactly one of the three looks selected.
     */
    private void devBtnEnable() {
        mDevBtn.setBackgroundColor(getResources().getColor(R.color.NAV_BAR));
        mDevBtn.setTextColor(getResources().getColor(android.R.color.white));

        mTestBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mTestBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));

        mOnLineBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mOnLineBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));
    }

    private void testBtnEnable() {
        mTestBtn.setBackgroundColor(getResources().getColor(R.color.NAV_BAR));
        mTestBtn.setTextColor(getResources().getColor(android.R.color.white));

        mOnLineBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mOnLineBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));

        mDevBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mDevBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));
    }

    private void onLineBtnEnable() {
        mOnLineBtn.setBackgroundColor(getResources().getColor(R.color.NAV_BAR));
        mOnLineBtn.setTextColor(getResources().getColor(android.R.color.white));

        mTestBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mTestBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));

        mDevBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        mDevBtn.setTextColor(getResources().getColor(R.color.pc_unSlc_col));


    }

    /**
     * Asks for confirmation, and only the positive button goes on to realLogout.
     */
    private void logout() {
        DialogUtils.showTwoButtonDialogWithIndex(this,
                "您确实要退出登录？", "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositive() {
                        realLogout();
                    }

                    @Override
                    public void onNegative() {

                    }
                }, R.color.common_blue);

    }

    /**
     * Shared by user logouts and environment switches. Success moves on to the tourist login,
     * while failure only logs and toasts, leaving the screen open and isChangeEnv as it was.
     */
    private MessageListener<Object, Object, Boolean> mMessageListener = new MessageListener<Object, Object, Boolean>() {
        @Override
        public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean aBoolean, Object o) {
            LogUtil.info(TAG, "mMessageListener|注销登录成功:" + request);
            ChangeTourist();
        }

        @Override
        public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError error) {
            LogUtil.info(TAG, "mMessageListener|注销登录失败:" + request);
            Toast.makeText(SettingActivity.this, "注销登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Replaces any earlier resolver, so onDestroy cancels only the latest logout request.
     */
    private void realLogout() {
        logoutResolver = new LogOutResolver();
        logoutResolver.sendRequest(mMessageListener);
    }

    /**
     * 退出登录之后，需要自动再登录一次，变为游客
     */
    private void ChangeTourist() {
        // The callback is registered before authAsTourist is called, and onDestroy clears it
        // again.
        LoginManager.getInstance().setCallback(new LoginManager.LoginCallback() {
            @Override
            public void onAuthorizeSuccess(AuthType authType) {
                //发送user改变的event
                EventBus.getDefault().post(new LoginChangeEvent(true, GlobalInfo.getAuthType()));
                if (isChangeEnv) {
                    SystemUtils.restartApp(getApplicationContext(), SplashActivity.class);
                    isChangeEnv = false;
                }
                finish();
            }

            @Override
            public void onAuthorizeFail(AuthType authType, int i, String msg) {
                Toast.makeText(SettingActivity.this, "退出登录失败", Toast.LENGTH_SHORT).show();
            }
        });
        LoginManager.getInstance().authAsTourist();
    }

    @Override
    protected void onStop() {
        // Pending push-config requests are cancelled each time the screen stops, not only when it
        // is destroyed.
        super.onStop();
        if (mGetUserConfigOutResolver != null) {
            mGetUserConfigOutResolver.cancelAllRequest();
        }
        if (mSaveUserConfigOutResolver != null) {
            mSaveUserConfigOutResolver.cancelAllRequest();
        }
    }

    @Override
    protected void onDestroy() {
        // The logout request and the LoginManager callback are kept until destroy, so a logout
        // begun before the screen stops can still finish.
        super.onDestroy();
        if (logoutResolver != null) {
            logoutResolver.cancelAllRequest();
        }
        LoginManager.getInstance().clearCallback();
    }

    /**
     * After a successful login change, shows again the logout and feedback rows that initView
     * hides for tourists and rewires their clicks. Failed changes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginChangeEvent event) {
        if (event.isLoginChangeSuccess) {
            TextView logout = findViewById(R.id.tv_logout);
            if(logout != null){
                logout.setVisibility(View.VISIBLE);
                logout.setOnClickListener(this);
            }

            View feekBack = findViewById(R.id.rl_feedback);
            if(feekBack != null){
                feekBack.setVisibility(View.VISIBLE);
                feekBack.setOnClickListener(this);
            }

            View feekLine = findViewById(R.id.rl_feedback_line);
            if(feekLine != null){
                feekLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
