/*
 * Shows friends' film activity as a horizontal, centre-snapping card list when the user is logged
 * in, and a WeChat login prompt otherwise. refreshUiByLoginState picks the view; when logged in,
 * refreshDataList resets paging state and asks FriendsFilmPresenter2 for a first page, and
 * scrolling to the end asks for further pages through pullToLoadMore. The presenter answers
 * through showFriendView, showFriendViewFail and showInviteView. When the list is empty, exhausted
 * or failed, addOther appends an invite card and requests a recommendation list. EventBus events
 * registered in onCreateView drive refreshes, and exposure reporting relies on mViewCardNum, mType
 * and the mHidden flag.
 */
package com.tencent.txentertainment.friends;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.model.LoadInfo;
import com.tencent.log.LogUtil;
import com.tencent.login.AuthType;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.BiKanRecommendBean;
import com.tencent.txentertainment.bean.FilmUserOpInfoBean;
import com.tencent.txentertainment.bean.FilmUserRankInfoBean;
import com.tencent.txentertainment.bean.FriendsFilmListResponseBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友界面
 */

public class FriendsFragment extends Fragment implements FriendsContract.FriendsView {
    private static final String TAG = FriendsFragment.class.getSimpleName();
    private CustomActionBar mCustomActionBar;
    /**
     * Created in onCreateView before the first refreshUiByLoginState, because the logged-in path
     * immediately requests data through it.
     */
    private FriendsFilmPresenter2 mFriendsPresenter;
    private FrameLayout mFriendsNotLogin;
    private RecyclerView mFriendsLogin;
    private TextView mBtnWechatLogin;
    private CenterSnapHelper mLineHorSnapHelper;

    /**
     * Null until the first logged-in refresh, then replaced by a new instance on every
     * refreshDataList; pullToLoadMore and showFriendView guard against null.
     */
    private LoadInfo mLoadInfo;
    private FriendsAdapter mFriendsRankAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * lastTime from the latest non-empty response, passed by loadMore so further pages continue
     * from it; refreshDataList passes 0 instead.
     */
    private int mLastTime;
    private RecyclerView mSnappyRecyclerView;
    //tab切换标记
    private boolean mHidden;
    /**
     * Set true when the list starts settling and false when it goes idle or either end becomes
     * fully visible; nothing else in this class reads it.
     */
    private boolean mHasCancel;
    //是否已手动滑动列表
    private boolean mHasScroll;
    //是否已添加邀请项
    private boolean mHasAddInvite;
    //是否已添加推荐列表
    private boolean mHasAddRecommend;
    //已浏览的卡片数
    private int mViewCardNum;
    //是否已在空闲状态上报过曝光
    private boolean mHasIdle;
    //最后一个完整可见项的类型
    private int mType;

