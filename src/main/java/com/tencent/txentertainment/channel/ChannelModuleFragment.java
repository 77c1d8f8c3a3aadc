/*
 * Shows one module's content as a pull-to-refresh list backed by a single composite adapter.
 * onInitView creates the presenter, which loads the module list and calls back showModuleLists.
 * That method rebuilds the composite's sub-adapters by each module's contentType and wires each of
 * them to the presenter. The failure callbacks end the loading state at most once per request
 * through hasResponse. Loading starts at init for tab 0 or standalone use, and for other tabs when
 * they first become visible, through a main-looper Handler with short delays. Sheet events from
 * EventBus record the clicked sheet and later patch its op_count in place.
 */
package com.tencent.txentertainment.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.channel.adapter.ChannelBaseAdapter;
import com.tencent.txentertainment.channel.adapter.ChannelCardAdapter;
import com.tencent.txentertainment.channel.adapter.ChannelFilmAdapter;
import com.tencent.txentertainment.channel.adapter.ChannelMatchAdapter;
import com.tencent.txentertainment.channel.adapter.ChannelTopicAdapter;
import com.tencent.txentertainment.channel.adapter.ChannelWebAdapter;
import com.tencent.txentertainment.channel.adapter.SheetAdapter;
import com.tencent.txentertainment.channel.presenter.ChannelContract;
import com.tencent.txentertainment.channel.widget.ChannelAutoPlayHelper;
import com.tencent.txentertainment.channel.widget.FilmItemHolder;
import com.tencent.txentertainment.discover.SheetChaseEvent;
import com.tencent.txentertainment.home.HomeFragment;
import com.tencent.txentertainment.horselamp.HorseLampAdapter;
import com.tencent.txentertainment.player.PlayerManager;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.uicomponent.mediaplayer.VideoHelper;
import com.tencent.view.BaseListAdapter;
import com.tencent.view.BaseSubAdapter;
import com.tencent.view.CompositeListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelModuleFragment extends PtrListFragment implements ChannelContract.View
{
    private String TAG = ChannelModuleFragment.class.getSimpleName();
    /**
     * Milliseconds that requestToInitData waits before calling loadData.
     */
    private static final long DELAYED_LOAD_TIME = 150;

    protected CompositeListAdapter mChannelAdapter;
    protected long mModuleId;
    protected long mSheetParentModuleId;
    /**
     * This field and the next two hold the most recent SheetClickEvent; only the sheet id is later
     * compared in onSheetChaseChanged.
     */
    protected String mClickSheetIdTag;
    protected int mSheetRecyclerViewDataPos;

    protected Handler mHandler;
    protected ChannelContract.Presenter mChannelPresenter;
    /**
     * True from onCreate or onInitView until the first delayed load runs, so requestToInitData
     * loads only on the first visibility.
     */
    protected boolean isCreated;
    /**
     * Must be set through setIsJx before onInitView, or the presenter's jx and cache flags and the
     * horse-lamp header are not applied.
     */
    protected boolean mIsJx = false;
    /**
     * Cleared before each refresh, load-more or retry; onFinishLoad sets it so only the first
     * completion is reported.
     */
    protected boolean hasResponse = false;
    /**
     * If several modules have contentType 2, this ends up as the last sheet adapter created.
     */
    public SheetAdapter mSheetAdapter;

    private TXPlayer txPlayer;
    private VideoHelper mVideoHelper;
    private HomeFragment mParentFragment;
    private boolean mIsVisible;
    protected final int MSG_NOTIFY_REQUEST_INIT_DATA = 3;
    protected int mTotalModuleCount = 0;
    /**
     * Stays -1 when no tabPosition argument exists, which marks standalone use inside
     * ChannelActivity.
     */
    protected int mCurrentTab = -1;


    /**
     * Used for tabbed pages; the position decides whether data loads at init or on first
     * visibility.
     */
    public static ChannelModuleFragment newInstance(long moduleId, int position)
    {
        ChannelModuleFragment fragment = new ChannelModuleFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        bundle.putInt("tabPosition", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Without tabPosition, mCurrentTab reads as -1, so this fragment loads in onInitView and may
     * set the activity title.
     */
    public static ChannelModuleFragment newInstance(long moduleId)
    {
        ChannelModuleFragment fragment = new ChannelModuleFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("moduleId", moduleId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Handles only MSG_NOTIFY_REQUEST_INIT_DATA; any other code is ignored.
     */
    protected void handleDataChangeMsg(Message msg)
    {
        switch (msg.what)
        {
            case MSG_NOTIFY_REQUEST_INIT_DATA:
                requestToInitData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitView()
    {
        isCreated = true;
        mChannelPresenter = new com.tencent.txentertainment.channel.presenter.ChannelPresenter(mModuleId, this);
        // The cast depends on createListViewAdapter returning a CompositeListAdapter.
        mChannelAdapter = (CompositeListAdapter) mListViewAdapter;
        // Placeholder film rows (three, set below) fill the list until real modules arrive.
        mChannelAdapter.setPlaceholderHolder(new FilmItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.channel_film_item, null, false)));

        mRecyclerView.setAdapter(mListViewAdapter);

        // no item animations
        mRecyclerView.setItemAnimator(null);

        if (mIsJx)
        {
            mChannelPresenter.setJxMode(true);
            mChannelPresenter.setUseCache(true);
        }

        mChannelAdapter.setPlaceholderCount(3);

        // Tab 0 and standalone use load at once; for example tab 2 waits until
        // setUserVisibleHint(true) reaches requestToInitData.
        if (mCurrentTab == 0 || mCurrentTab == -1)
        {
            reportExposeEvent();
            mChannelPresenter.loadData();
        }

        // Load-more stays off unless setParamsChannelBaseAdapter finds a jx sheet module in last
        // place.
        setEnableLoadMore(false);
    }

    private void reportExposeEvent()
    {
        AppActionStats.report("expose_page", String.valueOf(mModuleId), 0L, null, "", null, 0, null);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context)
    {
        return null;
    }

    @Override
    protected int getNoMoreDataFooterTips()
    {
        return R.string.finish_none_tips;
    }

    @Override
    public synchronized void showModuleLists(ArrayList<ModuleInfoBean> moduleList, boolean has_more)
    {
        // Clearing first means each call replaces the whole list instead of appending to it.
        mChannelAdapter.getAdapters().clear();

        // In jx mode the horse-lamp header goes first, so module index i sits one slot after its
        // position in the composite.
        if (mIsJx)
        {
            BaseSubAdapter fx = new HorseLampAdapter(getContext());
            fx.setPresenter(mChannelPresenter);
            mChannelAdapter.addAdapter(fx);
        }

        for (int i = 0; i < moduleList.size(); i++)
        {
            ModuleInfoBean bean = moduleList.get(i);
            BaseSubAdapter adapter = null;
            // Unknown content types get no adapter, but i still advances; if module 0 is unknown,
            // no adapter is flagged as the first module.
            switch (bean.contentType)
            {
                case 2:
                    adapter = new SheetAdapter(getContext());
                    mSheetAdapter = (SheetAdapter) adapter;
                    break;
                case 3:
                case 4:
                case 5:
                    adapter = new ChannelFilmAdapter(getContext());
                    break;
                case 8:
                case 11:
                    adapter = new ChannelCardAdapter(getContext());
                    break;
                case 14:
                    adapter = new ChannelTopicAdapter(getContext());
                    break;
                case 15:
                    adapter = new ChannelWebAdapter(getContext(), String.valueOf(mModuleId));
                    break;
                case 16:
                    adapter = new ChannelMatchAdapter(getContext());
                    break;
                default:
                    break;
            }

            if (adapter != null)
            {
                // The cast requires every adapter created above to extend ChannelBaseAdapter.
                setParamsChannelBaseAdapter(i, (ChannelBaseAdapter) adapter, bean, moduleList.size());
                adapter.setPresenter(mChannelPresenter);
                mChannelAdapter.addAdapter(adapter);
            }

        }

        // notifyDataSetChanged is posted to the main-looper handler; once onDestroy has nulled the
        // handler, no refresh is posted.
        if (mHandler != null)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mChannelAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * set params to base adapter
     *
     * @param position
     * @param baseAdapter  base adapter
     * @param moduleInfo   module info bean
     * @param listSiz      module list size
     */
    public void setParamsChannelBaseAdapter(int position, ChannelBaseAdapter baseAdapter, ModuleInfoBean moduleInfo, int listSiz)
    {
        if (baseAdapter != null)
        {
            // position is the index in moduleList, not in the composite adapter.
            baseAdapter.setFirstModule(position == 0);
            baseAdapter.setModuleInfo(moduleInfo);
            baseAdapter.setModuleId(mModuleId);
            baseAdapter.setFragment(this);
            baseAdapter.setNormalMode(!mIsJx);
            // Example: in jx mode with 5 modules, the module at index 4 with contentType 2 turns
            // on load-more for the fragment and for that adapter.
            if ((mIsJx && position == listSiz - 1) && moduleInfo.contentType == 2)
            {
                setEnableLoadMore(true);
                baseAdapter.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    protected void loadMore()
    {
        hasResponse = false;
        // Delegates to the last sub-adapter, which is the one given load-more in
        // setParamsChannelBaseAdapter.
        BaseSubAdapter fx = (BaseSubAdapter) mChannelAdapter.getAdapters().get(mChannelAdapter.getAdapters().size() - 1);
        fx.loadMore();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Pull-to-refresh bypasses the presenter cache and resets the composite adapter.
        mChannelPresenter.setUseCache(false);
        hasResponse = false;
        mChannelAdapter.reset();
    }

    @Override
    protected BaseListAdapter createListViewAdapter(Context context, ArrayList adapters)
    {
        return new CompositeListAdapter(context, this, adapters);
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener()
    {
        return null;
    }

    @Override
    protected String getPageName()
    {
        // Module 12, for example, yields the page name "home_12".
        return "home_" + mModuleId;
    }

    public void showServerErrorView()
    {
        onFinishLoad(true);
    }

    @Override
    public void showNoNetWorkView()
    {
        onFinishLoad(true);
    }

    @Override
    public void showModuleListsFail()
    {
        // Clears the composite only when it holds exactly three entries and the first one is null,
        // then ends the load.
        if (mChannelAdapter.getAdapters().size() == 3 && mChannelAdapter.getAdapters().get(0) == null)
        {
            mChannelAdapter.getAdapters().clear();
        }
        onFinishLoad(true);
    }

    public void setIsJx(boolean isJx)
    {
        mIsJx = isJx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null)
        {
            mModuleId = getArguments().getLong("moduleId");
            mCurrentTab = getArguments().getInt("tabPosition", -1);
        }
        isCreated = true;

        // setUserVisibleHint may already have created the handler, so it is reused here rather
        // than replaced.
        if (mHandler == null)
        {
            mHandler = initHandler();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mIsJx)
        {
            ChannelAutoPlayHelper.stop();
        }
    }

    @Override
    public void onRetryBtnClick(View view)
    {
        hasResponse = false;
        mChannelPresenter.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        mIsVisible = isVisibleToUser;
        // Visibility hints can arrive before onCreate, so the arguments are read here too while
        // mModuleId is still 0.
        if (mModuleId == 0 && getArguments() != null)
        {
            mModuleId = getArguments().getLong("moduleId");
            mCurrentTab = getArguments().getInt("tabPosition", -1);
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            if (mParentFragment != null)
            {
                mParentFragment.setCurrentPageName(getPageName());
            }
            reportExposeEvent();
            // With no handler yet, the first data request is deferred by 250 ms through message 3;
            // otherwise it runs at once.
            if (mHandler == null)
            {
                mHandler = initHandler();
                mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_REQUEST_INIT_DATA, 250);
            }
            else
            {
                requestToInitData();
            }
        }
        else
        {
            // Leaving the page pauses the shared player, and in jx mode also stops auto-play.
            PlayerManager.pause();
            if (mIsJx)
            {
                ChannelAutoPlayHelper.stop();
            }
        }
    }

    public Handler initHandler()
    {
        // The main looper makes messages and posts run on the UI thread whichever thread sent
        // them.
        return new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                handleDataChangeMsg(msg);
            }
        };
    }

    protected void requestToInitData()
    {
        // Example: tab 1 shown for the first time loads after 150 ms, and showing it again only
        // redraws. Jx pages and standalone pages (tab -1) never load here.
        if (isCreated && mCurrentTab != -1 && !mIsJx)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    isCreated = false;
                    if (mChannelPresenter != null)
                    {
                        mChannelPresenter.loadData();
                    }
                }
            }, DELAYED_LOAD_TIME);
        }
        else
        {
            mChannelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Object presenter)
    {

    }

    @Override
    public boolean isActive()
    {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (mChannelPresenter != null)
        {
            mChannelPresenter.destroy();
        }
        if (mHandler != null)
        {
            // Drops pending delayed loads and posts; nulling the handler then stops
            // showModuleLists from posting a refresh.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        EventBus.getDefault().unregister(this);
        PlayerManager.release();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetClickSub(SheetClickEvent sheet)
    {
        mClickSheetIdTag = sheet.sheetId;
        mSheetRecyclerViewDataPos = sheet.sheetRecyclerViewDataPos;
        mSheetParentModuleId = sheet.sheetParentModuleId;
    }


    public void onFinishLoad(boolean isSuccess)
    {
        // Only the first completion after hasResponse was cleared reaches onLoadCompleted; later
        // calls are ignored.
        if (!hasResponse)
        {
            hasResponse = true;
            onLoadCompleted(isSuccess);
        }
    }

    public void forceFinishLoad()
    {
        // Skips the hasResponse guard and always reports a failed load.
        onLoadCompleted(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetChaseChanged(final SheetChaseEvent sharedSheetChaseEvent)
    {
        // Applies only when the event's sheet id equals the sheet last recorded by
        // onSheetClickSub.
        if (mSheetAdapter != null && sharedSheetChaseEvent != null && !StringUtils.isEmpty(sharedSheetChaseEvent.sheetId)
                && mClickSheetIdTag != null && mClickSheetIdTag.equals(sharedSheetChaseEvent.sheetId))
        {
            int pos = sharedSheetChaseEvent.pos;
            // Example: with 4 items, pos 4 fails the size check and nothing changes.
            if (mSheetAdapter.getDataList() != null && !mSheetAdapter.getDataList().isEmpty() && pos < mSheetAdapter.getDataList().size())
            {
                SheetInfoBean bean = (SheetInfoBean) (mSheetAdapter.getDataList().get(pos));
                if (bean != null)
                {
                    int curNum = sharedSheetChaseEvent.curNum;
                    // Redraws only when the count actually changed.
                    if (bean.op_count != curNum)
                    {
                        bean.op_count = curNum;
                        mSheetAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void setActionBarTitle(final String title)
    {
        // Only standalone use inside ChannelActivity updates the bar, and the post runs it on the
        // main thread.
        if (mCurrentTab == -1 && getActivity() instanceof ChannelActivity && mHandler != null)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ((ChannelActivity) getActivity()).setBarTitle(title);
                }
            });
        }
    }

    /**
     * The parent receives this page's name each time the page becomes visible.
     */
    public void setParentFragment(HomeFragment parentFragment)
    {
        mParentFragment = parentFragment;
    }

}
