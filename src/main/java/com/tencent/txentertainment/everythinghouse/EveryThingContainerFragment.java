/*
 * Hosts the house screen: a collapsing header (banner, hot-question view and action buttons)
 * inside an AppBarLayout above a tab strip and a ViewPager of EveryThingHouseFragment pages.
 * onCreateView inflates the layout and binds views in initView, then starts two loads on a new
 * loader. The loader's callback fills the hot view and either fills the banner or hides it. An app
 * bar offset listener compares the scroll distance against headerHeight to switch the back icon,
 * the pages' pull-to-refresh and drag locking together. Resume, pause and hide callbacks keep
 * banner auto-play running only while the fragment is visible.
 */
package com.tencent.txentertainment.everythinghouse;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.qanotification.MyQAActivity;
import com.tencent.txentertainment.uicomponent.BKSlidingTabStrip;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.view.DoubleClickListener;
import com.tencent.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EveryThingContainerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound to mViewPager in initView. Tapping any tab collapses the header through hidHead.
     */
    BKSlidingTabStrip mTabs;

    TextView tvMyHouse;
    EveBKBannerView eveBanner;
    HotQuestionView eveHotView;
    IconFontTextView icBack;
    View headerActionbar;
    /**
     * Created in onCreateView after initView, so the callbacks it drives find eveBanner and
     * eveHotView already bound.
     */
    private EveryThingHouseLoader model;
    private EveryThingHousePagerAdapter evePagerAdapter;
    private ViewPager mViewPager;
    private AppBarLayout mAppBarLayout;
    View coordinatorLayout;
    View llHeaderLayout;

    @Override
    protected String getPageName() {
        return EveryThingContainerFragment.class.getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eve_container, container, false);
        initView(view);
        model = new EveryThingHouseLoader();
        // Both loads report to the same myListener. They must start after initView, because the
        // callbacks write straight into the bound views.
        model.loadYszModules(myListener);
        model.loadSheets(myListener);
        return view;
    }

    /**
     * Only the sheet and module results are used here; the QA and question callbacks are left
     * empty.
     */
    EveryThingHouseLoader.DataCallback  myListener = new EveryThingHouseLoader.DataCallback() {
        @Override
        public void onSheetsLoaded(boolean result, List<SheetInfo> info) {
            if (result) {
                eveHotView.setData(info);
            } else {
                LogUtil.error("EveryThingContainerFragment","hotSetFail");
            }
        }

        @Override
        public void onModulesLoaded(boolean result, ArrayList<YszModuleInfoBean> info) {
            // The banner keeps its data only for a successful, non-null, non-empty list; every
            // other result falls through to hiding it.
            if(result && info!=null && info.size() > 0) {
                eveBanner.setYszModuleInfos(info);
            }else{
                //没有数据时隐藏banner
                if(!isDetached() && eveBanner.getVisibility() == View.VISIBLE){
                    eveBanner.setVisibility(View.GONE);
                    // Keeps the collapse threshold in onOffsetChanged equal to the shorter header.
                    // For example, a 300 px header with a 120 px banner leaves a 180 px threshold.
                    headerHeight = headerHeight-getResources().getDimensionPixelOffset(R.dimen.eve_banner_height);
                }
            }
        }

        @Override
        public void onQaLoaded(boolean result, List<QAInfo> info,int questionNum,boolean hasUnReadMsg) {

        }

        @Override
        public void onQuestionsLoaded(boolean result, List<QuestionBean> info,int statusCode) {

        }
    };

    private void initView(View view) {

        view.findViewById(R.id.ask).setOnClickListener(this);
        llHeaderLayout = view.findViewById(R.id.ll_header_layout);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        // Read here, before initAppBarLayout registers the offset listener that compares against
        // it.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.eve_header_height);
        headerActionbar = view.findViewById(R.id.header_actionbar);
        // A double tap on the action bar scrolls the current page to its top. This cast requires
        // every adapter item to be an EveryThingHouseFragment.
        headerActionbar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ((EveryThingHouseFragment) evePagerAdapter.getItem(mViewPager.getCurrentItem())).scrollToTop();
            }
        });
        //-----------------------------------------------
        // 初始化tab

        mTabs = (BKSlidingTabStrip) view.findViewById(R.id.tabs);
        evePagerAdapter = new EveryThingHousePagerAdapter(getChildFragmentManager(), AppContext.getContext());
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(evePagerAdapter);

        mTabs.setViewPager(mViewPager);
        mTabs.setEveTabStyle(15,17);
        // Starts on the second page unless GlobalInfo reports the recommend main tab.
        if (!GlobalInfo.isMainTabRecommend()) {
            mViewPager.setCurrentItem(1);
        }
        mTabs.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                hidHead();
            }
        });

        icBack = (IconFontTextView) view.findViewById(R.id.icBack);
        icBack.setOnClickListener(this);

        // Runs after icBack is found, because the offset listener registered inside it changes
        // icBack's visibility.
        initAppBarLayout(view);
        //-----------------------------------------------
        //初始化banner相关
        eveBanner = (EveBKBannerView) view.findViewById(R.id.eveBanner);
        eveBanner.setPageId(30);
        //-----------------------------------------------
        //初始化热度相关
        eveHotView = (HotQuestionView) view.findViewById(R.id.eveHotView);
        //-----------------------------------------------
        //初始化我的按钮
        tvMyHouse = (TextView) view.findViewById(R.id.tvMyHouse);
        tvMyHouse.setOnClickListener(this);
    }

    private void initAppBarLayout(View view) {
        // The appearing animator moves translationY from 0 to 1 over the transition's default
        // appearing duration. LayoutTransition supplies each appearing child as the target, so
        // null is passed here.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationY", 0f, 1f).setDuration(transition.getDuration(LayoutTransition.APPEARING)));
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        mAppBarLayout.setLayoutTransition(transition);
        //监听appbar的滑动变化
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and negative while
                // collapsing. Adding 1 treats being within one pixel as collapsed. With
                // headerHeight 300, an offset of -299 gives 300 >= 300 (collapsed: back icon
                // shown, refresh on, dragging blocked), while -298 gives 299 and takes the
                // expanded branch.
                if (Math.abs(i) + 1 >= headerHeight) {
                    icBack.setVisibility(View.VISIBLE);
                    setCanRefresh(true);
                    forbidAppBarScroll(true);
                } else if (Math.abs(i) + 1 < headerHeight) {
                    icBack.setVisibility(View.INVISIBLE);
                    setCanRefresh(false);
                    forbidAppBarScroll(false);
                }
            }
        });
    }


    /**
     * Records the last drag state that was applied, so forbidAppBarScroll only swaps the drag
     * callback when the state actually changes. The offset listener can fire on every scroll
     * frame.
     */
    boolean forbidAppBarScroll = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMyHouse:
                // Tourists get a login broadcast instead of the personal page. The click event is
                // reported for both kinds of user.
                if (GlobalInfo.getAuthType() != AuthType.Tourist){
                    MyQAActivity.actionStart(getActivity());
                } else {
                    LoginReceiver.sendLoginBroadcastWithText(true, false,
                            getResources().getString(R.string.login_by_my_house_title),
                            getResources().getString(R.string.login_by_my_house_desc));
                }
                StatisticsReporter.reportEvent("wsw_click_center", (Properties) null);
                break;
            case R.id.icBack:
                clickInnerBack();
                break;
            case R.id.ask:
                //上报埋点
                ReportHelper.reportWantAskClick();
                // Hands the request to the page that is currently shown.
                ask();
                break;
            default:
                break;
        }
    }

    private void ask() {
        ((EveryThingHouseFragment) evePagerAdapter.getItem(mViewPager.getCurrentItem())).ask();
    }

    /**
     * Expanding the header makes the offset listener hide the back icon, disable refresh and allow
     * dragging again.
     */
    private void clickInnerBack() {
        //展开header
        mAppBarLayout.setExpanded(true);
    }

    /**
     * Pixel collapse threshold for the offset listener. It is set from the header dimension in
     * initView and reduced by the banner height if the banner is hidden.
     */
    int headerHeight;
    private void hidHead() {
        //收起header
        mAppBarLayout.setExpanded(false);
    }

    /**
     * Pull-to-refresh is turned on in every page the adapter reports only while the header is
     * fully collapsed, and turned off otherwise.
     */
    private void setCanRefresh(boolean can) {
        List<EveryThingHouseFragment> houseFragmenList = evePagerAdapter.getFragments();
        for (EveryThingHouseFragment everyThingHouseFragment : houseFragmenList) {
            everyThingHouseFragment.setEnableRefresh(can);
        }
    }

    /**
     * The null check guards against a call before onCreateView has bound the banner. A fragment
     * that is resumed while hidden keeps auto-play off.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(eveBanner!=null){
            eveBanner.setAutoPlayEnabled(!isHidden());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(eveBanner!=null){
            eveBanner.setAutoPlayEnabled(false);
        }
        // The HelpView player is also stopped whenever the fragment pauses.
        HelpView.stopPlayer();
    }

    /**
     * Showing or hiding a fragment through a transaction does not pause or resume it, so auto-play
     * is switched here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(eveBanner!=null){
            eveBanner.setAutoPlayEnabled(!isHidden());
        }
    }

    /**
     * If the app bar is not laid out yet, the change waits for the first global layout, because
     * the Behavior is read from the CoordinatorLayout params. Each deferred listener removes
     * itself, so it runs once.
     */
    private void forbidAppBarScroll(boolean forbid) {

        if (forbid != forbidAppBarScroll) {
            if (forbid) { // 禁止滑动
                // The flag is set right away, even when the callback is deferred, so a repeat call
                // before layout does not queue a second listener for the same state.
                forbidAppBarScroll = true;
                if (ViewCompat.isLaidOut(mAppBarLayout)) {
                    // A DragCallback that always returns false blocks dragging the app bar
                    // directly by touch.
                    setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                } else {
                    mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from API 16; older devices need
                            // the former method name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    return false;
                                }
                            });
                        }
                    });
                }
            } else {// 允许滑动
                forbidAppBarScroll = false;
                if (ViewCompat.isLaidOut(mAppBarLayout)) {
                    // A null callback restores the Behavior's default dragging.
                    setAppBarDragCallback(null);
                } else {
                    mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(null);
                        }
                    });
                }
            }
        }

    }

    /**
     * Requires the app bar's layout params to be CoordinatorLayout.LayoutParams holding an
     * AppBarLayout.Behavior. Otherwise the cast fails, or setDragCallback is called on null.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback callback) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(callback);
    }
}
