/*
 * Shows a personal page: a header with avatar and name, a tab strip over a ViewPager of list
 * pages, and a failure view with a retry button. Inside MainActivity it shows the signed-in user
 * (GlobalInfo.mUserId) with tabs of item_type 0 and 1; elsewhere it shows the user id from its
 * arguments with tabs of type 2 and 3. onActivityCreated builds the tabs and then creates a
 * UserPagePresenter, whose results come back through showUerInfo, updateUerInfo or
 * showGetBasicDataFail. EventBus events set needUpdate, toggle the loading state or reload after a
 * login change, and onResume and onHiddenChanged later refresh or switch tabs.
 */
package com.tencent.txentertainment.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.badge.BadgeManager;
import com.tencent.image.ImageLoader;
import com.tencent.login.AuthType;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.ReportEvents.ModuleReport;
import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.UserOpStaticBean;
import com.tencent.txentertainment.bean.yszbean.SimUserInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.EmptyEvent;
import com.tencent.txentertainment.model.LoadingState;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.minepage.SettingActivity;
import com.tencent.txentertainment.personalcenter.base.ListContract;
import com.tencent.txentertainment.uicomponent.BKSlidingTabStrip;
import com.tencent.txentertainment.uicomponent.PersonalNestedNavLayout;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PcFragment extends BaseFragment implements PersonalCenterContracts.UserInfoView {

    /**
     * Parsed from the string argument in onCreateView; reLoadDataAll then replaces it with the
     * signed-in user id when the host is MainActivity.
     */
    long targetUserId;
    ImageView iv_head;
    TextView tv_name;
    View idStickynavLayoutIndicator;
    PersonalNestedNavLayout nestedNavLayout;
    BKSlidingTabStrip bkSlidingTabStrip;
    UserPagerAdapter pagerAdapter;
    ViewPager viewPager;
    View no_net_refresh;
    PersonalCenterContracts.PresenterLifecycle presenter;
    /**
     * Set by showOPS and never cleared in this class; once true, showFailView no longer hides the
     * content.
     */
    boolean hasData = false;
    /**
     * Guards the one-time setup of the adapter and tab strip in showOPS; reLoadDataAll sets it
     * back to false so the next showOPS installs the tabs again.
     */
    boolean inited = false;
    private ProgressBar progressBar;
    private Handler handler = new Handler();
    private IconFontTextView mIftvSettings;
    private RelativeLayout mActionBar;
    private TextView mActionBarTitle;
    /**
     * True when targetUserId <= 20000, so 15000 gives true and 20001 gives false; its only use
     * here is as an argument to the expose reports.
     */
    private Boolean isVip = false;
    /**
     * Set by the new-post and user-operation events inside MainActivity; cleared when a list page
     * has been asked to requestUpdate.
     */
    private Boolean needUpdate = false;
    /**
     * Mirrors the last LoadingState event, so the scroll callback does not hide the progress bar
     * while a load is running.
     */
    private Boolean isLoading = false;
    View topView;

    /**
     * The check uses -offset, so it fires only for negative offsets larger in size than half the
     * maximum. With a maximum of 200, an offset of -150 shows the bar and locks the tabs, while
     * -80 does not. Back at 0 with no load running, a visible bar hides after 100 ms.
     */
    private NestedSlideHelper.ScrollOffsetCallback headOffsetListener = new NestedSlideHelper.ScrollOffsetCallback() {
        @Override
        public void onScrollOffsetChanged(int offset) {
            // 当滑动超过一定范围，的进度loading
            if (-offset > nestedNavLayout.getNestedSlideHelper().getMaxScrollOffset() / 2) {
                progressBar.setVisibility(View.VISIBLE);
                bkSlidingTabStrip.setTabEnable(false);
            } else if(!isLoading && offset == 0 && progressBar.getVisibility() == View.VISIBLE){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 100);
            }
            // Runs even while a load is in progress, so returning to offset 0 re-enables tabs that
            // onLoadFinish had disabled.
            if(offset ==0) {
                bkSlidingTabStrip.setTabEnable(true);
            }
        }
    };

    /**
     * The id is stored as a string and read back with Long.parseLong in onCreateView and in
     * reLoadDataAll.
     */
    public static PcFragment newInstance(long userId) {
        Bundle bundle = new Bundle();
        PcFragment fragment = new PcFragment();
        bundle.putString("targetUserId", "" + userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Static so actionStart can set it before the fragment is visible. It holds an item_type, with
     * -1 meaning nothing is pending, and jumpTabPage(int) resets it after use.
     */
    private static volatile int  jumpTabPage = -1;
    /**
     * Only records the wanted tab type and opens MainActivity on "mine". The jump happens in
     * onHiddenChanged(false) or in the first onResume.
     */
    public static void actionStart(Context context, int frompageid) {
        jumpTabPage = frompageid;
        MainActivity.actionStart(AppContext.getContext(),"mine");
    }

    @Override
    protected String getPageName() {
        return "expose_page_54";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pc, container, false);
        iv_head = (ImageView) v.findViewById(R.id.iv_head);

        tv_name = (TextView) v.findViewById(R.id.tv_name);
        mIftvSettings = (IconFontTextView) v.findViewById(R.id.ic_setting);
        mActionBar = (RelativeLayout) v.findViewById(R.id.rl_action_bar);
        mActionBarTitle = (TextView) v.findViewById(R.id.actionbar_title);
        mIftvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        topView = v.findViewById(R.id.id_stickynavlayout_topview);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnName();
            }
        });

        nestedNavLayout = (PersonalNestedNavLayout) v.findViewById(R.id.nested_layout);
        no_net_refresh = v.findViewById(R.id.no_net_refresh);

        // Retrying relies on presenter having been set, which reLoadDataAll does from
        // onActivityCreated.
        no_net_refresh.findViewById(R.id.ll_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
            }
        });
        idStickynavLayoutIndicator = v.findViewById(R.id.id_stickynavlayout_indicator);

        bkSlidingTabStrip = (BKSlidingTabStrip) v.findViewById(R.id.head_tabs);
        viewPager = (ViewPager)v.findViewById(R.id.id_stickynavlayout_body);
        // The arguments must carry a parseable "targetUserId", as newInstance provides; otherwise
        // parseLong throws.
        targetUserId = Long.parseLong(getArguments().getString("targetUserId"));
        if(targetUserId <= 20000) {
            isVip = true;
        }else{
            isVip = false;
        }
        pagerAdapter = new UserPagerAdapter(getFragmentManager(),targetUserId,this);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps one page on each side of the current one, so with the two tabs built
        // here both pages stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        progressBar = (ProgressBar) v.findViewById(R.id.pb_head_loading);
        progressBar.setVisibility(View.GONE);

        // Outside MainActivity a back button replaces the settings icon, and the title is fixed to
        // the homepage text.
        if (!(getActivity() instanceof MainActivity)) {
            v.findViewById(R.id.actionbar_back).setVisibility(View.VISIBLE);
            v.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            v.findViewById(R.id.ic_setting).setVisibility(View.GONE);
            mActionBarTitle.setText("个人主页");
        } else {
            v.findViewById(R.id.actionbar_back).setVisibility(View.GONE);
        }
        // Registered after progressBar and bkSlidingTabStrip are assigned, because the callback
        // uses both.
        nestedNavLayout.getNestedSlideHelper().setScrollCallback(headOffsetListener);

        return v;
    }

    /**
     * Inside MainActivity it scrolls to top only when the current tab has item_type 0; the size
     * check covers a current index past the end of the tab list. In any other host it always
     * scrolls to top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPost(EmptyEvent event) {
        if(getActivity() instanceof MainActivity) {
            if (pagerAdapter.tabItems != null && viewPager.getCurrentItem() < pagerAdapter.tabItems.size()
                    && pagerAdapter.tabItems.get(viewPager.getCurrentItem()).item_type == 0) {
                    nestedNavLayout.getNestedSlideHelper().scrollToTop();
                }
        }else{
            nestedNavLayout.getNestedSlideHelper().scrollToTop();
        }
    }

    /**
     * When loading ends, the tabs are re-enabled and a visible bar hides after 100 ms. When
     * loading starts, the tabs lock and the bar is shown on the next handler turn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadFinish(LoadingState loadingState) {
        if(!loadingState.isLoading){
            isLoading = false;
            bkSlidingTabStrip.setTabEnable(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, 100);
        }else{
            isLoading = true;
            bkSlidingTabStrip.setTabEnable(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs are built first, so showOPS wires up the pager; reLoadDataAll then clears inited
        // and starts a new presenter load.
        if(getActivity() instanceof MainActivity){
            createInitTabs(true);
        }else{
            createInitTabs(false);
        }
        reLoadDataAll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** ChaseFragment / PraiseFragment 建好后通知：重新拉取个人页数据。 */
    public void chasedFragmentReady() {
        reLoadDataAll();
    }

    /**
     * Like chasedFragmentReady, this replaces presenter, so onDestroy cancels only the most recent
     * one.
     */
    public void praiseFragmentReady() {
        reLoadDataAll();
    }

    /**
     * Inside MainActivity the page always follows the signed-in user, so after a login change it
     * picks up the new GlobalInfo.mUserId; elsewhere the argument id is parsed again. Clearing
     * inited lets the next showOPS install the tabs again.
     */
    private void reLoadDataAll() {
        if(getActivity() instanceof MainActivity){
            targetUserId = GlobalInfo.mUserId;
        }else{
            targetUserId = Long.parseLong(getArguments().getString("targetUserId"));
        }
        inited = false;
        presenter = new UserPagePresenter(this, targetUserId);
        presenter.loadData();
    }

    @Override
    public void showUerInfo(SimpleUserBean bean) {
        // A tourist inside MainActivity sees a login prompt instead of a name; in all other cases
        // a non-empty remark is shown in place of the nickname.
        if(GlobalInfo.getAuthType() == AuthType.Tourist  && getActivity() instanceof MainActivity) {
            tv_name.setText("点击登录");
        }else{
            tv_name.setText(TextUtils.isEmpty(bean.remark) ? bean.nickName : bean.remark);
        }
        // Both branches load the same SMALL circular avatar with the same placeholder.
        if(getActivity() instanceof MainActivity){
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL), iv_head, R.drawable.default_head_circle);
        }else {
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL), iv_head, R.drawable.default_head_circle);
        }


    }

    private void clickOnName() {
        // Only a tourist inside MainActivity starts the login flow; in other cases a tap on the
        // header does nothing.
        if(GlobalInfo.getAuthType() == AuthType.Tourist  && getActivity() instanceof MainActivity) {
            ReportHelper.reportClickLoginEntry();
            LoginReceiver.requestLogin();
        }
    }

    public void showOPS(List<UserOpStaticBean> tabs) {
        viewPager.setVisibility(View.VISIBLE);
        idStickynavLayoutIndicator.setVisibility(View.VISIBLE);
        hasData = true;
        // Every call installs a new page-change listener, replacing the one set by the previous
        // call.
        bkSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // instantiateItem returns the adapter's fragment for position i, so the slide
                // helper follows that page's RecyclerView.
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, i);
                if (fragment instanceof ListContract.ListHost) {
                    ListContract.ListHost listHost = (ListContract.ListHost) fragment;
                    nestedNavLayout.getNestedSlideHelper().setRecyclerView(listHost.getRecyclerView());
                    nestedNavLayout.resetSlide();
                    reportExpose(i);
                    // A pending update is applied here only when position 0 is selected inside
                    // MainActivity.
                    if(needUpdate && getActivity() instanceof MainActivity) {
                        if (i == 0) {
                            needUpdate = false;
                            listHost.requestUpdate();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Only the first call after inited is cleared hands the tabs to the adapter and binds the
        // strip; later calls just reset the slide and show the content.
        if (!inited) {
            inited = true;
            pagerAdapter.updateTabs(tabs,targetUserId);
            bkSlidingTabStrip.setViewPager(viewPager);
            bkSlidingTabStrip.setPcTabStyle(tabs.size());
        }
        nestedNavLayout.resetSlide();
        showNomalView();
    }

    private void reportExpose(int index){
        // Maps item_type 0 to 3 onto report page ids; any other type reports nothing.
        if(pagerAdapter.tabItems.get(index).item_type == 0) {
            ModuleReport.reportExposePage("1", isVip);
        }else if(pagerAdapter.tabItems.get(index).item_type == 1) {
            ModuleReport.reportExposePage("53", isVip);
        }else if(pagerAdapter.tabItems.get(index).item_type == 2) {
            ModuleReport.reportExposePage("54", isVip);
        }else if(pagerAdapter.tabItems.get(index).item_type == 3) {
            ModuleReport.reportExposePage("55", isVip);
        }
    }

    @Override
    public void showGetBasicDataFail() {
        showFailView();
    }

    @Override
    public void updateUerInfo(SimUserInfoBean bean) {
        // Same naming rule as showUerInfo, but it reads the SimUserInfoBean fields and uses the
        // MIDDLE avatar size; a null bean changes nothing.
        if(bean != null) {
            if (GlobalInfo.getAuthType() == AuthType.Tourist  && getActivity() instanceof MainActivity) {
                tv_name.setText("点击登录");
            } else {
                tv_name.setText(TextUtils.isEmpty(bean.remark) ? bean.nick_name : bean.remark);
            }
            if(getActivity() instanceof MainActivity) {
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        PhotosUrlUtils.getSizedUrl(bean.headimg_url, PhotosUrlUtils.Size.MIDDLE), iv_head, R.drawable.default_head_circle);
            }else {
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        PhotosUrlUtils.getSizedUrl(bean.headimg_url, PhotosUrlUtils.Size.MIDDLE), iv_head, R.drawable.default_head_circle);
            }
        }
    }

    private void showNomalView() {
        // Does nothing until some tab data has been shown, so the content never appears empty.
        if (hasData) {
            no_net_refresh.setVisibility(View.GONE);
            nestedNavLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // On becoming visible, a positive stored count under this key selects the type-1 tab
            // and requests its update; the count and the badge are then reset to 0.
            if(PreferenceUtils.getInt(mContext,"SP_PC_FEED__CNT")>0 ) {
                selectPushTab(true);
            }
            PreferenceUtils.putIntAsync(mContext.getApplicationContext(),"SP_PC_FEED__CNT",0);
            BadgeManager.setBadgeCount(mContext,0);
            if(jumpTabPage!=-1) {
                jumpTabPage(jumpTabPage);
            }
        }
        // Checked whether the fragment was shown or hidden, so a pending update also runs when the
        // page is being hidden.
        if(needUpdate){
            updateMyData();
        }
    }

    private void showFailView(){
        // Acts only before any data arrived, so a failed reload keeps the earlier content on
        // screen.
        if (!hasData) {
            no_net_refresh.setVisibility(View.VISIBLE);
            nestedNavLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first tab with item_type 1; with no such tab nothing changes. With ISupdateData
     * set, it also asks that page to update and clears needUpdate.
     */
    public void selectPushTab(Boolean ISupdateData) {
         List<UserOpStaticBean> tabs = pagerAdapter.tabItems;
         if(tabs != null) {
             int i = 0;
             for (; i < tabs.size(); i++) {
                 if (tabs.get(i).item_type == 1) {
                     break;
                 }
             }
             if (i < tabs.size()) {
                 viewPager.setCurrentItem(i);
                 if(ISupdateData) {
                     Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, i);
                     if (fragment instanceof ListContract.ListHost) {
                         ListContract.ListHost listHost = (ListContract.ListHost) fragment;
                         needUpdate = false;
                         listHost.requestUpdate();
                     }
                 }
                 nestedNavLayout.getNestedSlideHelper().scrollToTopImmediate();
             }
         }
    }

    /**
     * The argument is matched against item_type, not a position. A type that is absent leaves the
     * page unchanged but still scrolls to top.
     */
    private void jumpTabPage(int item_type) {
        List<UserOpStaticBean> tabs = pagerAdapter.tabItems;
        if(tabs != null) {
            int i = 0;
            for (; i < tabs.size(); i++) {
                if (tabs.get(i).item_type == item_type) {
                    break;
                }
            }
            if (i < tabs.size()) {
                viewPager.setCurrentItem(i);
            }
            nestedNavLayout.getNestedSlideHelper().scrollToTopImmediate();
        }
        // Cleared even when tabs is null, so a pending jump is tried only once.
        jumpTabPage = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume inside MainActivity selects the type-1 tab when the stored count is
        // positive, or else position 0, without requesting an update. It then resets the count and
        // the badge and applies any pending jump.
        if(firstResume){
            if(getActivity() instanceof MainActivity) {
                if(PreferenceUtils.getInt(mContext,"SP_PC_FEED__CNT")>0 ) {
                    selectPushTab(false);
                }else{
                    viewPager.setCurrentItem(0);
                }
                PreferenceUtils.putIntAsync(mContext.getApplicationContext(),"SP_PC_FEED__CNT",0);
                BadgeManager.setBadgeCount(mContext,0);
                if(jumpTabPage!=-1) {
                    jumpTabPage(jumpTabPage);
                }
            }
            firstResume = false;
        }else {
            // Later resumes post a check that refreshes only when needUpdate is set and the
            // current tab has item_type 0.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(needUpdate && getActivity() instanceof MainActivity) {
                        List<UserOpStaticBean> tabs = pagerAdapter.tabItems;
                        if(tabs != null) {
                            if (viewPager.getCurrentItem() < tabs.size() && tabs.get(viewPager.getCurrentItem()).item_type == 0) {
                                updateMyData();
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * Starts true and is cleared at the end of the first onResume.
     */
    boolean firstResume = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginChangeEvent event){
        // Reloads before rebuilding the tabs: reLoadDataAll clears inited, so createInitTabs,
        // through showOPS, installs the tab list that matches the new login state.
        if(event.isLoginChangeSuccess){
            nestedNavLayout.getNestedSlideHelper().scrollToTopImmediate();
            reLoadDataAll();
            if(getActivity() instanceof MainActivity){
                createInitTabs(true);
            }else{
                createInitTabs(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPost(TypePair event) {
        if((getActivity() != null && getActivity() instanceof MainActivity)) {
            needUpdate = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangePost(UserOperation event) {
        if((getActivity() != null && getActivity() instanceof MainActivity)) {
            needUpdate = true;
        }
    }

    private void updateMyData() {
        // When the current tab is type 0, the header is first scrolled smoothly back to the top.
        if(pagerAdapter.tabItems != null && viewPager.getCurrentItem() < pagerAdapter.tabItems.size() && pagerAdapter.tabItems.get(viewPager.getCurrentItem()).item_type == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    nestedNavLayout.getNestedSlideHelper().scrollToTopSmooth();
                }
            });
        }

        List<UserOpStaticBean> tabs = pagerAdapter.tabItems;
        if(tabs != null) {
            int i = 0;
            for (; i < tabs.size(); i++) {
                if (tabs.get(i).item_type == 0) {
                    break;
                }
            }
            // If no type-0 page exists, or it is not a list page, needUpdate stays set.
            if (i < tabs.size()) {
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, i);
                if (fragment instanceof ListContract.ListHost) {
                    ListContract.ListHost listHost = (ListContract.ListHost) fragment;
                    needUpdate = false;
                    listHost.requestUpdate();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned by reLoadDataAll from onActivityCreated, which has to have run
        // before this point.
        presenter.cancelLoad();
        nestedNavLayout.clearSlideHelper();
    }

    /**
     * The user's own page gets "我的" (type 0) and "消息" (type 1); another user's page gets "原创"
     * (type 2) and "关注" (type 3). Every count starts at 0, and the list goes straight to showOPS.
     */
    private void createInitTabs(Boolean isSelf) {
        List<UserOpStaticBean> list = new ArrayList<UserOpStaticBean>();
        if(isSelf){
            UserOpStaticBean mineTab = new UserOpStaticBean();
            mineTab.item_type = 0;
            mineTab.cnt = 0;
            mineTab.item_name = "我的";
            list.add(mineTab);
            UserOpStaticBean messageTab = new UserOpStaticBean();
            messageTab.item_type = 1;
            messageTab.cnt = 0;
            messageTab.item_name = "消息";
            list.add(messageTab);
        }else {
            UserOpStaticBean originalTab = new UserOpStaticBean();
            originalTab.item_type = 2;
            originalTab.cnt = 0;
            originalTab.item_name = "原创";
            list.add(originalTab);
            UserOpStaticBean followTab = new UserOpStaticBean();
            followTab.item_type = 3;
            followTab.cnt = 0;
            followTab.item_name = "关注";
            list.add(followTab);
        }
        showOPS(list);
    }
}
