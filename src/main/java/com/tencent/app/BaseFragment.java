/*
 * Base for the app's fragments that keeps page statistics in step with what the user sees, whether
 * the fragment is shown and hidden by a transaction or paged in a ViewPager. Visibility comes from
 * onHiddenChanged, from setUserVisibleHint and from onResume/onPause. The last pair skips hidden
 * fragments, and, once a pager hint has arrived, skips pages not visible to the user. It also
 * holds an event bus registration from onCreate to onDestroy and tells an optional StateListener
 * when the host activity is created.
 */
package com.tencent.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.utils.TrafficUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    private final static String TAG = BaseFragment.class.getSimpleName();
    protected Context mContext;
    /**
     * Package-private. It is set through setStateListener and called on every onActivityCreated.
     */
    StateListener stateListener;
    private long trafficGetIn = 0;
    /**
     * Mirrors the last onHiddenChanged value. While it is true, onResume and onPause neither start
     * nor end tracking.
     */
    private boolean mIsHidden = false;
    private boolean isCreated = false;
    protected boolean isVisibleToUser = false;
    /**
     * Set by setUserVisibleHint just before onVisible or onInvisible runs.
     */
    protected boolean isVisible;
    private boolean mFromViewPager = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because getContext returns it whenever the framework context is null, for example
        // after detach. It is never cleared.
        mContext = context;
    }

    @Override
    public Context getContext() {
        if (super.getContext() != null)
            return super.getContext();
        return mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, "onCreate");
        isCreated = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume");
        // Hidden fragments and pager pages the user does not see are tracked elsewhere. A shown
        // page begins again here, as onPause ended it.
        if (!mIsHidden && (!mFromViewPager || isVisibleToUser))
            trackBegin("onResume");
        trafficGetIn = TrafficUtils.getTotalTrafficBytes(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug(TAG, "onHiddenChanged");
        // Recorded before tracking, so the next onResume and onPause follow the new state.
        mIsHidden = hidden;
        if (hidden) {
            trackEnd("onHiddenChanged");

            // Traffic is logged only on hide. The baseline is the last onResume reading, not the
            // last time the fragment was shown.
            long trafficGetOut = TrafficUtils.getTotalTrafficBytes(getContext());
            LogUtil.debug("TRAFFIC", "PAGE:" + getPageName() + " consumed " + (trafficGetOut - trafficGetIn) + " byte");
        } else {
            trackBegin("onHiddenChanged");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This is never reset. Once a hint arrives, onResume and onPause track this fragment
        // only while the hint says it is visible.
        mFromViewPager = true;
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(TAG, "setUserVisibleHint");
        if (isVisibleToUser) {
            // Tracking begins and ends here directly on each hint, whether or not the fragment is
            // resumed.
            trackBegin("setUserVisibleHint");
            isVisible = true;
            onVisible();
        } else {
            trackEnd("setUserVisibleHint");
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * By default, becoming visible just calls lazyLoad, which is empty here. Subclasses can
     * override either hook.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {

    }

    protected void onInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
        if (!mIsHidden && (!mFromViewPager || isVisibleToUser))
            trackEnd("onPause");

        long trafficConsumed = TrafficUtils.getTotalTrafficBytes(getContext()) - trafficGetIn;
    }

    public void trackBegin(String location) {
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            // Reports with mContext, which stays null until onAttach, rather than with getContext.
            StatisticsReporter.startPage(mContext, pageName);
        }
    }

    public void trackEnd(String location) {
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            StatisticsReporter.endPage(mContext, pageName);
        }
    }

    protected abstract String getPageName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires on every onActivityCreated, including after re-creation, but only if a listener
        // was set before then.
        if (stateListener != null) {
            stateListener.onFragmentPrepared();
        }
    }

    public void setStateListener(StateListener mStateListener) {
        stateListener = mStateListener;
    }

    public interface StateListener {
        void onFragmentPrepared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy");
        isCreated = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSomething(Object event) {
    }
}
