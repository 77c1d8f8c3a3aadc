/*
 * Shows a pull-to-refresh list of content modules for one module id by stacking segment adapters,
 * one per module, into a single CompositeAdapter. When the page becomes visible, or setModuleId
 * runs, a JapanesePresenter is created and given the module id. The presenter then reports back
 * through the JapaneseContract.ModuleListView callbacks. showModuleLists rebuilds the composite's
 * children, while the fail and error callbacks end loading through onFinishLoad. UI work from
 * these callbacks is posted to mHandler, a main-looper handler that onDestroy clears and sets to
 * null. Two EventBus subscribers remember the last clicked sheet and update its count when a
 * matching chase event arrives.
 */
package com.tencent.txentertainment.home.japanesetv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.discover.SheetChaseChangeEvent;
import com.tencent.txentertainment.home.HomeFragment;
import com.tencent.txentertainment.home.japanesetv.adapter.ScheduleModuleAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.ChannelVideoAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.NewsAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.FilmAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.HorseLampAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.JapaneseAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.TabAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.SubjectAdapter;
import com.tencent.txentertainment.home.japanesetv.adapter.QuestionAdapter;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseContract;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.japanesetv.module.JapanesePresenter;
import com.tencent.txentertainment.home.japanesetv.holder.FilmGridHolder;
import com.tencent.txentertainment.home.japanesetv.holder.QuestionHolder;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.home.support.SheetInfo2;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.utils.StringUtils;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.CompositeAdapter;
import com.tencent.view.LoadMoreAdapter;
import com.tencent.view.SegmentAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JapaneseFragment extends PtrListFragment implements JapaneseContract.ModuleListView {

    /**
     * The list adapter, cast back to CompositeAdapter in onInitView. Each module becomes one child
     * segment of it, in the order the modules arrive.
     */
    protected CompositeAdapter mChannelAdapter;
    /**
     * Created lazily by setUserVisibleHint or setModuleId, stopped in onDestroy, and also handed
     * to every child segment as its presenter.
     */
    protected JapanesePresenter mChannelPresenter;
    /**
     * Read from the "moduleId" argument in onCreate or set through setModuleId. It forms the page
     * name and the page id given to segments; a value of 0 skips the exposure report in
     * setUserVisibleHint.
     */
    protected long mModuleId;

    private HomeFragment mParentFragment;

    private com.tencent.txentertainment.uicomponent.mediaplayer.VideoHelper mVideoHelper;
    private TXPlayer txPlayer;

    /**
     * The last content-type-2 segment created by showModuleLists; onSheetChaseChanged edits its
     * items.
     */
    public JapaneseAdapter mSheetAdapter;
    /**
     * Set together with the next two fields by onSheetClickSub. Of the three, only this sheet id
     * is read, to match incoming chase events.
     */
    protected String mClickSheetIdTag;
    protected int mSheetRecyclerViewDataPos;
    protected long mSheetParentModuleId;

    private String TAG = JapaneseFragment.class.getSimpleName();

    /**
     * A main-looper handler. getHandler reuses it or makes a new one, and onDestroy sets it to
     * null.
     */
    protected Handler mHandler;

    /** sheetListView hasResponse data */
    protected boolean hasResponse = false;

    /**
     * Set by the first showModuleLists. After that, setUserVisibleHint no longer passes the module
     * id to the presenter.
     */
    private boolean isInitialed = false;
    /**
     * When non-null, a TabAdapter built from this list is added ahead of the module segments.
     */
    private ArrayList<ModuleInfoBean> mTabDatas;

    public static JapaneseFragment newInstance() {
        return new JapaneseFragment();
    }

    /**
     * Reuses the adapter made by createListViewAdapter and uses a FilmGridHolder as the empty
     * view. It drops item animations so refreshes don't animate, keeps pull-to-refresh from
     * starting during horizontal swipes, and starts with load-more off until
     * setParamsChannelBaseAdapter decides for the last module.
     */
    @Override
    protected void onInitView() {

        mChannelAdapter = (CompositeAdapter) mListViewAdapter;
        mChannelAdapter.setEmptyHolder(new FilmGridHolder(LayoutInflater.from(getContext()).inflate(R.layout.channel_film_item, null, false)));
        mRecyclerView.setAdapter(mListViewAdapter);
        mRecyclerView.setItemAnimator(null);
        mPtrFrame.disableWhenHorizontalMove(true);

        mChannelAdapter.setAnchorPosition(3);
        setEnableLoadMore(false);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    /**
     * Rebuilds the composite from scratch. Old children are cleared, then the horse-lamp row is
     * added unless the host is ChannelActivity, then the tab row if tab data exist, then one
     * segment per module whose content type has an adapter. Synchronized, so two calls cannot
     * interleave their children. Example: content types [3, 99, 2] add a FilmAdapter for index 0
     * and a JapaneseAdapter for index 2, and skip 99.
     */
    @Override
    public synchronized void showModuleLists(final ArrayList<ModuleInfoBean> infoBeans, final boolean noMore) {
        isInitialed = true;
        if (mChannelAdapter != null) {
            if (mChannelAdapter.getItems() != null) {
                mChannelAdapter.getItems().clear();
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mChannelAdapter.notifyDataSetChanged();
                }
            });

            if (!(getActivity() instanceof ChannelActivity)) {
                HorseLampAdapter horseLampAdapter = new HorseLampAdapter(getContext());
                horseLampAdapter.setPresenter(mChannelPresenter);
                mChannelAdapter.addChild(horseLampAdapter);
            }

            if (mTabDatas != null) {
                TabAdapter moduleTabAdapter = new TabAdapter(mContext, mTabDatas);
                moduleTabAdapter.setModuleId(mModuleId);
                mChannelAdapter.addChild(moduleTabAdapter);
            }

            SegmentAdapter segmentAdapter;
            // Passes the module index i to setParamsChannelBaseAdapter, not the child position in
            // the composite. The first-module and last-module checks therefore refer to the module
            // list.
            for (int i = 0; i < infoBeans.size(); i++) {
                ModuleInfoBean moduleInfoBean = infoBeans.get(i);

                // pick the segment adapter by the module's content type
                switch (moduleInfoBean.contentType) {
                    case 4:
                    case 5:
                    case 3: {
                        segmentAdapter = new FilmAdapter(getContext());
                        break;
                    }
                    case 2: {
                        segmentAdapter = new JapaneseAdapter(getContext());
                        mSheetAdapter = (JapaneseAdapter)segmentAdapter;
                        break;
                    }
                    case 8: {
                        segmentAdapter = new ChannelVideoAdapter(getContext());
                        break;
                    }
                    case 17: {
                        segmentAdapter = new ScheduleModuleAdapter(getContext());
                        break;
                    }
                    case 21: {
                        segmentAdapter = new SubjectAdapter(getContext());
                        break;
                    }
                    case 11: {
                        segmentAdapter = new ChannelVideoAdapter(getContext());
                        break;
                    }
                    case 15: {
                        QuestionAdapter tabContentAdapter = new QuestionAdapter(getContext(), String.valueOf(mModuleId));
                        // The main activity is set only when this fragment is hosted by MainActivity.
                        if (getActivity() instanceof MainActivity) {
                            tabContentAdapter.setMainActivity((MainActivity) getActivity());
                        }
                        segmentAdapter = tabContentAdapter;
                        break;
                    }
                    case 14:
                        segmentAdapter = new NewsAdapter(getContext());
                        break;
                    default:
                        segmentAdapter = null;
                        break;
                }

                // A null adapter, from an unmapped content type, adds nothing, but its index still
                // counts toward the last-module check.
                if (segmentAdapter != null) {
                    setParamsChannelBaseAdapter(i, (JapaneseModuleBase) segmentAdapter, moduleInfoBean, infoBeans.size(), noMore);
                    mChannelAdapter.addChild(segmentAdapter);
                    segmentAdapter.setPresenter(mChannelPresenter);
                }
            }

            // Once every child is added, refreshes the list and ends loading without error.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mChannelAdapter.notifyDataSetChanged();
                        onLoadCompleted(false);
                    }
                });
            }
        }
    }

    /**
     * Configures one segment. It sets the first-module flag for pos 0, the module info, the page
     * id from mModuleId and this fragment as owner, and turns its own paging off for content type
     * 21. The last module hands paging over: fragment load-more is enabled only if its type is 2,
     * and the segment's own loading is off. Example: with 4 modules, pos 3 is last, and if its
     * type is 2 the list footer then drives loadMore.
     */
    public void setParamsChannelBaseAdapter(int pos, JapaneseModuleBase adapter, ModuleInfoBean moduleInfoBean, int totalCount, boolean noMore) {
        if (adapter != null) {
            adapter.setFirstModule(pos == 0);
            adapter.setModuleInfo(moduleInfoBean);
            adapter.setPageId(String.valueOf(mModuleId));
            adapter.setFragment(this);
            adapter.setLoadEnabled(moduleInfoBean.contentType != 21);
            adapter.setNoMoreData(noMore);

            if (pos == totalCount - 1) {
                setEnableLoadMore(moduleInfoBean.contentType == 2);
                adapter.setLoadEnabled(false);
                adapter.setEnabled(true);
            }
        }
    }

    /**
     * Resets hasResponse so the next onFinishLoad reports again, then asks the composite's last
     * child to resume from its offset. An empty composite does nothing. The last child must be a
     * SegmentAdapter or the cast fails.
     */
    @Override
    protected void loadMore() {
        hasResponse = false;
        if (!CollectionUtils.isIndexOutOfBounds(mChannelAdapter.getItems().size() - 1, mChannelAdapter.getItems())) {
            SegmentAdapter adapter = (SegmentAdapter) mChannelAdapter.getItems().get(mChannelAdapter.getItems().size() - 1);
            adapter.resumeFromOffset();

        }
    }

    /**
     * Supplies the CompositeAdapter that onInitView casts back; returning another type breaks that
     * cast.
     */
    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList list) {
        return new CompositeAdapter(context, this, list);
    }


    @Override
    protected void onFragmentArgument(Bundle arguments) {

    }

    /**
     * Pull-to-refresh reloads the existing children in place rather than rebuilding them. Clearing
     * hasResponse lets onFinishLoad close the refresh.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        hasResponse = false;
        mChannelAdapter.reloadChildren();
    }

    /**
     * A missing "moduleId" key leaves mModuleId at 0, because Bundle.getLong defaults to 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mModuleId = getArguments().getLong("moduleId");
            mTabDatas = (ArrayList<ModuleInfoBean>) getArguments().getSerializable("moduleBeans");
        }
        mHandler = getHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets QuestionHolder's static help views whenever the page pauses, as it also does when
        // hidden.
        QuestionHolder.resetHelpViews();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    /**
     * On becoming visible, it records the page name with the parent and reports exposure for a
     * non-zero id. Until the first list arrives, it also makes sure a presenter exists and has the
     * id. On hiding, it destroys the short-video player and resets the question help views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mParentFragment != null) {
                mParentFragment.setCurrentPageName(getPageName(), this);
            }
            if (mModuleId != 0) {
                ReportEvents.PageReport.reportExposePage(mModuleId);
            }
            if (!isInitialed) {
                if (mChannelPresenter == null) {
                    mChannelPresenter = new JapanesePresenter(this);
                }
                mChannelPresenter.setModuleId(mModuleId);
            }

            // Gets a handler again, making a new main-looper one if onDestroy had set the field to
            // null.
            mHandler = getHandler();
        } else {
            ShortVideoViewHolder.destroyPlayer();
            QuestionHolder.resetHelpViews();
        }
    }

    /**
     * Returns the stored handler, or a new main-looper handler that is not stored; callers assign
     * the result to mHandler.
     */
    public Handler getHandler() {
        return mHandler == null ? new Handler(Looper.getMainLooper()) : mHandler;
    }

    /**
     * Stops the presenter and drops pending posts. Once mHandler is null, the methods that check
     * it before posting (onFinishLoad, setActionBarTitle and the final post of showModuleLists) do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChannelPresenter != null) {
            mChannelPresenter.stop();
        }
        if(mHandler != null) {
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
        // Example: module id 42 gives "expose_page_42".
        return "expose_page_" + this.mModuleId;
    }

    /**
     * Requires the presenter to have been created already by setUserVisibleHint or setModuleId.
     * hasResponse is cleared so the retry can report completion.
     */
    @Override
    public void onRetryBtnClick(View v) {
        hasResponse = false;
        mChannelPresenter.start();
    }

    @Override
    public void showModuleListsFail() {
        // The list is cleared only when it holds exactly three items and the first is null;
        // loading then ends as an error.
        if (mChannelAdapter.getItems().size() == 3 && mChannelAdapter.getItems().get(0) == null) {
            mChannelAdapter.clearItems();
        }
        onFinishLoad(true);
    }

    @Override
    public void setActionBarTitle(final String barTiele) {
        // Only a ChannelActivity host gets the title, which is set on the main looper.
        if (getActivity() instanceof ChannelActivity) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ChannelActivity) getActivity()).setBarTitle(barTiele);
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
    public void onSheetClickSub(SheetInfo2 sheetInfo) {
        mClickSheetIdTag = sheetInfo.sheetId;
        mSheetRecyclerViewDataPos = sheetInfo.sheetRecyclerViewDataPos;
        mSheetParentModuleId = sheetInfo.sheetParentModuleId;
    }

    /**
     * Reports completion once per load. The first call sets hasResponse and later calls are
     * ignored until loadMore, refresh or retry clear it. Example: a server error followed by a
     * no-network callback in the same load ends loading only once.
     */
    public void onFinishLoad(final boolean isError) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!hasResponse) {
                        hasResponse = true;
                        onLoadCompleted(isError);
                    }
                }
            });
        }
    }
    /**
     * Ends loading directly on the calling thread, bypassing hasResponse and the handler.
     */
    public void forceFinishLoad() {
        onLoadCompleted(false);
    }


    /**
     * Applies a count change only to the sheet last clicked in this fragment. The event's sheet id
     * must equal mClickSheetIdTag, and its pos must be below the item count of mSheetAdapter.
     * Example: after clicking sheet "a", an event ("a", pos 1, curNum 5) on an item whose op_count
     * is 4 sets it to 5 and refreshes; an equal count does not refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSheetChaseChanged(SheetChaseChangeEvent event) {
        if (mSheetAdapter == null) {
            return;
        }

        if (event == null) {
            return;
        }

        if (StringUtils.isEmpty(event.sheetId)) {
            return;
        }

        if (mClickSheetIdTag == null) {
            return;
        }

        if (!mClickSheetIdTag.equals(event.sheetId)) {
            return;
        }

        int pos = event.pos;
        if (mSheetAdapter.getItems() == null || mSheetAdapter.getItems().isEmpty()
                || pos >= mSheetAdapter.getItems().size()) {
            return;
        }

        SheetInfoBean infoBean = (SheetInfoBean) mSheetAdapter.getItems().get(pos);
        if (infoBean != null) {
            int curNum = event.curNum;
            if (infoBean.op_count != curNum) {
                infoBean.op_count = curNum;

                mSheetAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setParentFragment(HomeFragment mParentFragment) {
        this.mParentFragment = mParentFragment;
    }

    public void setTabDatas(ArrayList<ModuleInfoBean> tabDatas) {
        mTabDatas = tabDatas;
    }

    /**
     * Stores the id and creates the presenter if needed. The presenter id, the exposure report and
     * the parent's page name are updated only when the page is visible or force is true. Otherwise
     * they wait for setUserVisibleHint.
     */
    public void setModuleId(long moduleId, boolean force) {
        mModuleId = moduleId;
        if (mChannelPresenter == null) {
            mChannelPresenter = new JapanesePresenter(this);
        }
        if (isVisibleToUser || force) {
            mChannelPresenter.setModuleId(mModuleId);
            ReportEvents.PageReport.reportExposePage(mModuleId);
            if (mParentFragment != null) {
                mParentFragment.setCurrentPageName(getPageName(), this);
            }
        }
    }

    /**
     * The non-forced form, which reaches the presenter only while the page is visible.
     */
    public void setModuleId(long moduleId){
        setModuleId(moduleId, false);
    }
}
