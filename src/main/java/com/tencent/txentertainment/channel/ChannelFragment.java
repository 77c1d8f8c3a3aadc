/*
 * Shows one channel's modules in a pull-to-refresh, single-column grid, using a presenter for
 * loading and a ChannelAdapter for display. Presenter callbacks hand bulk results to background
 * tasks and single-module results to per-item updates, which reach the adapter as messages on
 * mHandler. handleDataChangeMsg drops those messages while the page is hidden and sets
 * isNeedNotifyAll, so requestToInitData can redraw everything once it is shown. mCurrentTab
 * selects the mode: -1 loads at once in onInitView, and any value other than 0 shifts request
 * indices by one adapter slot. Two EventBus subscriptions remember the last clicked sheet and
 * update its count when a chase event for it arrives.
 */
package com.tencent.txentertainment.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment.ItemClickListener;
import com.tencent.app.PtrGridFragment;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.HomeCategoryBean;
import com.tencent.txentertainment.bean.ModuleBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SingleModuleBean;
import com.tencent.txentertainment.channel.mvp.ChannelModuleItem;
import com.tencent.txentertainment.channel.mvp.ChannelPresenter;
import com.tencent.txentertainment.channel.mvp.ChannelPresenterImpl;
import com.tencent.txentertainment.channel.mvp.ChannelView;
import com.tencent.txentertainment.core.AppContextHolder;
import com.tencent.txentertainment.discover.SheetChaseEvent;
import com.tencent.txentertainment.widget.decoration.PaddingItemDecoration;
import com.tencent.txentertainment.home.HomeChannelRepository;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.BaseGridAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 首页频道的fragment
 */

public class ChannelFragment extends PtrGridFragment implements ChannelView {

    /**
     * Not static, so each instance holds its own copy of the class's simple name.
     */
    private String TAG = ChannelFragment.class.getSimpleName();

    //需要延迟初始化的时间
    private static final long DELAYED_LOAD_TIME = 150;

    /**
     * One-shot gate for onFinishLoad within a load cycle; reset by pull-to-refresh and the retry
     * button.
     */
    private boolean isRefreshed = false;

    protected ModuleBean mRecommendBean = null;
    ChannelDataLoader mChannelItemClickListener;
    protected ChannelPresenter mHomeChannelPresenter;
    protected Handler mHandler;
    protected long mModuleId;
    protected int mCurrentTab;
    protected ChannelAdapter mChannelAdapter;

    /**
     * Message codes read by handleDataChangeMsg; only MSG_NOTIFY_DATA_CHANGE uses arg1, which
     * carries the adapter position.
     */
    protected final int MSG_NOTIFY_DATA_CHANGE = 1;
    protected final int MSG_NOTIFY_ALL_DATA_CHANGE = 2;
    protected final int MSG_NOTIFY_REQUEST_INIT_DATA = 3;
    protected final int DEFAULT_SPAN_COUNT = 1;

    /**
     * The same map the adapter holds, from module id to that module's item list, so changes made
     * here show in the adapter.
     */
    protected HashMap<Long, ArrayList> mListDataMap;
    /**
     * Filled by onSheetClickSub and read by onSheetChaseChanged to find the sheet whose count
     * changed.
     */
    protected long mSheetParentModuleId;
    protected String mClickSheetIdTag;
    protected int mSheetRecyclerViewDataPos;
    protected boolean mIsCacheData;

    /**
     * Set when a data-change message arrives while the page is hidden; requestToInitData consumes
     * it with one full redraw.
     */
    protected boolean isNeedNotifyAll = false;
    /**
     * Only ever set to true, in onCreate; requestToInitData checks it before scheduling the
     * delayed init task.
     */
    protected boolean isCreated;

    /**
     * Tab variant: the position sets the index shift and the delayed-init path.
     */
    public static ChannelFragment newInstance(long moduleId, int tabPosition) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        bundle.putInt("tabPosition", tabPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no tabPosition argument, onCreate reads -1, the standalone mode that loads in
     * onInitView.
     */
    public static ChannelFragment newInstance(long moduleId) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If the arguments bundle is missing, mCurrentTab stays at the field default 0 rather than -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mModuleId = getArguments().getLong("moduleId");
            mCurrentTab = getArguments().getInt("tabPosition", -1);
        }
        isCreated = true;

