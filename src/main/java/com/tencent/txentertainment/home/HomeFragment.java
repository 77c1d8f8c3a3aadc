/*
 * Builds the home screen: a three-page ViewPager of child fragments under a sliding tab strip,
 * plus a search bar, a watch-history button and a short-lived tip naming the last watched film.
 * initView wires the views and creates ModuleTabsPresenter, which registers itself through
 * setPresenter, and starts it when a user session id exists. The presenter answers with showTabs
 * or showHeaderTabsFail. showTabs binds each module to a page by its sub type, then removes the
 * loading mask on the main thread. EventBus handlers restart loading, reset the default tab, or
 * move watch records over after a login.
 */
package com.tencent.txentertainment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.app.BaseFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.data.DataCallbacks;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.home.HomePagerAdapter;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordActivity;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordModel;
import com.tencent.txentertainment.home.clubtv.ClubFragment;
import com.tencent.txentertainment.home.japanesetv.JapaneseFragment;
import com.tencent.txentertainment.home.japanesetv.holder.QuestionHolder;
import com.tencent.txentertainment.model.HiddenState;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.model.StartState;
import com.tencent.txentertainment.searchpage.SearchActivity;
import com.tencent.txentertainment.uicomponent.BKSlidingTabStrip;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.view.PagerSlidingTabStrip;
import com.tencent.view.StatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements StatusView.RetryListener, HomeContract.HomeView {
    public static final String TAG = HomeFragment.class.getSimpleName();

    protected HomePagerAdapter mHomePageAdapter;
    protected LinearLayout mSearchBar;
    protected BKSlidingTabStrip mTabLayout;
    protected CustomActionBar mActionBar;
    private StatusView mStatusView;
    private String mCurrentPageName;
    private HomeContract.HomePresenter mHomePresenter;
    /**
     * Set by a child page through setCurrentPageName and used only by scrollToTop; null until a
     * child registers itself.
     */
    private PtrListFragment mCurrentFragmnt;//当前显示的子分类

    /**
     * Stays false until the first showTabs calls resetView; after that, showHeaderTabsFail no
     * longer shows the error view, so the tabs already shown stay on screen.
     */
    private boolean isInited = false;

    //标签加载完成前的遮罩层，加载完成后移除
    protected View mWeakMask;
    protected long mFilterModuleId;
    private LinearLayout mWatchTips;
    private TextView mWatchDesc;
    private FrameLayout mFlContainer;
    private LinearLayout mWatchHistory;
    /**
     * Bound to the main looper so runnables posted from other threads, such as the mask removal in
     * showTabs, touch views on the UI thread; onDestroyView clears everything queued on it.
     */
    private Handler mHandler;
    private ViewPager mViewPager;
    private FilmWatchRecordModel mFilmWatchModel;
    /**
     * Holds the latest result of getLastWatchRecord; while it is null, a click on the tip does
     * nothing.
     */
    public WatchHistoryItem mLastWatchRecordBean;

    /**
     * Reused for each watch-tip text and emptied with setLength(0) before each use, so text from
     * an earlier callback never carries over.
     */
    private StringBuilder mStringBuilder;

    @Override
    public void setPresenter(Object presenter) {
        // Casts to the typed overload, so passing anything that is not a
        // HomeContract.HomePresenter throws ClassCastException.
        setPresenter(((HomeContract.HomePresenter)presenter));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initView(View view) {
        mHandler = new Handler(Looper.getMainLooper());
        mWatchHistory = (LinearLayout) view.findViewById(R.id.ll_watch_icon_wrapper);
        mSearchBar = (LinearLayout) view.findViewById(R.id.home_jx_search_bar);
        mActionBar = (CustomActionBar) view.findViewById(R.id.cab_action_bar);
        mWatchTips = (LinearLayout) view.findViewById(R.id.ll_watch_record_tips);
        mWatchDesc = (TextView) view.findViewById(R.id.tv_watch_record_desc);
        mWeakMask = view.findViewById(R.id.v_weak_mask);
        mFlContainer = (FrameLayout) view.findViewById(R.id.fl_home_container);
        mStringBuilder = new StringBuilder();
        mWatchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.reportEvent("history_btn_click", (Properties) null);
                FilmWatchRecordActivity.actionStart(getActivity());
            }
        });

        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.actionStart(getActivity(), 1);
                getActivity().overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                ReportHelper.reportMtaEvent("click_search", "", 0L, null, "", null, 0, null);
            }

        });

        mStatusView = (StatusView) view.findViewById(R.id.ll_status);
        // Registers this fragment as the retry listener, so the error view's retry button reaches
        // onRetryBtnClick and restarts the presenter.
        mStatusView.bind(view.getRootView(), this);

        mViewPager = (ViewPager) view.findViewById(R.id.vp_home);
        // Uses the child fragment manager so the page fragments belong to this fragment's
        // lifecycle.
        mHomePageAdapter = new HomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mHomePageAdapter);
        // A limit of 2 keeps the pages on both sides of the current one alive, so all three pages
        // stay loaded whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);

        mActionBar.hideBackButton();
        mActionBar.setBackgroundResource(0);
        mTabLayout = mActionBar.showTabStrip(2);
        mTabLayout.setIndicatorColor(Color.parseColor("#ffffff"));
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(View v, int position) {
                String eventId = "";
                // Positions 0, 1 and 2 map to the three page events; any other position reports an
                // empty event id.
                switch (position) {
                    case 0:
                        eventId = "youxuan_tab_click";
                        break;
                    case 1:
                        eventId = "japan_tab_click";
                        break;
                    case 2:
                        eventId = "us_tab_click";
                        break;
                }
                StatisticsReporter.reportEvent(eventId, (Properties) null);
            }
        });


        // The constructor calls setPresenter, so mHomePresenter is set before start below and
        // before stop in onDestroyView. The local variable is needed only for that side effect and
        // the page size.
        ModuleTabsPresenter presenter = new ModuleTabsPresenter(this);
        presenter.setPageSize(8);
        preparedWatchTips();

        // With no session id nothing is requested here; loading waits for a StartState event or a
        // retry click.
        if (!GlobalInfo.mUserSessionId.isEmpty()) {
            mHomePresenter.start();
        }
        // The same default-tab sequence runs again in onRelativeEvent when a StartState event asks
        // for a reset.
        int defaultTabItem = GlobalInfo.getDefaultTabItem();
        reportDefaultTabEvent(defaultTabItem);
        mViewPager.setCurrentItem(defaultTabItem);
    }

    private void reportDefaultTabEvent(int index) {
        Properties properties = new Properties();
        properties.put("type", index);
        StatisticsReporter.reportEvent("users_index", properties);
    }

    private void preparedWatchTips() {
        mFilmWatchModel = new FilmWatchRecordModel();
        mFilmWatchModel.getLastWatchRecord(new DataCallbacks.Callback<WatchHistoryItem>() {
            @Override
            public void onSuccess(final WatchHistoryItem lastWatchRecordBean) {
                mLastWatchRecordBean = lastWatchRecordBean;
                // With a record titled X and epiRecord 3 while isToDownLoad is 0, the tip reads
                // 上次观看《X》第3集. If epiRecord is 0, or the item is marked for download, the episode
                // part is left out.
                mStringBuilder.setLength(0);
                if (lastWatchRecordBean != null) {
                    mStringBuilder.append("上次观看《").append(lastWatchRecordBean.title).append("》");
                    if (lastWatchRecordBean.isToDownLoad == 0 && lastWatchRecordBean.epiRecord != 0) {
                        mStringBuilder.append("第").append(lastWatchRecordBean.epiRecord).append("集");
                    }
                    mWatchDesc.setText(mStringBuilder.toString());
                    mWatchTips.setVisibility(View.VISIBLE);
                    // The hide is posted to mHandler, so onDestroyView cancels it if the view goes
                    // away within the 6000 ms.
                    mHandler.postDelayed(new Runnable() {//6s后移除tips
                        @Override
                        public void run() {
                            hideWatchTips();
                        }
                    }, 6000);
                } else {
                    mWatchTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(WatchHistoryItem record) {}
        });

        mWatchTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastWatchRecordBean != null) {
                    Properties properties = new Properties();
                    properties.put("id", mLastWatchRecordBean.filmId);
                    properties.put("name", mLastWatchRecordBean.title);
                    properties.put("user_id", GlobalInfo.mUserId);
                    properties.put("user_name", GlobalInfo.mUserName);
                    StatisticsReporter.reportEvent("history_tips_click", properties);

                    // Opens the film detail from whichever activity is currently resumed, using
                    // the cover URL with the small size suffix for the shared-element transition.
                    ReportHelper.openDetailWithTransition(BaseActivity.getOnResumeActivity(), v,
                            PhotosUrlUtils.appendSizeSuffix(mLastWatchRecordBean.coverUrl, PhotosUrlUtils.Size.SMALL),
                            0, mLastWatchRecordBean.filmId, mLastWatchRecordBean.title);
                }
            }
        });
    }

    private void hideWatchTips() {
        int height = 34;// 向下偏移一截
        // Converts 34 dp to pixels for the current screen, so the slide-down distance looks the
        // same on every density.
        int offset = DisplayUtils.dp2px(getContext(), height);
        // Slides the tip down over 1500 ms. Only when the animation ends is it set to GONE, so it
        // stays visible while it moves.
        mWatchTips.animate().translationY(offset).setDuration(1500).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mWatchTips.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending module-list requests so their callbacks do not reach views that no
        // longer exist.
        mHomePresenter.stop();
        // Passing null removes every queued runnable and message, both the pending tip hide and
        // any mask removal posted by showTabs.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRetryBtnClick(View v) {
        mHomePresenter.start();
    }

    @Override
    public String getPageName() {
        return mCurrentPageName;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is broadcast. Becoming visible again posts nothing and leaves the question
        // help views as they are.
        if (hidden) {
            EventBus.getDefault().post(new HiddenState(hidden));
            QuestionHolder.resetHelpViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomePresenter.stop();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    public void setPresenter(HomeContract.HomePresenter presenter) {
        mHomePresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Counts as active only while attached to an activity, which presenters can check before
        // updating the view.
        return isAdded();
    }

    public void showTabs(final List<YszModuleInfoBean> modules, boolean fromCache) {
        // Runs before the background work, so the status view is hidden and isInited is set at
        // once, even though the pages are configured later.
        resetView();
        // The module loop runs inside a runnable handed to ThreadUtils.execute. Only the mask
        // removal is posted back through mHandler.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                JapaneseFragment jpFragment = null;
                ArrayList<ModuleInfoBean> tabs = new ArrayList<>();
                for (YszModuleInfoBean item : modules) {
                    // For sub types [8, 11, 8], the first 8 sets up page 1, the 11 sets up page 0,
                    // and the second 8 becomes a ModuleInfoBean in tabs that is passed to page 1.
                    // Sub types other than 8, 11 and 12 are skipped.
                    switch (item.sub_type) {
                        case 8:
                            if (jpFragment == null) {
                                // Only the first module with sub type 8 drives the page-1
                                // fragment's module id and page info. Every later one becomes a
                                // sub-tab of it.
                                jpFragment = (JapaneseFragment) mHomePageAdapter.getItem(1);
                                jpFragment.setModuleId(Long.valueOf(item.module_id));
                                jpFragment.setParentFragment(HomeFragment.this);
                                mHomePageAdapter.setModuleInfo(1, item);
                            } else {
                                ModuleInfoBean tab = new ModuleInfoBean(Long.valueOf(item.module_id));
                                tab.title = item.title;
                                tab.iconUrl = item.icon_url;
                                tabs.add(tab);
                            }
                            break;
                        case 11:
                            ClubFragment jxFragment = (ClubFragment) mHomePageAdapter.getItem(0);
                            jxFragment.setParentFragment(HomeFragment.this);
                            jxFragment.setModuleId(item.module_id);
                            mHomePageAdapter.setModuleInfo(0, item);
                            break;
                        case 12:
                            ClubFragment usFragment = (ClubFragment) mHomePageAdapter.getItem(2);
                            usFragment.setParentFragment(HomeFragment.this);
                            usFragment.setModuleId(item.module_id);
                            mHomePageAdapter.setModuleInfo(2, item);
                            break;
                    }
                }
                // Sub-tabs are handed over only when some module had sub type 8. Otherwise the
                // collected list, which is then empty, is dropped.
                if (jpFragment != null) {
                    jpFragment.setTabDatas(tabs);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check plus clearing the field means the mask is removed only
                        // once, even if showTabs runs again, for example after a retry.
                        if (mWeakMask != null) {
                            mFlContainer.removeView(mWeakMask);
                            mWeakMask = null;
                        }
                    }
                });
            }
        });
    }

    public void showHeaderTabsFail() {
        // The error view with retry appears only before the first successful showTabs.
        if (!isInited) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showErrorOrRetry();
        }
    }

    void resetView() {
        isInited = true;
        mStatusView.setVisibility(View.GONE);
    }


    /**
     * Called by a child page to record its name for getPageName and itself as the target of
     * scrollToTop.
     */
    public void setCurrentPageName(String pageName, PtrListFragment fragment) {
        mCurrentPageName = pageName;
        mCurrentFragmnt = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangeRefresh(LoginChangeEvent event) {
        // Runs only after a successful login that is not a tourist login. It passes the previous
        // tourist user id and the new user id so the model can load records for both.
        if (event.isLoginChangeSuccess && event.mCurrentAuthType != AuthType.Tourist) {
            mFilmWatchModel.loadRecords(GlobalInfo.getPreTouristUserId(), GlobalInfo.mUserId);
        }
    }

    public void scrollToTop() {
        // Does nothing when no child page has registered through setCurrentPageName.
        if (mCurrentFragmnt != null) {
            mCurrentFragmnt.scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelativeEvent(StartState event) {
        // The null check covers events that arrive before initView has created the presenter.
        if (event.isOnStart && mHomePresenter != null) {
            mHomePresenter.start();
        }
        // The null check skips the tab reset when the view has not been created yet.
        if (event.isResetDefaultItem && mViewPager != null) {
            int defaultTabItem = GlobalInfo.getDefaultTabItem();
            reportDefaultTabEvent(defaultTabItem);
            mViewPager.setCurrentItem(defaultTabItem);
        }
    }
}