    /**
     * Maps mType, the adapter view type of the last fully visible card (or 2 once the invite card
     * is added), to a report page id, e.g. type 1 gives 14; any other type gives -1.
     */
    private int getPageId() {
        int pageId = -1;
        switch (mType) {
            case 4:
                pageId = 13;
                break;
            case 1:
                pageId = 14;
                break;
            case 2:
                pageId = 17;
                break;
            default:
                break;
        }
        return pageId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mHidden follows tab switches from onHiddenChanged, so the exposure timer only starts
        // while this tab is showing; onPause ends it under the same condition.
        if (!mHidden) {
            int pageId = getPageId();
            if (pageId != -1) {
                LogUtil.info("reportfriends", "曝光: " + pageId);
            }
            StatisticsReporter.trackBegin(getContext(), "expos_friend_feeds");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mHidden) {
            // The card count is reset after reporting, so the next visible session counts from
            // zero again.
            StatisticsReporter.trackEnd(getContext(), "expos_friend_feeds");
            //上报曝光卡片数
            ReportHelper.reportExposeCardView(mViewCardNum);
            mViewCardNum = 0;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before branching so the scroll listener, onResume and onPause all see the current
        // tab state.
        mHidden = hidden;
        if (hidden) {
            // Same end-of-session reporting as onPause, triggered by a tab switch instead of the
            // lifecycle.
            StatisticsReporter.trackEnd(AppContext.getContext(), "expos_friend_feeds");
            //上报曝光卡片数
            ReportHelper.reportExposeCardView(mViewCardNum);
            mViewCardNum = 0;
        } else {
            int pageId = getPageId();
            if (pageId != -1) {
                LogUtil.info("reportfriends", "曝光: " + pageId);
            }
            StatisticsReporter.trackBegin(AppContext.getContext(), "expos_friend_feeds");
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Positions of fully visible items; both are -1 when no item is fully visible.
            int firstIndex = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastIndex = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (firstIndex == 0 || lastIndex == mLinearLayoutManager.getItemCount() - 1) {
                ImageLoader.resumeLoading(getActivity().getApplicationContext());
                mHasCancel = false;

            }
            //记录最新曝光的卡片
            if (lastIndex >= mViewCardNum) {
                mViewCardNum = lastIndex + 1;
            }

            //监听RecyclerView是否滚到底部
            if (dx > 0 && (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() >=
                    mLinearLayoutManager.getItemCount() - 1)) {
                pullToLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //用户操作过列表
            mHasScroll = true;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    mHasCancel = false;
                    //页面可见且尚未在空闲状态上报时，上报曝光
                    if (!mHidden && !mHasIdle) {
                        if (mLinearLayoutManager == null || mFriendsRankAdapter == null) {
                            return;
                        }
                        int idle = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (idle == -1) {
                            return;
                        }
                        // The page id is derived from the type of the last fully visible card, so
                        // a stop on the invite card reports a different page than one on a friend
                        // card.
                        mType = mFriendsRankAdapter.getItemViewType(idle);
                        LogUtil.info("reportfriends", "曝光: " + getPageId());
                        ReportHelper.reportExposeCurrentPage(getPageId());
                        mHasIdle = true;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    mHasIdle = false;
                    if (!mHasCancel) {
                        mHasCancel = true;
                    }
                    break;
                default:
                    mHasIdle = false;
                    break;
            }
        }
    };

    /**
     * Requests the next page only when none is in flight and LoadInfo reports more; loading is set
     * before the request, and showFriendView or showFriendViewFail clear it.
     */
    private void pullToLoadMore() {
        LogUtil.info(TAG, "pullToLoadMore|mLoadInfo: " + mLoadInfo);
        if (mLoadInfo == null) {
            LogUtil.error(TAG, "mLoadInfo is null!");
            return;
        }

        if (!mLoadInfo.isLoading()) {
            if (!mLoadInfo.hasMore()) {
                mLoadInfo.setLoading(false);
            } else {
                mLoadInfo.setLoading(true);
                loadMore();
            }
        }
    }

    private void loadMore() {
        LogUtil.info(TAG, "loadMore");
        // Further pages hold 10 items, starting at the count already shown and anchored on
        // mLastTime.
        mFriendsPresenter.loadFriendsFilmList(mLastTime, mLoadInfo.getStart(), 10);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mViewFragment = inflater.inflate(R.layout.fragment_friends, container, false);
        //初始化标题栏
        mCustomActionBar = (CustomActionBar) mViewFragment.findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("好友");
        mCustomActionBar.hideLoading();
        //未登录view
        mFriendsNotLogin = (FrameLayout) mViewFragment.findViewById(R.id.include_not_login);
        //登录之后好友动态RecyclerView
        mFriendsLogin = (RecyclerView) mViewFragment.findViewById(R.id.include_login);
        mBtnWechatLogin = (TextView) mViewFragment.findViewById(R.id.btn_wechat_login);

        Context context = AppContext.getContext();
        //初始化RecyclerView
        mSnappyRecyclerView = mFriendsLogin;
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        //设置布局管理器
        mSnappyRecyclerView.setLayoutManager(mLinearLayoutManager);
        //设置间距
        mSnappyRecyclerView.addItemDecoration(new SpacingDecoration((int) DensityUtils.dp2px(context, 13.4f),
                (int) DensityUtils.dp2px(context, 9.0f), (int) DensityUtils.dp2px(context, 38.0f)));
        //设置adapter
        mFriendsRankAdapter = new FriendsAdapter(getActivity());
        mSnappyRecyclerView.setAdapter(mFriendsRankAdapter);
        //设置滑动事件监听
        mSnappyRecyclerView.addOnScrollListener(mOnScrollListener);
        //缓存itemview
        mSnappyRecyclerView.setItemViewCacheSize(10);
        mSnappyRecyclerView.setHasFixedSize(true);
        mLineHorSnapHelper = new CenterSnapHelper();
        mLineHorSnapHelper.attachToRecyclerView(mSnappyRecyclerView);

        mFriendsPresenter = new FriendsFilmPresenter2(this, getContext());
        refreshUiByLoginState(GlobalInfo.getAuthType());

        // Registered once the views exist, because every subscriber below touches them;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return mViewFragment;
    }


    /**
     * 根据状态刷新ui
     *
     * @param authType 状态
     */
    private void refreshUiByLoginState(AuthType authType) {
        LogUtil.info(TAG, "refreshUiByLoginState|AuthType: " + authType);
        // Tourist and UNKNOW are treated as logged out; every other auth type shows the list and
        // reloads it.
        if (authType == AuthType.Tourist || authType == AuthType.UNKNOW) {
            //未登录状态
            mSnappyRecyclerView.scrollToPosition(0);
            mFriendsNotLogin.setVisibility(View.VISIBLE);
            mFriendsLogin.setVisibility(View.GONE);
            // The click reports and requests login; the result comes back as a LoginChangeEvent
            // handled by getLoginStatus, which redraws the UI.
            mBtnWechatLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportHelper.reportClickLogin();
                    LoginReceiver.requestLogin();
                }
            });
        } else {
            //登录状态
            mFriendsNotLogin.setVisibility(View.GONE);
            mFriendsLogin.setVisibility(View.VISIBLE);
            refreshDataList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当用户所在状态发生改变时
     *
     * @param loginEvent 用户状态发生改变的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginStatus(LoginChangeEvent loginEvent) {
        LogUtil.info(TAG, "getLoginStatus|LoginChangeEvent: " + loginEvent.isLoginChangeSuccess);
        // Failed login changes leave the current UI untouched.
        if (loginEvent.isLoginChangeSuccess) {
            refreshUiByLoginState(loginEvent.mCurrentAuthType);
        }
    }

    /**
     * 收到非影单类型的刷新事件时刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListInfo(TypePair typePair) {
        LogUtil.info(TAG, "refreshListInfo");
        // Null events and SHEET content changes are ignored.
        if (typePair != null && TypePair.ContentType.SHEET != typePair.getSecond()) {
            refreshUiByLoginState(GlobalInfo.getAuthType());
        }
    }

    /**
     * 在从后台切到前台时刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListInfoFromBackToFront(String action) {
        LogUtil.info(TAG, "refreshListInfoFromBackToFront: " + !mHidden);
        // Refreshes only for the "wake" action while the fragment is hidden.
        if (action.equals("wake") && mHidden) {
            refreshUiByLoginState(GlobalInfo.getAuthType());
        }
    }

    /**
     * 刷新数据
     */
    private void refreshDataList() {
        LogUtil.info(TAG, "refreshDataList");
        // Clearing the adapter and the invite and recommend flags lets addOther append both again;
        // a new LoadInfo restarts paging from its initial start.
        mFriendsRankAdapter.clearData();
        mHasScroll = false;
        mHasAddInvite = false;
        mHasAddRecommend = false;
        mLoadInfo = new LoadInfo();
        mFriendsPresenter.stop();
        // The first page asks for 11 items with time 0, while loadMore asks for 10 using
        // mLastTime.
        mFriendsPresenter.loadFriendsFilmList(0, mLoadInfo.getStart(), 11);
    }

    /**
     * 刷新页面
     */
    @Override
    public void showFriendView(FriendsFilmListResponseBean friendsFilmListResponseBean, boolean isFromCache) {
        // A response with no paging state only appends the invite card and recommendations.
        if (mLoadInfo == null) {
            addOther();
            return;
        }
        mLoadInfo.setLoading(false);
        int total = friendsFilmListResponseBean.total;
        LogUtil.info(TAG, "showFriendView|total: " + total);
        // A total of 0 means no friend activity, so the list goes straight to the invite card and
        // recommendations.
        if (total == 0) {
            addOther();
        } else {
            mLoadInfo.setTotal(total);
            mLastTime = friendsFilmListResponseBean.lastTime;
            ArrayList<FilmUserOpInfoBean> filmUserOpInfoList = friendsFilmListResponseBean.mFilmUserOpInfoList;
            LogUtil.info(TAG, "showFriendView|fromCache: " + isFromCache);
            //判定是不是缓存要读出来刷新数据
            if (isFromCache) {
                //刷新当前已显示条数
                mLoadInfo.setStart(total);
            } else {
                //刷新当前已显示条数
                mLoadInfo.increaseStart(filmUserOpInfoList.size());
            }
            //刷新单卡数据
            ArrayList<FilmUserRankInfoBean> filmUserRankInfoBeenList = friendsFilmListResponseBean.mFilmUserRankInfoBeenList;
            mFriendsRankAdapter.addRankData(filmUserOpInfoList, filmUserRankInfoBeenList, mLoadInfo.hasMore());
            LogUtil.info(TAG, mLoadInfo.getStart() + "showFriendView" + mLoadInfo.getTotal());
            // Once no more pages remain, the extra cards follow the last friend card.
            if (!mLoadInfo.hasMore()) {
                addOther();
            }
        }
        // Reports the first page exposure only if the tab is visible and the user has not scrolled
        // since the refresh; the visible position is read 100 ms later rather than immediately,
        // once the new items can be laid out.
        if (!mHidden && !mHasScroll && getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int index = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (index == -1) {
                        return;
                    }
                    mType = mFriendsRankAdapter.getItemViewType(index);
                    LogUtil.info("reportfriends", "曝光: " + getPageId());
                    ReportHelper.reportExposeCurrentPage(getPageId());
                }
            }, 100);
        }
    }

    private void addOther() {
        LogUtil.info(TAG, "------------addOther---------");
        // The invite card is added once per refresh, and mType becomes 2 so later reports use page
        // id 17.
        if (!mHasAddInvite) {
            mFriendsRankAdapter.addTitle("http://app.example/site/tuan/index.html");
            mHasAddInvite = true;
            mType = 2;
        }

        // The recommendation request repeats on every addOther call until showInviteView sets
        // mHasAddRecommend.
        if (!mHasAddRecommend) {
            mFriendsPresenter.loadBiKanRecommend();
        }
    }

    @Override
    public void showFriendViewFail() {
        LogUtil.info(TAG, "-----showFriendViewFail-------");
        // Clearing the loading flag lets a later scroll to the end retry pullToLoadMore.
        if (mLoadInfo != null) {
            mLoadInfo.setLoading(false);
        } else {
            LogUtil.error(TAG, "mLoadInfo is null!");
        }
        addOther();
    }

    @Override
    public void showInviteView(List<BiKanRecommendBean> biKanRecommendBeen) {
        // Marked first so that later addOther calls stop requesting recommendations.
        mHasAddRecommend = true;
        //刷新显示界面
        mFriendsRankAdapter.addRecommendList(biKanRecommendBeen);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoubleClick(String eventMsg) {
        LogUtil.info(TAG, eventMsg);
        // A double tap only reloads while the logged-in list is visible.
        if ("onDoubleTap".equals(eventMsg) && mFriendsLogin.getVisibility() == View.VISIBLE) {
            //双击刷新数据
            refreshDataList();
        }
    }

    /**
     * 间距按如下设置
     * 首项左侧、末项右侧为side，其余每侧为side的一半
     * 顶部间距top，底部间距bottom
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int sideSpacing;
        private int topSpacing;
        private int bottomSpacing;

        public SpacingDecoration(int side, int top, int bottom) {
            sideSpacing = side;
            topSpacing = top;
            bottomSpacing = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //上间距
            outRect.top = topSpacing;
            // With side 40 px the first item gets left 40 and right 20, and middle items get 20 on
            // each side, so neighbours are 40 apart. An odd side such as 41 gives halves of 20, so
            // the gap is 40. A lone item at position 0 takes the first branch.
            int itemPosition = parent.getChildLayoutPosition(view);
            if (itemPosition == 0) {
                //左间距
                outRect.left = sideSpacing;
                //右间距
                outRect.right = sideSpacing / 2;
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                //左间距
                outRect.left = sideSpacing / 2;
                //右间距
                outRect.right = sideSpacing;
            } else {
                //双方均分为Item之间的间距
                outRect.left = sideSpacing / 2;
                outRect.right = sideSpacing / 2;
            }
            //底部间距
            outRect.bottom = bottomSpacing;
        }

    }
}
