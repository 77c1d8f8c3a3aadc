/*
 * Shows one channel page as a pull-to-refresh list, whose root CompositeAdapter holds one child
 * SegmentAdapter per module. setModuleId creates a ClubDataPresenter. The presenter starts loading
 * at once if the page is visible, later when the page first becomes visible, or on retry. It
 * answers through showYszModuleLists, which rebuilds the children from each module's type and
 * content type, or through the fail, no-network and server-error callbacks, which end loading. UI
 * work from these callbacks is posted to mHandler, a main-looper handler. EventBus subscribers
 * record the clicked sheet, sync its chase count and pause the banner when the parent is hidden.
 */
package com.tencent.txentertainment.home.clubtv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.discover.SheetChaseChangeEvent;
import com.tencent.txentertainment.home.HomeFragment;
import com.tencent.txentertainment.home.clubtv.adapter.ExpertGridAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.HeaderAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.PreviewFilmAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.QuestionsAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.RecommendAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.NewSeasonAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.SheetGalleryAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.SheetGridAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.ShortVideoGridAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.SheetListAdapter;
import com.tencent.txentertainment.home.clubtv.adapter.WorthFilmAdapter2;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.clubtv.presenter.ClubDataPresenter;
import com.tencent.txentertainment.home.japanesetv.adapter.JapaneseAdapter;
import com.tencent.txentertainment.home.japanesetv.holder.QuestionHolder;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.home.support.ChannelContract;
import com.tencent.txentertainment.home.support.SheetInfo2;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.txentertainment.model.HiddenState;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.utils.StringUtils;
import com.tencent.view.CompositeAdapter;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.SegmentAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubFragment extends PtrListFragment implements ClubContracts.ModuleListView {
    private String TAG = ClubFragment.class.getSimpleName();

    /**
     * Main-looper handler made by getHandler; it is null before onInitView and after onDestroy,
     * and most posts check for that.
     */
    protected Handler mHandler;
    /*
     * AdapterView
     */
    protected CompositeAdapter mClubAdapter;
    private HeaderAdapter mJxHeaderAdapter;
    private PreviewFilmAdapter mPreviewFilmAdapter;

    /**
     * Lets only the first finish of a load call onLoadCompleted; loadMore, refresh and retry reset
     * it to false.
     */
    protected boolean hasResponse = false;
    protected String mModuleId;
    protected ChannelContract.ChannelListener mPresenter;
    private HomeFragment mParentFragment;
    /*
     * flags
     */
    private boolean isCreated;
    /**
     * Set when a module list arrives, so setUserVisibleHint does not start the presenter again on
     * later visibility changes.
     */
    private boolean isInitialed = false;

    public JapaneseAdapter mSheetAdapter;
    /**
     * These three fields record the last sheet clicked, taken from SheetInfo2 events;
     * onSheetChaseChanged acts only on events for mClickSheetIdTag.
     */
    protected String mClickSheetIdTag;
    protected long mSheetParentModuleId;
    protected int mSheetRecyclerViewDataPos;

    /**
     * Club types read from the clubType argument; only TYPE_CLUB_JX adds the banner HeaderAdapter
     * ahead of the modules.
     */
    public static final int TYPE_CLUB_JX = 0;
    public static final int TYPE_CLUB_US = 2;
    private int mClubType = TYPE_CLUB_JX;

    public static ClubFragment newInstance(int type) {
        ClubFragment clubFragment = new ClubFragment();
        Bundle args = new Bundle();
        args.putInt("clubType", type);
        clubFragment.setArguments(args);
        return clubFragment;
    }

    @Override
    protected void onInitView() {
        // createListViewAdapter always returns a CompositeAdapter, so this cast holds.
        mClubAdapter = (CompositeAdapter) mListViewAdapter;
        mRecyclerView.setAdapter(mListViewAdapter);
        // disable item change animations
        mRecyclerView.setItemAnimator(null);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mClubAdapter.setAnchorPosition(3);

        if (getArguments() != null) {
            mClubType = getArguments().getInt("clubType");
        }

        isCreated = true;
        // Creates mHandler, so later presenter callbacks have a handler to post to.
        getHandler();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        // No item decorations are added to the list.
        return null;
    }

    /**
     * synchronized keeps two module-list callbacks from rebuilding the children at the same time.
     */
    @Override
    public synchronized void showYszModuleLists(ArrayList<YszModuleInfoBean> moduleLists, boolean isNomore) {
        isInitialed = true;
        if (mClubAdapter != null) {
            // Old children are dropped and an empty redraw is posted before the new children are
            // added, so every list rebuilds the adapters from scratch.
            if (mClubAdapter.getItems() != null) {
                mClubAdapter.getItems().clear();
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mClubAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (mClubType == TYPE_CLUB_JX) {
                mJxHeaderAdapter = new HeaderAdapter(getContext());
                // The header is set up with index 0 and a null module; it counts as the last
                // adapter only for a one-module list, where 0 == size - 1.
                setParamsChannelBaseAdapter(0, mJxHeaderAdapter, null, moduleLists.size(), isNomore);
                mClubAdapter.addChild(mJxHeaderAdapter);
                mJxHeaderAdapter.setPresenter(mPresenter);
            }

            for (int i = 0; i < moduleLists.size(); i++) {
                YszModuleInfoBean info = moduleLists.get(i);
                SegmentAdapter adapter = null;
                // Type 1 maps to an adapter only with content_type 13; types 7, 8, 12 and 11 map
                // directly. Anything still unmatched falls back on content_type 2, 8, 23, 15 or
                // 24, and a module that matches neither switch is skipped. For example, type 1
                // with content_type 2 gets NewSeasonAdapter through the fallback.
                switch (info.type) {
                    case 1:
                        if (info.content_type == 13) {
                            adapter = new RecommendAdapter(getContext());
                        }
                        break;
                    case 7:
                        adapter = new SheetListAdapter(getContext());
                        break;
                    case 8:
                        adapter = new ExpertGridAdapter(getContext());
                        break;
                    case 12:
                        adapter = new WorthFilmAdapter2(getContext());
                        break;
                    case 11:
                        // Kept so that onActivityResult can check whether a preview module exists.
                        mPreviewFilmAdapter = new PreviewFilmAdapter(getContext());
                        adapter = mPreviewFilmAdapter;
                        break;
                }

                if (adapter == null) {
                    switch (info.content_type) {
                        case 2:
                            adapter = new NewSeasonAdapter(getContext());
                            break;
                        case 8:
                            adapter = new SheetGridAdapter(getContext());
                            break;
                        case 23:
                            adapter = new ShortVideoGridAdapter(getContext());
                            break;
                        case 15:
                            adapter = new QuestionsAdapter(getContext(), info.module_id);
                            ((QuestionsAdapter) adapter).setMainActivity((MainActivity) getActivity());
                            break;
                        case 24:
                            adapter = new SheetGalleryAdapter(getContext());
                            break;
                    }
                }

                if (adapter != null) {
                    // Passes i as the index, so only the module at position size - 1 turns on
                    // load-more.
                    setParamsChannelBaseAdapter(i, (BaseModuleAdapter) adapter, info, moduleLists.size(), isNomore);
                    mClubAdapter.addChild(adapter);
                    adapter.setPresenter(mPresenter);
                }
            }
            // Posted after all children are added, so the redraw and onLoadCompleted(false) see
            // the full set.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mClubAdapter.notifyDataSetChanged();
                    onLoadCompleted(false);
                }
            });
        }
    }

    /**
     * Gives a module adapter the page id, module info, owning fragment and no-more flag. Only the
     * adapter at index usize - 1 is enabled and turns on load-more for the list; with five
     * modules, that is only index 4.
     */
    public void setParamsChannelBaseAdapter(int index, BaseModuleAdapter baseModuleAdapter, YszModuleInfoBean item, int usize, boolean isNomore) {
        if (baseModuleAdapter != null) {
            baseModuleAdapter.setPageId(mModuleId);
            baseModuleAdapter.setModuleInfo(item);
            baseModuleAdapter.setFragment(this);
            baseModuleAdapter.setNoMoreData(isNomore);
            if (index == usize - 1) {
                setEnableLoadMore(true);
                baseModuleAdapter.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isVisibleToUser is inherited; the banner auto-plays only while this page is the visible
        // one.
        if (isVisibleToUser) {
            enableBannerAutoPlay(true);
        }
    }

    @Override
    protected void loadMore() {
        hasResponse = false;
        // Load-more resumes from the offset of the child added last.
        SegmentAdapter adapter = (SegmentAdapter) mClubAdapter.getItems().get(mClubAdapter.getItems().size() - 1);
        adapter.resumeFromOffset();
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList list) {
        // Supplies the root adapter that onInitView casts to CompositeAdapter.
        return new CompositeAdapter(context, this, list);
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        hasResponse = false;
        // Refresh asks every child to reload; hasResponse is cleared first so that the next
        // onFinishLoad completes the refresh.
        mClubAdapter.reloadChildren();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the page resets the question help views and stops the banner.
        QuestionHolder.resetHelpViews();
        enableBannerAutoPlay(false);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        enableBannerAutoPlay(isVisibleToUser);
        if (isVisibleToUser) {
            if (mParentFragment != null) mParentFragment.setCurrentPageName(getPageName(), this);
            if (!StringUtils.isEmpty(mModuleId)) {
                ReportEvents.PageReport.reportExposePage(mModuleId);
            }
            // The first time the page becomes visible without data, the presenter is started; once
            // a list has arrived, isInitialed blocks further starts.
            if (!isInitialed && mPresenter != null) {
                mPresenter.start();
            }
        } else {
            // When the page is hidden, the short-video player is destroyed and the question help
            // views are reset.
            ShortVideoViewHolder.destroyPlayer();
            QuestionHolder.resetHelpViews();
        }
    }

    protected void enableBannerAutoPlay(boolean enableAutoPlay) {
        if (mJxHeaderAdapter != null) {
            mJxHeaderAdapter.setAutoPlay(enableAutoPlay);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the presenter and drops posted runnables, then sets mHandler to null, so later
        // onFinishLoad and setActionBarTitle calls skip their posts.
        if (mPresenter != null) {
            mPresenter.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        ShortVideoViewHolder.pausePlayer();
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        // The page name is a prefix plus mModuleId, so it reads expose_page_null before
        // setModuleId is called.
        return "expose_page_" + mModuleId;
    }


    @Override
    public void onRetryBtnClick(View v) {
        hasResponse = false;
        mPresenter.start();
    }

    @Override
    public void showModuleListsFail() {
        // When the adapter holds exactly three items and the first is null, the items are cleared
        // before the error view is shown.
        if (mClubAdapter.getItems().size() == 3 && mClubAdapter.getItems().get(0) == null) {
            mClubAdapter.clearItems();
        }
        onFinishLoad(true);
    }

    @Override
    public void setActionBarTitle(final String title) {
        // The title is set only inside ChannelActivity, and the update is posted to the main
        // thread.
        if(getActivity() instanceof ChannelActivity) {
            if(mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ChannelActivity) getActivity()).setBarTitle(title);
                    }
                });
            }
        }
    }

    public void showServerErrorView() {
        onFinishLoad(true);
    }

    @Override
    public void showNoNetWorkView() {
        onFinishLoad(true);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetClickSub(SheetInfo2 msg) {
        mClickSheetIdTag = msg.sheetId;
        mSheetRecyclerViewDataPos = msg.sheetRecyclerViewDataPos;
        mSheetParentModuleId = msg.sheetParentModuleId;
    }

    /**
     * Posts completion to the main thread; the hasResponse check there means repeated finishes for
     * one load, such as a fail followed by a no-network report, call onLoadCompleted only once.
     */
    public void onFinishLoad(final boolean isShowErrorView) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!hasResponse) {
                        hasResponse = true;
                        onLoadCompleted(isShowErrorView);
                    }
                }
            });
        }
    }

    /**
     * Completes loading directly on the calling thread, without checking or setting hasResponse.
     */
    public void forceFinishLoad() {
        onLoadCompleted(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetChaseChanged(SheetChaseChangeEvent event) {
        if (mSheetAdapter != null && event != null) {
            if (StringUtils.isEmpty(event.sheetId)) return;
            // Applies only events for the sheet clicked last; the position must also lie inside
            // the sheet adapter's items.
            if (mClickSheetIdTag == null || !mClickSheetIdTag.equals(event.sheetId)) return;
            int pos = event.pos;
            if (mSheetAdapter.getItems() != null && !mSheetAdapter.getItems().isEmpty() && pos < mSheetAdapter.getItems().size()) {
                SheetInfoBean bean = (SheetInfoBean) mSheetAdapter.getItems().get(pos);
                if (bean != null) {
                    int curNum = event.curNum;
                    // Skips the redraw when the count is unchanged; op_count 5 with curNum 6 sets
                    // the count to 6 and redraws.
                    if (bean.op_count == curNum) return;
                    bean.op_count = curNum;
                    mSheetAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setParentFragment(HomeFragment parent) {
        mParentFragment = parent;
    }

    public void setModuleId(String moduleId) {
        mModuleId = moduleId;
        // Each call replaces the presenter. If the page is already visible, it reports exposure,
        // starts loading and tells the parent the page name, which needs setParentFragment to have
        // been called first.
        mPresenter = new ClubDataPresenter(moduleId, this);
        if (isVisibleToUser) {
            ReportEvents.PageReport.reportExposePage(moduleId);
            mPresenter.start();
            mParentFragment.setCurrentPageName(getPageName(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentHiddenChange(HiddenState msg) {
        // Plays the banner only while the parent is not hidden.
        enableBannerAutoPlay(!msg.isHidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10001, when a preview module exists, posts a CHASE UserOperation for the
        // returned movie's id and style.
        if (resultCode == 10001) {
            if (mPreviewFilmAdapter != null) {
                Serializable movieInfo = data.getSerializableExtra(AppConstants.BundleKeys.PARAMS_BASIC_INFO);
                data.getIntExtra(AppConstants.BundleKeys.PARAMS_DATA_POS_IN_LIST, -1);
                if (movieInfo instanceof YszBasicInfoBean) {
                    YszBasicInfoBean info = (YszBasicInfoBean) movieInfo;
                    EventBus.getDefault().post(new UserOperation(info.movie_id, info.style, OpYszMessager.OpType.CHASE));
                }
            }
        }
    }

    public Handler getHandler() {
        // Creates the main-looper handler lazily; onDestroy sets it back to null, and a later call
        // makes a new one.
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }
}