        // setUserVisibleHint may already have created the handler, so a second one is not made.
        if (mHandler == null) {
            mHandler = initHandler();
        }
    }

    /**
     * While hidden, every message code only sets the flag and the message itself is dropped,
     * including MSG_NOTIFY_REQUEST_INIT_DATA.
     */
    protected void handleDataChangeMsg(Message msg) {
        //不可见时候，设置状态为需要刷新
        if(!getUserVisibleHint()){
            isNeedNotifyAll = true;
        }else{
            switch (msg.what) {
                case MSG_NOTIFY_DATA_CHANGE:
                    // 更新对应index的数据即可
                    mChannelAdapter.notifyItemChanged(msg.arg1);
                    onFinishLoad(false);
                    break;
                case MSG_NOTIFY_ALL_DATA_CHANGE:
                    // 刷新当前页
                    mChannelAdapter.notifyDataSetChanged();
                    break;
                case MSG_NOTIFY_REQUEST_INIT_DATA:
                    // 初始化数据
                    requestToInitData();
            }
        }
    }

    /**
     * The cast assumes mPtrGridAdapter came from createGridAdapter, which returns a
     * ChannelAdapter.
     */
    @Override
    protected void onInitView() {
        mHomeChannelPresenter = new ChannelPresenterImpl(mModuleId, new HomeChannelRepository(), this);
        mChannelAdapter = (ChannelAdapter) mPtrGridAdapter;
        setEnableLoadMore(false);
        mListDataMap = mChannelAdapter.getListDataMap();

        // Without an item animator, notifyItemChanged redraws an item without a change animation.
        mRecyclerView.setItemAnimator(null);
        mChannelAdapter.setModuleId(mModuleId);
        mChannelItemClickListener = new ChannelDataLoader(getActivity(), mHomeChannelPresenter, mChannelAdapter, mCurrentTab, mModuleId);
        mChannelAdapter.setChannelDataLoader(mChannelItemClickListener);

        // 14.42 dp of padding on the left and right, none at top or bottom.
        mRecyclerView.setPadding((int) DensityUtils.dpToPx(AppContextHolder.getContext(), 14.42F), 0,
                (int) DensityUtils.dpToPx(AppContextHolder.getContext(), 14.42F),
                (int) DensityUtils.dpToPx(AppContextHolder.getContext(), 0.0F));
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(0.0F, 0.0F, 0.0F, 0.0F, 20.0F));
        
        // Standalone pages report exposure and load here, since this mode never schedules the
        // delayed init task.
        if (mCurrentTab == -1) {
            Analytics.reportEvent("expose_page", mModuleId, 0L, null, "");
            mHomeChannelPresenter.loadModuleList();
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.load_no_more_data;
    }

    @Override
    protected void loadMore() {
        //没有翻页
    }

    /**
     * This can run before onCreate, so the handler may be missing. Building it here posts the init
     * request after 300 ms (2 × 150); otherwise requestToInitData runs at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //只有可见的时候才请求数据
        if(isVisibleToUser){
            Analytics.reportEvent("expose_page", getArguments() != null ? getArguments().getLong("moduleId") : mModuleId, 0L, null, "");
            if(mHandler == null){
                mHandler = initHandler();
                mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_REQUEST_INIT_DATA,  DELAYED_LOAD_TIME * 2);
            }else{
                requestToInitData();
            }
        }
    }

    public Handler initHandler() {
        return new ChannelHandler(this);
    }

    /**
     * Tabs other than -1 and 0 get a delayed init task 150 ms later. Every other case only replays
     * a pending full redraw, and the flag is cleared only on that branch.
     */
    private void requestToInitData() {
        //延迟一点时间再请求接口
        if(isCreated && mCurrentTab != -1 && mCurrentTab != 0){
            mHandler.postDelayed(new DelayedInitTask(this), DELAYED_LOAD_TIME);
        } else if (mChannelAdapter != null && isNeedNotifyAll) {
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_ALL_DATA_CHANGE, DELAYED_LOAD_TIME);
            isNeedNotifyAll = false;
        }
    }

    /**
     * All queued messages and tasks are removed before the handler is dropped, so no delayed
     * redraw or init runs after destroy; a later visibility change would build a new handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeChannelPresenter != null) {
            mHomeChannelPresenter.destroy();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    /**
     * For example, module id 12 gives "home_12".
     */
    @Override
    protected String getPageName() {
        return "home_" + mModuleId;
    }

    /**
     * Resetting the gate lets the reload's first outcome call onFinishLoad again.
     */
    @Override
    public void onRetryBtnClick(View retryView) {
        isRefreshed = false;
        mHomeChannelPresenter.loadModuleList();
    }

    /**
     * The request index is shifted to an adapter slot. Only the upper bound is checked, and any
     * cached list for that module is emptied before viewState 1 is redrawn.
     */
    @Override
    public void showSingleModuleEmpty(int requestIndex) {
        int curTabIndex = getRealPos(requestIndex);
        if (curTabIndex < mChannelAdapter.getDataList().size()) {
            ChannelModuleItem moduleItem = (ChannelModuleItem) mChannelAdapter.getDataList().get(curTabIndex);
            if (moduleItem != null && moduleItem.moduleInfo != null) {
                moduleItem.viewState = 1;
                if (mListDataMap.get(moduleItem.moduleInfo.moduleId) != null) {
                    mListDataMap.get(moduleItem.moduleInfo.moduleId).clear();
                }
                sendDataChangeMsg(curTabIndex);
                onFinishLoad(false);
            }
        }
    }

    /**
     * Request index to adapter slot: with tab 2, request 0 maps to slot 1; with tab 0 it stays 0.
     * Tab -1 also shifts.
     */
    final int getRealPos(int realIndex) {
        return mCurrentTab != 0 ? realIndex + 1 : realIndex;
    }

    /**
     * Inverse of getRealPos: with tab 2, slot 0 gives -1 and slot 3 gives 2.
     */
    private int getRealDynamicMapKey(int i) {
        return mCurrentTab != 0 ? i - 1 : i;
    }

    @Override
    public void showModuleListsFail() {
        // The list is cleared only when it holds exactly three entries and the first is null.
        if (mChannelAdapter.getDataList().size() == 3 && mChannelAdapter.getDataList().get(0) == null) {
            mChannelAdapter.getDataList().clear();
        }

        onFinishLoad(true);
    }

    @Override
    public void setActionBarTitle(final String title) {
        // Only a standalone page inside ChannelActivity sets the title, posted through mHandler.
        if (mCurrentTab == -1 && getActivity() instanceof ChannelActivity && mHandler != null) {
            mHandler.post(new ActionBarTitleTask(this, title));
        }
    }

    public void showServerErrorView(int requestSource, int errorType, long moduleId) {
        onFinishLoad(true);
    }

    /**
     * viewState 3 is drawn only when the module has no cached items, but the load cycle is
     * finished in both cases.
     */
    @Override
    public void showSingleModuleLoadFail(int requestIndex, long moduleId) {
        int curTabIndex = getRealPos(requestIndex);
        if (curTabIndex < mChannelAdapter.getDataList().size()) {
            ChannelModuleItem moduleItem = (ChannelModuleItem) mChannelAdapter.getDataList().get(curTabIndex);
            if (moduleItem != null && moduleItem.moduleInfo != null) {
                // 如果已经有缓存，应该不显示app现有提示
                if (mListDataMap.get(moduleItem.moduleInfo.moduleId) == null || mListDataMap.get(moduleItem.moduleInfo.moduleId).isEmpty()) {
                    moduleItem.viewState = 3;
                    sendDataChangeMsg(curTabIndex);
                }

                onFinishLoad(false);
            }
        }
    }

    @Override
    public void showNoNetWorkView() {
        onFinishLoad(true);
    }

    /**
     * The module list is processed in a task run by ThreadUtils rather than on the calling thread.
     */
    @Override
    public void showModuleLists(final ArrayList<ModuleBean> moduleLists, final boolean isFromCache) {
        ThreadUtils.execute(new ModuleListsTask(this, isFromCache, moduleLists));
    }

    @Override
    public void showSingleModuleView(long moduleId, final ArrayList<FilmInfoBean> singleModuleLists,
                                     final ArrayList<SheetInfoBean> sheetLists, final ArrayList<SingleModuleBean> singleModuleRecommend,
                                     int requestIndex, final int curOffset, final boolean isFromCache) {
        ThreadUtils.execute(new SingleModuleViewTask(this, curOffset, singleModuleLists, sheetLists, singleModuleRecommend, requestIndex, isFromCache));
    }

    /**
     * Requires mHandler to exist; after onDestroy sets it to null this call would fail.
     */
    final void sendDataChangeMsg(int requestIndex) {
        Message msg = mHandler.obtainMessage(MSG_NOTIFY_DATA_CHANGE);
        msg.arg1 = requestIndex;
        mHandler.sendMessage(msg);
    }

    /**
     * Tab 0 ignores categories. Otherwise they are stored under moduleId, and slot 0 is marked
     * viewState 2 and redrawn only while the fragment is resumed.
     */
    @Override
    public void showHomeCategory(long moduleId, ArrayList<HomeCategoryBean> homeCategoryBean) {
        if (mCurrentTab != 0) {
            mListDataMap.put(moduleId, homeCategoryBean);
            if (mChannelAdapter.getModuleItem(0) != null && isResumed())  {
                mChannelAdapter.getModuleItem(0).viewState = 2;
                sendDataChangeMsg(0);
            }
        }
    }

    @Override
    public void showRecommendView(long moduleId, ArrayList<FilmInfoBean> recommendBean, int requestIndex) {
    }

    @Override
    public void showRecommendEmptyView() {
    }

    @Override
    public void showRecommendFailView() {
    }

    @Override
    public void setPresenter(ChannelPresenter presenter) {
    }

    /**
     * The presenter is treated as attached to a live view only while the fragment is added.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Acts only on the sheet id recorded by the last click. It writes the new count into the
     * parent module's list at the event's position and redraws the recycler position saved at
     * click time, skipping the redraw when the count is unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetChaseChanged(SheetChaseEvent sheetEvent) {
        if (sheetEvent == null || StringUtils.isEmpty(sheetEvent.sheetId)) {
            return;
        }

        if (mClickSheetIdTag != null && mClickSheetIdTag.equals(sheetEvent.sheetId)) {
            int sheetPos = sheetEvent.pos;
            ArrayList singleModuleList = mListDataMap.get(mSheetParentModuleId);
            if (singleModuleList != null && !singleModuleList.isEmpty() && sheetPos < singleModuleList.size()) {
                // The entry at sheetPos is cast to SheetInfoBean, so the parent module's list must
                // hold sheets.
                SheetInfoBean sheetInfoBean = (SheetInfoBean) singleModuleList.get(sheetPos);
                if (sheetInfoBean != null) {
                    int sheetClickCount = sheetEvent.curNum;
                    if (sheetInfoBean.op_count != sheetClickCount) {
                        sheetInfoBean.op_count = sheetClickCount;
                        mChannelAdapter.notifyItemChanged(mSheetRecyclerViewDataPos);
                    }
                }
            }
        }
    }

    /**
     * Records which sheet was clicked, its recycler position and its parent module for
     * onSheetChaseChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetClickSub(SheetClickEvent sheetClickEvent) {
        mClickSheetIdTag = sheetClickEvent.sheetId;
        mSheetRecyclerViewDataPos = sheetClickEvent.sheetRecyclerViewDataPos;
        mSheetParentModuleId = sheetClickEvent.sheetParentModuleId;
    }

    /**
     * Only the first call per cycle posts FinishLoadTask, and its hasFail wins; later calls are
     * ignored until isRefreshed is reset.
     */
    protected void onFinishLoad(boolean hasFail) {
        if (!isRefreshed) {
            isRefreshed = true;
            mHandler.post(new FinishLoadTask(this, hasFail));
        }
    }

    /**
     * Pending redraws are dropped and the cache is turned off before every module is re-requested.
     */
    protected void refreshChannelModules() {
        mHandler.removeMessages(MSG_NOTIFY_ALL_DATA_CHANGE);
        mHandler.removeMessages(MSG_NOTIFY_DATA_CHANGE);
        mHomeChannelPresenter.setUseCache(false);
        if (mChannelAdapter.getDataList().isEmpty()) {
            onFinishLoad(false);
        } else {
            // Null slots are skipped. With tab 1, slot 0 is requested as id -1 from offset 0, and
            // slot 2 as id 1 from its stored offset.
            for (int i = 0; i < mChannelAdapter.getDataList().size(); i++) {
                if (mChannelAdapter.getDataList().get(i) != null) {
                    ModuleBean singleModuleBean = ((ChannelModuleItem) mChannelAdapter.getDataList().get(i)).moduleInfo;
                    int requestId = getRealDynamicMapKey(i);
                    if (singleModuleBean != null) {
                        int offset = (i == 0 && mCurrentTab != 0) ? 0 : ((ChannelModuleItem) mChannelAdapter.getDataList().get(i)).offset;
                        // The page size depends on whether this is tab 0, the slot index and the
                        // module's content type.
                        int pageSize = mHomeChannelPresenter.getPageSize(mCurrentTab == 0, i, ((ChannelModuleItem) mChannelAdapter.getDataList().get(i)).moduleInfo.contentType);
                        mHomeChannelPresenter.requestSingleModule(requestId, singleModuleBean.moduleId, singleModuleBean.type, singleModuleBean.subType, offset, pageSize);
                    }
                }
            }
        }

    }

    /**
     * Reopens the gate so this refresh's first outcome ends the pull animation.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefreshed = false;
        refreshChannelModules();
    }

    /**
     * mCurrentTab is passed to the adapter, which must be a ChannelAdapter for the cast in
     * onInitView.
     */
    @Override
    public BaseGridAdapter createGridAdapter(Context context, ArrayList data) {
        return new ChannelAdapter(context, DEFAULT_SPAN_COUNT, data, mCurrentTab);
    }

    /**
     * Matches the one-column span given to the adapter.
     */
    @Override
    public int getSpanCount() {
        return DEFAULT_SPAN_COUNT;
    }
}
