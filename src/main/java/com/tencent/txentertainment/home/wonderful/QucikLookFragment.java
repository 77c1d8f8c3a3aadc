/*
 * Shows a paged list of short videos for one module id and drives inline playback in it.
 * onInitView builds the presenter and loads the first page of 10. loadMore asks for the next 10
 * from the running offset, and the presenter answers through the QuickLookView methods, which
 * append rows and advance the offset. One TXPlayer is created lazily and handed to
 * ShortVideoViewHolder on resume, show or tab visibility, and the player is destroyed on the
 * opposite events. isVisibleToUser and mHasInit decide when the visible rows start playing
 * automatically.
 */
package com.tencent.txentertainment.home.wonderful;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.common.base.YszModuleRequestManager;
import com.tencent.txentertainment.share.OtherShareDialog;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 速看列表
 */
public class QucikLookFragment extends PtrListFragment implements QuickLookView {
    private static final String TAG = QucikLookFragment.class.getSimpleName();
    private QuickLookPresenter mQuickLookPresenter;
    private QuickLookListAdapter mQuickLookListAdapter;
    private String moduleId;
    private TXPlayer txPlayer;
    private boolean isVisibleToUser;
    private boolean mHasInit;

    /**
     * The id is stored under "module_id", the same key onInitView reads back, so the two must
     * change together.
     */
    public static QucikLookFragment newInstance(String id) {
        LogUtil.debug(TAG, "QucikLookFragment|newInstance|moduleId: " + id);
        QucikLookFragment fragment = new QucikLookFragment();
        Bundle args = new Bundle();
        args.putString("module_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "expose_page_43";
    }

    @Override
    public void onRetryBtnClick(View container) {
        initContent();
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {

    }

    @Override
    protected void onInitView() {
        // The presenter has to exist before initContent, loadMore or onRetryBtnClick use it, so
        // this setup must run first.
        mQuickLookPresenter = new QuickLookPresenter(new YszModuleRequestManager(), this);
        moduleId = getArguments().getString("module_id");
        setIPtrRvScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mQuickLookListAdapter.getItems(), 0);
                } else {
                    ShortVideoViewHolder.stopIfScrolledAway(recyclerView);
                }

            }
        });
        initContent();
    }

    private void initContent() {
        // Offset 0 makes showQuickLookList clear the old rows before appending, so a retry
        // replaces the list instead of duplicating it.
        setOffset(0);
        mQuickLookPresenter.loadQuickLookList(moduleId, 0, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        initTxPlayer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTxPlayer();
        } else {
            ShortVideoViewHolder.destroyPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ShortVideoViewHolder.destroyPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initTxPlayer();
            // mHasInit becomes true only after the first page is shown, so autoplay is skipped
            // while the list is empty. It is also skipped before the view exists, since a
            // ViewPager can send this hint before the fragment's view is created.
            if (mHasInit)
                ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mListViewAdapter.getItems(), 0);

            ReportEvents.VideoReport.reportExposePage(43);
        } else {
            ShortVideoViewHolder.destroyPlayer();
        }
    }

    private void initTxPlayer() {
        // txPlayer is created only while the field is null, and nothing here clears it, so later
        // calls hand over the same object.
        if (txPlayer == null) {
            txPlayer = new TXPlayer(AppContext.getContext());
            txPlayer.setUpPageId("expos_shortvideo");
            txPlayer.lockControls();
        }
        // setPlayer runs on every call, not only after creation, because the pause, hide and
        // invisible paths call destroyPlayer and each way back leads here.
        ShortVideoViewHolder.setPlayer(txPlayer);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected void loadMore() {
        ShortVideoViewHolder.stopPlayer();
        // getOffset has grown by the size of each page shown; after two full pages of 10 it is 20,
        // so this request starts at item 20.
        mQuickLookPresenter.loadQuickLookList(moduleId, getOffset(), 10);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return new ArrayList<RecyclerView.ItemDecoration>() {
            {
                LinearDividerDecoration mDivider = new LinearDividerDecoration(LinearLayout.VERTICAL, 9.61f, 19.23f, 0, 14.42f);
                mDivider.setDividerColor(Color.parseColor("#f9f9f9"));
                add(mDivider);
            }
        };
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList list) {
        // The list argument is not used. The adapter is kept in mQuickLookListAdapter because
        // showQuickLookList appends to it, and it shows the fail view when the adapter is missing.
        mQuickLookListAdapter = new QuickLookListAdapter(getActivity());
        mQuickLookListAdapter.setShareHelper(new OtherShareDialog(getActivity()));
        return mQuickLookListAdapter;
    }


    @Override
    public void showQuickLookList(final ArrayList<SvideoExtInfoBean> items, int total) {
        if (mQuickLookListAdapter == null) {
            showQuickLookListFailView();
        } else {
            setTotalCnt(total);
            if (getOffset() == 0) {
                mQuickLookListAdapter.clearItems();
            }
            mQuickLookListAdapter.appendItems(items);
            addOffset(items.size());
            onLoadCompleted(false);
            // Autoplay here runs only for the first page, and only if the tab is already visible;
            // otherwise setUserVisibleHint starts it when the tab appears.
            if (isVisibleToUser && !mHasInit) {
                ShortVideoViewHolder.autoPlayVisible(mRecyclerView, mListViewAdapter.getItems(), 0);
            }
            mHasInit = true;
        }
    }


    @Override
    public void showQuickLookListEmptyView() {
        onLoadCompleted(true);
    }

    @Override
    public void showQuickLookListFailView() {
        onLoadCompleted(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling drops any result or failure the presenter has posted but not yet delivered,
        // so those cannot reach this fragment after its view is gone.
        if (mQuickLookPresenter != null) {
            mQuickLookPresenter.cancel();
        }
    }
}
