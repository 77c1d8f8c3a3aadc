/*
 * Gives the app's activities a common portrait-only base with swipe-back, optional status bar
 * tinting, page statistics, an event bus subscription and a service binding chosen by process.
 * onCreate builds the swipe helper, and onPostCreate attaches it. After that, findViewById also
 * searches the swipe layout. onResume and onPause bracket each visible period with a start/end
 * page-tracking pair and a traffic reading whose difference is logged. onCreate and onDestroy pair
 * the event bus registration with the service bind and unbind. Back presses go to the registered
 * OnBackListeners before the default handling runs.
 */
package com.tencent.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.R;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.ipc.IpcBus;
import com.tencent.log.LogUtil;
import com.tencent.login.helper.LoginHelper;
import com.tencent.login.helper.LoginListener;
import com.tencent.service.MainService;
import com.tencent.service.ToolsService;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.ProcessUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.utils.TrafficUtils;
import com.tencent.view.swipelayout.SwipeBackLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oicq.wlogin_sdk.request.WtloginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {


    /**
     * Only onResume, onDestroy and setOnResumeActivity change this. onPause does not clear it, so
     * it can still point to an activity that is paused or finishing. It is null until the first
     * resume and after the activity it points to is destroyed.
     */
    private static BaseActivity sOnResumeActivity;
    /**
     * Created in onCreate and attached in onPostCreate. Until onCreate has run it is null, so
     * getSwipeBackLayout, setSwipeBackEnable and scrollToFinishActivity must not be called before
     * then.
     */
    private SwipeBackHelper mHelper;
    protected SystemBarTintManager tintManager;
    /**
     * Total traffic byte count read at each onResume. onPause subtracts it from a fresh reading to
     * log the bytes used while this page was in front.
     */
    private long trafficGetIn = 0;
    /**
     * True from onResume until onPause, and read through isOnResume().
     */
    private boolean isOnResume = false;
    /**
     * True from onStart or onRestart until onStop, and read through isOnStart().
     */
    private boolean isOnStart = false;
    /**
     * Drawable resource id, not a color value, that onCreate passes to setStatusBarColor when
     * needTransBar is set.
     */
    protected int sBarColor = R.drawable.header_actionbar_bg;
    /**
     * Name used for page tracking and for the traffic log. A null or empty name turns off the
     * statistics start and end calls.
     */
    protected abstract String getPageName();
    protected boolean needTransBar = false;

    /**
     * Hook that lets a page consume back presses. checkBackListeners asks the instances in the
     * order they were added.
     */
    public interface OnBackListener {
        /**
         * 用于添加系统返回健的回调
         * 
         * @return true 已经处理此时间；false 未处理
         */
        public boolean handleBack();
    }

    /**
     * Never cleared here, so listeners added with addOnBackListeners stay for the life of the
     * activity.
     */
    public ArrayList<OnBackListener> mBackListeners = new ArrayList<OnBackListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values found in the saved bundle replace the field defaults. A missing key keeps the
        // current field value.
        if (savedInstanceState != null) {
            sBarColor = savedInstanceState.getInt("sBarColor", sBarColor);
            needTransBar = savedInstanceState.getBoolean("needTransBar", needTransBar);
        }
        // Every subclass is locked to portrait, and this is requested before any swipe or bar
        // setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mHelper = new SwipeBackHelper(this);
        mHelper.setupSwipeBack(); // 将会做些前期设置
        // Tinting happens here only when needTransBar is already true at this point.
        if (needTransBar)
            setStatusBarColor(sBarColor);
        // Registers this activity's @Subscribe methods, such as onEventMainThread. The matching
        // unregister is in onDestroy, and without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        // The tools process binds to the main service and the main process binds to the tools
        // service, both through the same connection. In any other process nothing is bound here or
        // unbound in onDestroy.
        if (ProcessUtils.isToolsProcess(this)) {
            MainService.bindMainService(this, mServiceConnection);
        } else if (ProcessUtils.isMainProcess(this)) {
            ToolsService.bindToolsService(this, mServiceConnection);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, including any content view a subclass set there.
        mHelper.attachSwipeBack();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // Falls back to the swipe helper only when the normal lookup finds nothing and the helper
        // exists. Before onCreate the helper is null, so the plain null result is returned.
        if (view == null && mHelper != null) {
            return (T) mHelper.findSwipeViewById(id);
        }
        return (T) view;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * The argument goes to getDrawable, so it must be a drawable resource id. The tint manager is
     * set up only when needTransBar is true, but the window flag changes below apply on every
     * KitKat or later device whatever the flag.
     */
    public void setStatusBarColor(int color) {
        if (needTransBar) {
            // Each call builds a new tint manager, which replaces any earlier one in tintManager.
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintDrawable(getResources().getDrawable(color));
        }
        if (hasKitKat() && !hasLollipop()) { // 当系统的版本 在4.4以上切在5.0以下时
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        } else if (hasLollipop()) { // 5.0以上
            Window window = getWindow();
            // On Lollipop and later the translucent flags are cleared, and the content is laid out
            // to draw behind the status bar instead.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void scrollToFinishActivity() {
        // The keyboard is hidden first, and then the swipe layout's scroll-to-finish runs.
        DisplayUtils.hideKeyboard(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    @Override
    protected void onResume() {
        isOnResume = true;
        // Set before super.onResume, so anything that reads getOnResumeActivity during the super
        // call already sees this activity.
        sOnResumeActivity = this;
        super.onResume();
        trackBegin();
        // Baseline for the difference logged in onPause. For example, a reading of 5000 here and
        // 7048 at pause logs 2048 bytes.
        trafficGetIn = TrafficUtils.getTotalTrafficBytes(this);

        // 记录基准事件
        StatisticsReporter.exposeEvent("expose_base_page", new Properties());
    }
    @Override
    protected void onStart() {
        isOnStart = true;
        super.onStart();
    }
    @Override
    protected void onRestart() {
        isOnStart = true;
        super.onRestart();
    }
    @Override
    protected void onPause() {
        // Cleared before super.onPause, in the same order onResume sets it.
        isOnResume = false;
        super.onPause();
        trackEnd();
        long trafficGetOut = TrafficUtils.getTotalTrafficBytes(this);
        LogUtil.debug("TRAFFIC", "PAGE:" + getPageName() + " consumed " + (trafficGetOut - trafficGetIn) + " byte");
    }

    @Override
    protected void onStop() {
        isOnStart = false;
        super.onStop();
    }

    protected void trackBegin() {
        String pageName = getPageName();
        // The reporter is skipped when the name is null or empty, so a subclass opts out of
        // statistics by returning such a name.
        if (!TextUtils.isEmpty(pageName)) {
            LogUtil.warn("mta", "---trackBegin---" + pageName);
            StatisticsReporter.startPage(this, pageName);
        }
    }

    protected void trackEnd() {
        String pageName = getPageName();
        // Uses the same empty-name rule as trackBegin, so a page that began tracking also ends it.
        if (!TextUtils.isEmpty(pageName)) {
            LogUtil.warn("mta", "---trackEndPage---" + pageName);
            StatisticsReporter.endPage(this, pageName);
        }
    }

    /**
     * 加入一个fragment到容器中
     * 
     * @param fragment
     *            要加入的fragment
     * @param isNew
     *            true 时添加，false 时替换容器中的fragment
     */
    protected void setFragment(Fragment fragment, boolean isNew, int container) {
        FragmentManager fm = getSupportFragmentManager();
        // commit() schedules the transaction rather than running it at once, and it throws if the
        // activity's state has already been saved.
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        if (isNew) {
            mFragmentTransaction.add(container, fragment);
        } else {
            mFragmentTransaction.replace(container, fragment);
        }
        mFragmentTransaction.commit();
    }

    /**
     * 加入一个带参数的fragment到容器中
     * 
     * @param fragment
     *            要加入的fragment
     * @param isNew
     *            true 时添加，false 时替换容器中的fragment
     * @param container
     *            容器
     * @param be
     *            传进的内容
     */
    protected void setFragment(Fragment fragment, boolean isNew, int container, Bundle be) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        // Arguments are attached before the transaction is built, so the fragment can read them
        // once it is created.
        fragment.setArguments(be);
        if (isNew) {
            mFragmentTransaction.add(container, fragment);
        } else {
            mFragmentTransaction.replace(container, fragment);
        }
        mFragmentTransaction.commit();
    }

    public void back(View view) {
        // Finishes directly, skipping the back listeners and the exit animation that onBackPressed
        // uses. The View parameter fits a layout onClick handler.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points here, so destroying an older
        // activity does not wipe out a newer resumed one.
        if (sOnResumeActivity == this) {
            sOnResumeActivity = null;
        }
        // Undoes the registration and binding made in onCreate, using the same process test and
        // the same connection object.
        EventBus.getDefault().unregister(this);
        if (ProcessUtils.isToolsProcess(this)) {
            MainService.unbindMainService(this, mServiceConnection);
        } else if (ProcessUtils.isMainProcess(this)) {
            ToolsService.unbindToolsService(this, mServiceConnection);
        }
    }

    @Subscribe
    public void onEventMainThread(String info) {
        // Any live activity of this type that receives the "TO_LOGIN" string event finishes
        // itself. Every other string is ignored.
        if (info.equals("TO_LOGIN"))
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("onActivityResult", "requestCode  " + requestCode + " resultCode: " + resultCode + " data: " + data);
        // Only request codes 1201 and 1202 are handled here. Every result, handled or not, still
        // reaches super below.
        if (requestCode == 1201 || requestCode == 1202) {
            // On success the quick-login result data goes to the WtloginHelper with a
            // LoginListener bound to this activity. Any other result code reports a cancellation
            // failure through the login helper.
            if (RESULT_OK == resultCode) {
                LoginHelper.getInstance();
                WtloginHelper helper = LoginHelper.getHelper(this);
                String uin = helper.getUserAccountFromQuickLoginResultData(data);
                Log.e(getPackageName(), "onQuickLoginActivityResultData uin " + uin);
                helper.SetListener(new LoginListener(this));
                int ret = helper.onQuickLoginActivityResultData(LoginHelper.buildQuickLoginParam(), data);

                if (-1001 != ret) {
                    Log.e(getPackageName(), "onQuickLoginActivityResultData failed " + ret);
                }
            } else {
                LoginHelper.getInstance().notifyFailure("您取消了QQ登陆");
            }
        }
        // FragmentActivity's handling runs here, which passes results on to fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment item : childFragment) {
                if (item != null) {
                    handleResult(item, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Default back handling and the left-to-right exit animation run only when no listener
        // consumed the press.
        if(!checkBackListeners()){
            super.onBackPressed();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /**
     * 添加顺序决定处理顺序，此方法优先级高过父类
     * 
     * @return true onBackPressed() 不会继续处理；false 如果本级没有处理，继续响应onBackPressed()
     */
    public boolean checkBackListeners() {
        if (mBackListeners == null || mBackListeners.size() == 0)
            return false;

        // Stops at the first listener that returns true, so the listeners after it are not called
        // for that press.
        for (OnBackListener listener : mBackListeners) {
            if (listener.handleBack())
                return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * May return null, or an activity that is paused or finishing, so callers must check before
     * use.
     */
    public static BaseActivity getOnResumeActivity() {
        return sOnResumeActivity;
    }

    public boolean isOnResume() {
        return isOnResume;
    }

    public boolean isOnStart() {
        return isOnStart;
    }

    public void addOnBackListeners(OnBackListener onBackListener) {
        mBackListeners.add(onBackListener);
    }

    /**
     * Replaces the value onResume set. Passing null clears it until the next resume.
     */
    public static void setOnResumeActivity(BaseActivity onResumeActivity) {
        BaseActivity.sOnResumeActivity = onResumeActivity;
    }

    public void enableStatusBar(boolean need) {
        // Takes effect in onCreate only if set before onCreate runs. Later, a separate
        // setStatusBarColor call is needed for tinting.
        needTransBar = need;
    }

    /**
     * Shared by both bind paths. On connect, a Messenger over the binder is registered with
     * IpcBus, and a disconnect unregisters it. A null binder registers nothing.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            if (service != null) {
                IpcBus.getInstance().register(new Messenger(service));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            IpcBus.getInstance().unregister();
        }
    };
}
