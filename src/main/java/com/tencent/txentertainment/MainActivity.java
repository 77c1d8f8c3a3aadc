/*
 * Hosts the app's bottom-tab shell: one fragment at a time is shown in fl_container, and the tab
 * icons and labels are kept in step with the selected tab. On create it builds the tab views,
 * registers a connectivity receiver and starts background splash and share-user loading. If no
 * session id exists, it plays a looping loading video and logs in as a tourist, and the
 * user-dependent setup runs only after that login succeeds. That setup fetches config, registers
 * push, starts the network monitor and asks an UpdateManager for app, video and feed update
 * checks. Deep-link URIs and PAGE_TAG extras arriving at create or in onNewIntent are routed to
 * pages or tabs, and EventBus events can repeat the update checks or clear the unread badge.
 */
package com.tencent.txentertainment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.BaseFragment;
import com.tencent.badge.BadgeManager;
import com.tencent.badge.BadgeView;
import com.tencent.bugreport.BugReporter;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.reporting.upload.LogUploader;
import com.tencent.service.ToolsService;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.AppConfigFetcher;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.apputils.HomeTimeReporter;
import com.tencent.txentertainment.apputils.PageRouter;
import com.tencent.txentertainment.bean.AppVersionReponseBean;
import com.tencent.txentertainment.bean.PageRouterMode;
import com.tencent.txentertainment.bean.VideoUpdateReponseBean;
import com.tencent.txentertainment.broadcastreceiver.NetWorkChangeReceiver;
import com.tencent.txentertainment.discover.HomeDataLoader;
import com.tencent.txentertainment.everythinghouse.EveryThingContainerFragment;
import com.tencent.txentertainment.home.HomeFragment;
import com.tencent.txentertainment.loginpage.LoginManager;
import com.tencent.txentertainment.model.ChannelInfo;
import com.tencent.txentertainment.model.StartState;
import com.tencent.txentertainment.personalcenter.PcFragment;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentertainment.shortvideo.ShortVideoListFragment;
import com.tencent.txentertainment.splash.SplashModel;
import com.tencent.txentertainment.xinge.XingeHelper;
import com.tencent.txentertainment.xinge.XingeJumpDispatcher;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.NotificationUtils;
import com.tencent.utils.PermissionChecker;
import com.tencent.utils.PreferenceUtils;
import com.tencent.utils.SystemUtils;
import com.tencent.utils.ThreadUtils;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the tab containers route taps to onClick; the activity keeps
 * the single current fragment and tab id that switchFragment updates.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Preference keys for the last feed and video update times; AdditionalWork and the EventBus
     * handlers read them with a default of 0 and pass them to UpdateManager.
     */
    private static final String SP_EVE_LASTTIME = "SP_EVE_LASTTIME";
    private static final String SP_LASTTIME = "SP_LASTTIME";

    private static int REQUEST_CODE_FOR_SETTING = 1;
    /**
     * Window in milliseconds within which a second tap on the same view counts as a double tap in
     * doubleClickCheck.
     */
    private static final int CLICK_INTERVAL = 800;
    private static final String SCHEMA = "txent";

    /**
     * These serve both as fragment tags in the FragmentManager and as PAGE_TAG extra values, so
     * the tag passed to switchFragment is how an existing fragment is found again.
     */
    public static final String MAINPAGE_HOME = "home";
    public static final String MAINPAGE_FRIENDS = "friends";
    public static final String MAINPAGE_MINE = "mine";
    public static final String EVERYTHING = "everything";
    private IconFontTextView mDiscover;
    private IconFontTextView mIconHome;
    private IconFontTextView mIconPersonal;
    private LinearLayout mTabHome;
    private LinearLayout mTabDiscover;
    private FrameLayout mTabPersonal;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mPressedTime;

    /**
     * Id of the selected tab container; 0 matches no tab, so the first switchFragment call in
     * initView always performs a transaction.
     */
    private int currentTabid = 0;
    private Fragment mCurrentFragment;
    private IconFontTextView mIconEveryThing;
    private FrameLayout mTabEverything;

    /**
     * When true, switchFragment rebuilds the target fragment with replace even if one with that
     * tag exists or the tab is already selected, then clears the flag.
     */
    protected boolean needRefresh;

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Last click time per view id, read and written only by doubleClickCheck.
     */
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();
    private PermissionChecker mPermissionUtils;

    /**
     * Created in AdditionalWork and null until then, such as while tourist login is pending;
     * onResume and the EventBus handlers check it before use.
     */
    private UpdateManager mGlobalBusinessUtil;
    private BadgeView mBadgeView;

    private Handler mHandler;
    private TextView mTextHome;
    private TextView mTextEverything;
    private TextView mTextDiscover;
    private TextView mTextPersonal;
    private ShortVideoListFragment mShortVideoListFragment;

    @Override
    public void onBackPressed() {
        // Back listeners get the first chance; only when none consumes the press does the
        // two-press exit apply. Example: a press at 10000 ms with mPressedTime 0 differs by more
        // than 2000, so the toast shows and 10000 is stored; a press at 11500 is 1500 later and
        // exits.
        if (!checkBackListeners()) {
            long mNowTime = System.currentTimeMillis();//获取第一次按键时间
            if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
                Toast.makeText(this, "再按一次退出必看影视", Toast.LENGTH_SHORT).show();
                mPressedTime = mNowTime;
            } else {//退出程序
                super.onBackPressed();
            }
        }
    }

    /**
     * Starts this activity with a PAGE_TAG extra that getIntentData maps to a tab; a non-Activity
     * context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void actionStart(Context context, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PAGE_TAG", value);
        context.startActivity(intent);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntentData and later getIntent calls see the new extras
        // rather than the launch intent.
        setIntent(intent);
        dispatch(intent.getData());
        // Resets the home, discover and personal glyphs to their normal form, then restores the
        // pressed glyph for whichever tab is current.
        mIconHome.setText(getString(R.string.fg_home_normal));
        mDiscover.setText(getString(R.string.fg_find_normal));
        mIconPersonal.setText(getString(R.string.fg_mine_normal));
        if (currentTabid == R.id.ll_tabbar_home) {
            mIconHome.setText(getString(R.string.fg_home_press));
        }
        else if (currentTabid == R.id.ll_tabbar_discover) {
            mDiscover.setText(getString(R.string.fg_find_press));
        }
        else if (currentTabid == R.id.ll_tabbar_mine) {
            mIconPersonal.setText(getString(R.string.fg_mine_press));
        }
        // Each new intent handles any pending push jump message and counts another visit to this
        // page.
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        StatisticsReporter.report("UV_MainActivity", (Properties) null);
        getIntentData();
        LogUtil.info(TAG, "onNewIntent");
    }

    private void dispatch(Uri uri) {
        if (uri == null) {
            return;
        }
        String PATH = uri.getAuthority();
        if (!StringUtils.isEmpty(PATH)) {
            PageRouterMode pageRouterMode = new PageRouterMode();
            pageRouterMode.setPath(PATH);
            String id = uri.getQueryParameter("id");
            pageRouterMode.setId(id);
            PageRouter.route(this, pageRouterMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On KitKat devices below Lollipop the translucent bar is turned off; the flag is set
        // before super.onCreate runs.
        if (BaseActivity.hasKitKat() && !BaseActivity.hasLollipop()) {
            needTransBar = false;
        }
        super.onCreate(null);
        setContentView(R.layout.activity_main);


        // initView must run before noneUserIdInitWork, because getIntentData there may call
        // switchFragment, which uses the tab views and recolors them.
        initView();

        //关闭右划屏幕退出功能
        setSwipeBackEnable(false);
        //不需要用户登录
        noneUserIdInitWork();

        // Without a session id the user-dependent setup is deferred until tourist login succeeds;
        // with one it runs at once.
        if (GlobalInfo.mUserSessionId.isEmpty()) {
            initTouristLoadingAndExceptionView();
        } else {
            needUserIdInitWork();
        }

        // A deep link carried by the launching intent is routed only after the tabs and setup
        // above are in place.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        dispatch(uri);
    }

    /**
     * 需要用户登录后才能有用户Id才能进行的初始化
     */
    private void needUserIdInitWork() {
        AdditionalWork();
    }

    /**
     * 不需要用户登录后才能有用户Id才能进行的初始化
     */
    private void noneUserIdInitWork() {
        // The receiver registered here is unregistered in onDestroy, so the two stay paired for
        // the activity's lifetime.
        registerBkReceiver();

        //处理push等页面唤醒参数
        getIntentData();
        getFakeShareUsers();
        //检测启动sp 刷新
        checkUpdateSplashIMG();
    }
    //检测启动sp 刷新
    private void checkUpdateSplashIMG() {
        // Runs off the main thread: the stored SP_TIMESTAMP is passed to SplashModel.fetchSplash,
        // and any exception is dropped so a failed splash refresh cannot end the app.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String time = PreferenceUtils.getString(MainActivity.this, "SP_TIMESTAMP");
                    SplashModel model = new SplashModel(MainActivity.this);
                    model.fetchSplash(time);
                } catch (Exception e) {

                }
            }
        });
    }

    private void getFakeShareUsers() {
        // Loads share-user resource files on a background thread with the application context
        // rather than the activity.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ShareUserModelImpl model = new ShareUserModelImpl();
                model.loadResFiles(getApplicationContext());
            }
        });
    }

    private NetWorkChangeReceiver mNetWorkReceiver;

    private void registerBkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mNetWorkReceiver = new NetWorkChangeReceiver();
        registerReceiver(mNetWorkReceiver,filter);
    }

    private void unRegisterBkReceiver() {
        unregisterReceiver(mNetWorkReceiver);
    }

    /**
     * 获取调取直接启动MainActivity需要的参数
     */
    private void getIntentData() {
        // Maps PAGE_TAG to a tab: mine to the personal tab, friends to the discover tab and
        // everything to the everything tab; home, empty, null or unknown values leave the current
        // tab. Any exception while reading the extra is logged and ends the method.
        String PAGE_TAG;
        try {
            PAGE_TAG = getIntent().getStringExtra("PAGE_TAG");
        } catch (Exception e) {
            LogUtil.error(TAG, "getIntentData|抛出异常|" + e.getMessage());
            return;
        }
        if (null != PAGE_TAG && !PAGE_TAG.equals("")) {
            if (PAGE_TAG.equals(MAINPAGE_MINE)) {
                switchFragment(R.id.ll_tabbar_mine, PAGE_TAG);
            } else if (PAGE_TAG.equals(MAINPAGE_FRIENDS)) {
                switchFragment(R.id.ll_tabbar_discover, PAGE_TAG);
            } else if (PAGE_TAG.equals(EVERYTHING)) {
                switchFragment(R.id.ll_tabbar_everything, PAGE_TAG);
            }
        }
    }

    /**
     * 加载与执行业务初始化工作
     */
    private void AdditionalWork() {

        // Runs once a user id exists, either from onCreate or after tourist login succeeds; push
        // registration, statistics and bug reports read GlobalInfo's user id and name, so those
        // must be filled before this runs.
        AppConfigFetcher.fetchAppConfig();

        LogUploader.uploadLogIfPossible(AppContext.getContext());
        //腾讯信鸽,注册用户
        XingeHelper.register("" + GlobalInfo.mUserId);
        //信鸽跳转
        DelayDealwithNotication();
        // Starts the network monitor that onPause stops and onResume restarts; onResume restarts
        // it only once mGlobalBusinessUtil exists, that is after this method has run.
        NetworkUtils2.startNetworkMonitor(this);

        // A non-empty config string is stored asynchronously under label_config; an empty result
        // is ignored and the previously stored value stays.
        HomeDataLoader.loadHomeData(new HomeDataLoader.LoadCallback() {
            @Override
            public void onSuccess(String config) {
                if (!TextUtils.isEmpty(config)) {
                    PreferenceUtils.putStringAsync(AppContext.getContext(), "label_config", config);
                }
            }

            @Override
            public void onError() {
                LogUtil.error(TAG, "LabelConfigDownload onLoadFail");
            }
        }, true);

        LogUtil.info(TAG, "onCreate");

        StatisticsReporter.setUserId("" + GlobalInfo.mUserId);
        StatisticsReporter.setUserName(GlobalInfo.mUserName);

        //设置用户信息
        BugReporter.setUserInfo(this, GlobalInfo.mUserName + "(" + GlobalInfo.mUserId + ")");

        ReportSystemPushStatus();//上报系统通知栏信息
        // The UpdateManager is kept in a field so the EventBus handlers can repeat the video and
        // feed checks later.
        mGlobalBusinessUtil = new UpdateManager(this);

        mGlobalBusinessUtil.checkAppUpdate();

        // A time that was never stored reads as 0 and is passed to the check unchanged.
        int lastVideoUpdateTime = PreferenceUtils.getInt(AppContext.getContext(), SP_LASTTIME, 0);

        LogUtil.info(TAG, "AdditionalWork|updateUnReadVideoCnt");
        mGlobalBusinessUtil.checkVideoUpdate(lastVideoUpdateTime);

        int lastEveTime = PreferenceUtils.getInt(AppContext.getContext(), SP_EVE_LASTTIME, 0);
        mGlobalBusinessUtil.checkPcFeedUpdate(lastEveTime);
    }

    private void ReportSystemPushStatus() {
        // Reports on a background thread whether notifications are enabled, tagging the event with
        // the device model.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Properties properties = new Properties();
                String model = Build.MODEL;
                properties.setProperty("MOBILE_MODEL", model);
                if (!NotificationUtils.isNotificationEnabled(AppContext.getContext())) {
                    StatisticsReporter.report("NOTIFICATION_CLOSE", properties);
                    LogUtil.info(TAG, "JudgePushEnabled false:" + model);
                } else {
                    StatisticsReporter.report("NOTIFICATION_OPEN", properties);
                    LogUtil.info(TAG, "JudgePushEnabled true");
                }
            }
        });
    }

    private void DelayDealwithNotication() {
        // Posts the push jump handling 800 ms later through a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                XingeJumpDispatcher.getInstance().handleJumpMessage();
            }
        }, 800);
    }

    /**
     * True between onPause and the next onResume.
     */
    private boolean mNetworkMonitorPaused;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the monitor only after a pause, and only when AdditionalWork has created
        // mGlobalBusinessUtil, so no monitor starts while a tourist is still logging in.
        if (mNetworkMonitorPaused && mGlobalBusinessUtil != null) {
            NetworkUtils2.startNetworkMonitor(this);
        }
        mNetworkMonitorPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the push SDK the activity stopped and stops the network monitor; the paused flag
        // lets onResume restart it.
        XGPushManager.onActivityStoped(this);
        //普遍网络监听关闭
        NetworkUtils2.stopNetworkMonitor();
        mNetworkMonitorPaused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown stops the tools service, closes the home time reporter and unregisters the
        // connectivity receiver registered in noneUserIdInitWork.
        ToolsService.stopToolsService(getApplicationContext());

        HomeTimeReporter.getInstance().close();
        unRegisterBkReceiver();
    }
    private void initView() {
        mIconHome = (IconFontTextView) findViewById(R.id.iv_tabbar_home);
        mIconEveryThing = (IconFontTextView) findViewById(R.id.iv_tabbar_everything);
        mDiscover = (IconFontTextView) findViewById(R.id.ifv_tabbar_friends);
        mIconPersonal = (IconFontTextView) findViewById(R.id.ifv_tabbar_mine);

        mTextHome = (TextView) findViewById(R.id.tv_tabbar_home);
        mTextEverything = (TextView) findViewById(R.id.tv_tabbar_everything);
        mTextDiscover = (TextView) findViewById(R.id.tv_tabbar_discover);
        mTextPersonal = (TextView) findViewById(R.id.tv_tabbar_mine);

        // The home, everything and personal containers route their taps to onClick.
        mTabHome = (LinearLayout) findViewById(R.id.ll_tabbar_home);
        mTabHome.setOnClickListener(this);

        mTabEverything = (FrameLayout) findViewById(R.id.ll_tabbar_everything);
        mTabEverything.setOnClickListener(this);

        mTabPersonal = (FrameLayout) findViewById(R.id.ll_tabbar_mine);
        mTabPersonal.setOnClickListener(this);
        // Selects the home tab at creation, which adds HomeFragment under the home tag and
        // highlights its icon and label.
        switchFragment(R.id.ll_tabbar_home, MAINPAGE_HOME);
        mDiscover.setText(getString(R.string.fg_find_normal));
        mIconHome.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
        mTextHome.setTextColor(ContextCompat.getColor(this,R.color.theme_color));

        mIconPersonal.setText(getString(R.string.fg_mine_normal));


        // The unread badge starts hidden; setUnReadPcFeedsCnt shows it, and switchToMine or a
        // clear event hides it. Its margins are 10 dp and 1 dp converted to pixels.
        mBadgeView = (BadgeView) findViewById(R.id.bd_cnt_tip);
        mBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        mBadgeView.setBadgeMargin((int)DensityUtils.dipToPx(getApplicationContext(),10),
                (int)DensityUtils.dipToPx(getApplicationContext(),1));
        mBadgeView.hide();
        mHandler = new Handler();
    }

    /**
     * Switches only when the tab changes or needRefresh is set; otherwise a quick repeat tap on
     * the current discover tab scrolls its list to the top.
     */
    public void switchFragment(int index, String tag) {
        if (currentTabid != index || needRefresh) {
            // 切换fragment
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // An existing fragment is reused by tag and just shown; a missing one, or any fragment
            // when needRefresh is set, is created by createFragment.
            Fragment targetFragment = supportFragmentManager.findFragmentByTag(tag);
            if (targetFragment == null || needRefresh) {
                targetFragment = createFragment(index);
                // createFragment has no case for the discover id and returns null for it; the
                // empty transaction is then committed and the method returns with the current tab
                // unchanged.
                if (targetFragment == null && !isFinishing()) {
                    transaction.commitAllowingStateLoss();
                    return;
                }
                // Refresh replaces whatever is in the container; otherwise the new fragment is
                // added beside the hidden ones so their state survives tab changes.
                if (needRefresh) {
                    transaction.replace(R.id.fl_container, targetFragment, tag);
                } else {
                    transaction.add(R.id.fl_container, targetFragment, tag);
                }
                needRefresh = false;
            }

            // Hiding rather than removing the previous fragment keeps it alive for the next visit.
            if (null != mCurrentFragment) {
                transaction.hide(mCurrentFragment);
            }
            transaction.show(targetFragment);
            // commitAllowingStateLoss lets the switch go through even after state has been saved;
            // nothing is committed once the activity is finishing.
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
            mCurrentFragment = targetFragment;


            currentTabid = index;

            // Every icon and label is first reset to the normal grey, then the switch below paints
            // the selected tab with the theme color and its pressed glyph.
            mIconHome.setTextColor(Color.parseColor("#313131"));
            mIconEveryThing.setTextColor(Color.parseColor("#313131"));
            mDiscover.setTextColor(Color.parseColor("#313131"));
            mIconPersonal.setTextColor(Color.parseColor("#313131"));

            mTextHome.setTextColor(Color.parseColor("#313131"));
            mTextEverything.setTextColor(Color.parseColor("#313131"));
            mTextDiscover.setTextColor(Color.parseColor("#313131"));
            mTextPersonal.setTextColor(Color.parseColor("#313131"));
            switch (currentTabid) {
                case R.id.ll_tabbar_home:{
                    mIconHome.setText(getString(R.string.fg_home_press));
                    mDiscover.setText(getString(R.string.fg_find_normal));
                    mIconHome.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
                    mTextHome.setTextColor(ContextCompat.getColor(this,R.color.theme_color));

                    mIconEveryThing.setText(getString(R.string.fg_eve_normal));
                    mIconPersonal.setText(getString(R.string.fg_mine_normal));
                    break;
                }
                case R.id.ll_tabbar_everything:{
                    mIconEveryThing.setText(getString(R.string.fg_eve_press));
                    mIconEveryThing.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
                    mTextEverything.setTextColor(ContextCompat.getColor(this,R.color.theme_color));

                    mDiscover.setText(getString(R.string.fg_find_normal));
                    mIconHome.setText(getString(R.string.fg_home_normal));


                    mIconPersonal.setText(getString(R.string.fg_mine_normal));
                    break;
                }
                case  R.id.ll_tabbar_mine:{
                    mIconPersonal.setText(getString(R.string.fg_mine_press));
                    mIconPersonal.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
                    mTextPersonal.setTextColor(ContextCompat.getColor(this,R.color.theme_color));

                    mIconHome.setText(getString(R.string.fg_home_normal));

                    mDiscover.setText(getString(R.string.fg_find_normal));
                    mIconEveryThing.setText(getString(R.string.fg_eve_normal));
                    break;
                }
                default:
            }

        } else if (currentTabid == R.id.ll_tabbar_discover && doubleClickCheck(mTabDiscover)
                && mShortVideoListFragment != null) {
            // 重复点击当前tab时回到顶部
            mShortVideoListFragment.scrollToTop();
        }
    }


    /**
     * 创建fragment
     *
     * @param index
     * @return
     */
    private Fragment createFragment(int index) {
        // Returns a new fragment for the home, everything or personal tab id and null for any
        // other id; PcFragment receives the user id current at creation time.
        BaseFragment targetFragment = null;
        switch (index) {
            case R.id.ll_tabbar_home:
                targetFragment = HomeFragment.newInstance();
                break;
            //随便看看页面
            case R.id.ll_tabbar_everything:
                targetFragment =  new EveryThingContainerFragment();
                break;

            case R.id.ll_tabbar_mine:
                targetFragment = PcFragment.newInstance(GlobalInfo.mUserId);
                break;
            default:
                break;
        }
        return targetFragment;
    }


    /**
     * 页面点击事件
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        // On the home tab with HomeFragment showing, a second tap within 800 ms scrolls to the
        // top. Example: the first tap records its time and falls through to switchFragment, which
        // does nothing since home is already current; a tap 500 ms later returns true and scrolls.
        if (view.getId() == R.id.ll_tabbar_home && mCurrentFragment != null && mCurrentFragment instanceof HomeFragment
                && doubleClickCheck(view)) {
            ((HomeFragment) mCurrentFragment).scrollToTop();
        } else {
            // Each tab tap reports its statistics event before switching.
            switch (view.getId()) {
                case R.id.ll_tabbar_home:
                    reportEvent("index_tab_click");
                    switchFragment(view.getId(), MAINPAGE_HOME);
                    break;
                case R.id.ll_tabbar_everything:
                    switchToEverythingFragment(view.getId());
                    break;
                case R.id.ll_tabbar_discover:
                    reportEvent("find_tab_click");
                    switchFragment(view.getId(), MAINPAGE_FRIENDS);
                    break;
                case R.id.ll_tabbar_mine:
                    switchToMine();
                    break;
            }
        }
    }


    public void switchToEverythingFragment(int id) {
        reportEvent("community_tab_click");
        switchFragment(id, EVERYTHING);
    }

    /**
     * Opening the personal tab hides the unread badge; the stored feed count is not changed here.
     */
    public void switchToMine() {
        reportEvent("center_tab_click");
        switchFragment(R.id.ll_tabbar_mine, MAINPAGE_MINE);

        mBadgeView.hide();
    }


    @Override
    protected String getPageName() {
        return "";
    }

    private void reportEvent(String event) {
        StatisticsReporter.report(event, (Properties) null);
    }

    /**
     * 是否显示升级对话框
     */
    public void showUpdateDialog(AppVersionReponseBean bean) {
        // Shows the dialog only when an update URL exists and compareVersion of the local version
        // name against bean.version returns a negative value.
        LogUtil.debug(TAG, "showUpdateDialog|" + bean.toString());
        String localVersion = AppInfoUtils.getVersionName(AppContext.getContext());

        if(!TextUtils.isEmpty(bean.update_url) && StringUtils.compareVersion(localVersion, bean.version) < 0){
            showUpdateDialog(bean.version_title, bean.update_url, bean.version_desc, bean.isforce);
        }
    }

    public void setUnReadPcFeedsCnt(IResponse iResponse) {
        // Adds the new feed total to SP_PC_FEED__CNT and drives the badge. Example: stored 3 and
        // total 2 store 5 and show the badge; total 0 with stored 3 shows the badge and sets the
        // launcher badge count to 1; total 0 with stored 0 hides it. A response missing base_res
        // or db_param falls back to the stored count alone.
        if (null != iResponse && null != iResponse.getBase_res() &&
                null != iResponse.getBase_res().getDb_param()) {

            int result = iResponse.getBase_res().getDb_param().getTotal();

            int sp_cnt = PreferenceUtils.getInt(AppContext.getContext(), "SP_PC_FEED__CNT");
            if (result > 0) {
                sp_cnt = sp_cnt + result;
                PreferenceUtils.putIntAsync(AppContext.getContext(), "SP_PC_FEED__CNT", sp_cnt);
                mBadgeView.show(true);
            } else {
                if (sp_cnt > 0) {
                    mBadgeView.show(true);
                    BadgeManager.setBadgeCount(getApplicationContext(), 1);
                } else {
                    mBadgeView.hide();
                }
            }
        } else {
            int sp_cnt = PreferenceUtils.getInt(AppContext.getContext(), "SP_PC_FEED__CNT");
            if (sp_cnt > 0) {
                mBadgeView.show(true);
                BadgeManager.setBadgeCount(getApplicationContext(), 1);
            } else {
                mBadgeView.hide();
            }
        }
    }

    public void setUnReadVideoCnt(VideoUpdateReponseBean videoUpdateReponseBean) {
    }

    public void setUnReadVideoCntFail(){
        LogUtil.error(TAG, "setUnReadVideoCntFail");
    }

    /**
     * 显示更新dialog
     *
     * @param title
     * @param url
     * @param description
     * @param forcetype 0是否升级，1强制升级
     */
    private void showUpdateDialog(String title, final String url, String description, int forcetype) {
        // The positive button opens the update URL with ACTION_VIEW and finishes this activity;
        // the negative button only dismisses.
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(description);
        // forcetype 0 gives a cancelable dialog with two choices; 1 gives a non-cancelable dialog
        // whose only button leads to the update; any other value sets no buttons.
        if (forcetype == 0) {
            builder.setCancelable(true);
            builder.setPositiveButton("马上体验", dialogListener);
            builder.setNegativeButton("下次再说", dialogListener);
        } else if (forcetype == 1) {
            builder.setCancelable(false);
            builder.setPositiveButton("立即更新", dialogListener);
        }

        builder.create().show();
    }

    /**
     * Subscriber for ChannelInfo on the main thread: a meizu channel triggers the pending push
     * jump, while any other channel with type 2 repeats the feed check once UpdateManager exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PushNotiction(ChannelInfo event) {
        LogUtil.info(TAG, "event.channel:" + event.mChannel);
        if (event.mChannel.equals("meizu")) {
            XingeJumpDispatcher.getInstance().handleJumpMessage();
        } else {
            if (event.mType.equals("2") && mGlobalBusinessUtil != null) {
                int lastEveTime = PreferenceUtils.getInt(AppContext.getContext(), SP_EVE_LASTTIME, 0);
                mGlobalBusinessUtil.checkPcFeedUpdate(lastEveTime);
            }
        }
    }


    /**
     * Subscriber for plain String events on the main thread: wake repeats both the video and feed
     * checks with the stored times, clear hides the badge, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideUpdateCnt(String flag) {
        LogUtil.info(TAG, "getVideUpdateCnt|updateUnReadVideoCnt: " + flag);
        if (flag.equals("wake")) {
            int lastTime = PreferenceUtils.getInt(AppContext.getContext(), SP_LASTTIME, 0);
            if (mGlobalBusinessUtil != null) {
                mGlobalBusinessUtil.checkVideoUpdate(lastTime);

                int lastEveTime = PreferenceUtils.getInt(AppContext.getContext(), SP_EVE_LASTTIME, 0);
                mGlobalBusinessUtil.checkPcFeedUpdate(lastEveTime);
            }
        }else if(flag.equals("clear")){
            if (mBadgeView != null){
                mBadgeView.hide();
            }
        }
    }

    /**
     * Returns true when the same view was tapped within CLICK_INTERVAL of its recorded time. A
     * view never seen reads -1, so its first tap always records. A double tap does not update the
     * record: with taps at 0, 500 and 900 ms, 500 is a double tap, and 900 is 900 after 0, so it
     * records anew.
     */
    private boolean doubleClickCheck(View view) {
        boolean isDoubleCheck = false;
        long now = System.currentTimeMillis();
        long lastTime = lastClickViewArray.get(view.getId(), -1l);
        long diff = now - lastTime;
        if (diff > CLICK_INTERVAL) {
            lastClickViewArray.put(view.getId(), now);
        } else {
            isDoubleCheck = true;
        }
        return isDoubleCheck;
    }

    /**
     * Set while a tourist login is in flight; the retry button is ignored until the login succeeds
     * or fails, or the timeout fires.
     */
    private boolean isRetryRequesting;

    /**
     * Callback for the tourist login. Success cancels the pending timeout, unregisters itself,
     * tears down the loading video, runs the user-dependent setup, posts a StartState event and
     * may ask for permissions; failure cancels the timeout and shows the retry view.
     */
    private LoginManager.LoginCallback mOnAuthorizeLoginListener = new LoginManager.LoginCallback() {
        @Override
        public void onAuthorizeSuccess(AuthType type) {
            isRetryRequesting = false;
            mHandler.removeCallbacks(delayShowExceptionView);
            LogUtil.info(TAG, "onAuthorizeSuccess");
            LoginManager.getInstance().clearCallback();

            // The video view is set to null after the first success, so the loading teardown runs
            // at most once.
            if (mTouristLoadingVideoView != null) {
                mTouristLoadingContainer.setVisibility(View.GONE);
                mTouristLoadingVideoView.stopPlayback();
                mTouristLoadingVideoView = null;
            }

            needUserIdInitWork();
            //免登录结束
            EventBus.getDefault().post(new StartState(true, false));

            isShowPermissionDialog();//申请权限
        }

        @Override
        public void onAuthorizeFail(AuthType type, int errorNo, String errorMsg) {
            isRetryRequesting = false;
            mHandler.removeCallbacks(delayShowExceptionView);
            StatisticsReporter.showToast(MainActivity.this, "失败");
            LogUtil.info(TAG, "onAuthorizeFail");
            mTouristExceptionView.setVisibility(View.VISIBLE);
        }
    };
    private VideoView mTouristLoadingVideoView;
    private FrameLayout mTouristLoadingViewWrapper;
    private View mTouristLoadingContainer;

    /**
     * Sets the callback before starting the login so the result is not missed, then arms the 8000
     * ms timeout.
     */
    private void startLoginInTourist() {
        isRetryRequesting = true;
        LoginManager.getInstance().setCallback(mOnAuthorizeLoginListener);
        LoginManager.getInstance().authAsTourist();
        timeOutToShowExceptionView();
    }

    private static final int SHOW_TOURIST_EXCEPTION_VIEW_DELAYED_TIME = 8000;
    /**
     * If no session id exists when the timeout fires, the retry view is shown and retries are
     * allowed again; a login that finished in time has already removed this runnable.
     */
    private Runnable delayShowExceptionView = new Runnable() {
        @Override
        public void run() {
            if (mTouristExceptionView != null) {
                if (GlobalInfo.mUserSessionId.isEmpty()) {
                    isRetryRequesting = false;
                    mTouristExceptionView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Inflates the loading and retry layouts, plays the bundled splash video in a loop and starts
     * tourist login at once.
     */
    private void initTouristLoadingAndExceptionView() {
        ((ViewStub) findViewById(R.id.vs_tourist_loading)).inflate();
        ((ViewStub) findViewById(R.id.vs_tourist_exception)).inflate();

        mTouristExceptionView = findViewById(R.id.ll_retry_tourist);
        ((TextView) mTouristExceptionView.findViewById(R.id.actionbar_title)).setText("必看影视");
        mTouristExceptionView.findViewById(R.id.actionbar_back).setVisibility(View.GONE);

        // Retry hides the retry view and starts another login, unless one is already running.
        mTouristExceptionView.findViewById(R.id.ll_exception_error).findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRetryRequesting) {
                    mTouristExceptionView.setVisibility(View.GONE);
                    startLoginInTourist();
                }
            }
        });

        mTouristLoadingVideoView = (VideoView) findViewById(R.id.tourist_loading_video_view);

        mTouristLoadingViewWrapper = (FrameLayout) findViewById(R.id.fl_video_view_wrapper);
        mTouristLoadingContainer = findViewById(R.id.ll_tourist_loading_container);
        mTouristLoadingFirstFrame = findViewById(R.id.iv_loading_first_frame);
        // The video wrapper is 73% of the screen width, with height wrapping its content; for
        // example 1080 px gives (int) 788.4 = 788 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (w * 0.73), LinearLayout.LayoutParams.WRAP_CONTENT);
        mTouristLoadingViewWrapper.setLayoutParams(params);

        // The video is a raw resource addressed by an android.resource URI built from the package
        // name and resource id.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.txv_splash_default;
        // Once the video is prepared it loops, and the first-frame image is hidden 150 ms later.
        mTouristLoadingVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTouristLoadingFirstFrame != null) {
                            mTouristLoadingFirstFrame.setVisibility(View.GONE);
                        }
                    }
                }, 150);
            }
        });
        mTouristLoadingVideoView.setVideoPath(uri);
        mTouristLoadingVideoView.start();
        startLoginInTourist();
    }

    private View mTouristExceptionView;
    private View mTouristLoadingFirstFrame;

    private void timeOutToShowExceptionView() {
        mHandler.postDelayed(delayShowExceptionView, SHOW_TOURIST_EXCEPTION_VIEW_DELAYED_TIME);
    }

    private void isShowPermissionDialog() {
        // Asks for permissions only on the first launch and only when at least one in
        // PERMISSION_LIST is missing; the positive choice requests them with
        // PERMISSION_REQUEST_CODE, and the negative does nothing.
        if (SystemUtils.isFirstLaunch(this)) {
            mPermissionUtils = new PermissionChecker(this);
            if (mPermissionUtils.lacksAnyPermission(PermissionChecker.PERMISSION_LIST)) {
                String content = "必看日剧需要获取以下权限才可以正常使用:\r\n1. 读取您的手机状态和身份\r\n2. 使用您的手机存储 ";
                DialogUtils.showTwoButtonDialogWithTitle(this, "权限获取", content, "授予权限", new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositive() {
                        ActivityCompat.requestPermissions(MainActivity.this, PermissionChecker.PERMISSION_LIST,
                                PERMISSION_REQUEST_CODE);
                    }

                    @Override
                    public void onNegative() {
                    }
                });

            }

        }
    }

}
