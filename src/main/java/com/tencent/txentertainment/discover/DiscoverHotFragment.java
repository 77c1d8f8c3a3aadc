/*
 * Shows a two-column pull-to-refresh grid of sheets fetched 20 at a time through a presenter, and
 * opens a sheet's detail screen on tap. onInitView wires the click listener, creates the
 * presenter, which must register itself through setPresenter, and requests the first page at
 * offset 0; loadMore then requests from the current offset. showData either replaces the grid and
 * sets the offset to the number of items received, or, after 500 ms, appends them and advances the
 * offset. Chase-count events update one cell in place, and exposure and page start/end are
 * reported on resume, pause and when the page becomes visible.
 */
package com.tencent.txentertainment.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.SheetAdapter;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.utils.DensityUtils;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverHotFragment extends PtrGridFragment implements LabelContracts.PagedView<SheetListResponseBean> {
    private static final String TAG = DiscoverHotFragment.class.getSimpleName();

    /**
     * Set only through setPresenter; every data request goes through it.
     */
    private LabelContracts.PageRequestListener mDiscoverPresenter;

    /**
     * Runs the delayed appends; its queue is cleared in onDestroyView.
     */
    private Handler mHandler = new Handler();

    @Override
    public PageListAdapter createGridAdapter(Context context, ArrayList mDatas) {
        return new SheetAdapter(context, getSpanCount());
    }

    @Override
    public int getSpanCount() {
        // Two columns; the same value reaches the adapter and the spacing decoration.
        return 2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so a pending delayed append does not touch the grid after its view
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void onInitView() {
        ((SheetAdapter)mPtrGridAdapter).setOnSheetClickListener(new SheetAdapter.OnSheetClickListener() {
            @Override
            public void onSheetClick(View view, SheetInfoBean data, int pos) {
                // Reported before the isAdded check, so a click is counted even when the fragment
                // is detached and no screen opens.
                ReportHelper.reportClickListWithSource(data.sheet_id, data.sheet_title);
                // Without an attached activity, getActivity below would return null.
                if (!isAdded()) {
                    LogUtil.info(TAG, "onItemClickListener|isAdded: No");
                    return;
                }
                LogUtil.info(TAG, "onItemClickListener|sheetId: " + data.sheet_id + ", pos: " + pos);

                Intent intent = new Intent(getActivity(), SheetListDetailActivity.class);
                // The detail screen receives the sheet id and the tapped cell's position.
                intent.putExtra("SHEET_ID", data.sheet_id)
                        .putExtra("SHEET_POS", pos);
                startActivityForResult(intent, DiscoverFragment.PAGE_TYPE_TOP);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        });

        // Keeps up to 10 recycled views of view type 0 in the pool and 6 off-screen views in the
        // cache, so scrolling back rebinds fewer cells.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.setItemViewCacheSize(6);

        //初始化数据
        new SheetListPresenter(new SheetListModel(), this);
        // The presenter built above is not kept here and mDiscoverPresenter is assigned only in
        // setPresenter, so the request below depends on that constructor having called it. The
        // offset is reset first so showData treats the reply as a fresh list.
        setOffset(0);
        mDiscoverPresenter.onPageRequested(0, 20);//请求数据
    }


    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.sheet_list_empty;
    }

    /**
     * 滚动到底部需要loadmore
     */
    @Override
    protected void loadMore() {
        // Requests the next 20 after what is shown; for example, with 40 cells loaded, offset 40
        // asks for items 40 to 59.
        mDiscoverPresenter.onPageRequested(getOffset(), 20);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        // Double-brace initialisation: an anonymous ArrayList holding one decoration, whose dp
        // sizes are converted to pixels and truncated to int.
        return new ArrayList<RecyclerView.ItemDecoration>() {{
            add(new SheetGridSpacingDecoration((int) DensityUtils.dpToPx(AppContext.getContext(), 28.8f), (int) DensityUtils.dpToPx(AppContext.getContext(),
                    10), (int) DensityUtils.dpToPx(AppContext.getContext(), 19), (int) DensityUtils.dpToPx(AppContext.getContext(), 13.46f), (int) DensityUtils.dpToPx(AppContext.getContext(), 13.46f), getSpanCount(),false));
        }};
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        // Returns null because taps are handled by the SheetAdapter listener set in onInitView.
        return null;
    }

    @Override
    protected String getPageName() {
        return "expos_piandan";
    }

    @Override
    public void onRetryBtnClick(View view) {
        // Resetting to 0 makes showData replace the grid instead of appending.
        setOffset(0);
        mDiscoverPresenter.onPageRequested(0, 20);
    }

    /**
     * When isRefresh is false, or isRefresh is true and the offset is 0, the grid is cleared,
     * filled with this response and the offset set to its size. Otherwise the items are appended
     * after 500 ms and the offset grows by their count; for example, offset 20 and a 20-item
     * response leave 40 cells and offset 40 once the delay ends.
     */
    @Override
    public void showData(final SheetListResponseBean response, boolean isRefresh) {
        setTotalCnt(response.total);
        LogUtil.info(TAG, "getOffset" + getOffset());
        if (!isRefresh) {
            mPtrGridAdapter.clearItems();
            setOffset(response.sheetInfos.size());
            mPtrGridAdapter.appendItems(response.sheetInfos);
            onLoadCompleted(false);
        } else {
            if (getOffset() == 0) {
                LogUtil.info(TAG, "showData|clearData");
                mPtrGridAdapter.clearItems();
                setOffset(response.sheetInfos.size());
                mPtrGridAdapter.appendItems(response.sheetInfos);
                onLoadCompleted(false);
            } else {
                //加载更多时延迟追加数据
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addOffset(response.sheetInfos.size());
                        mPtrGridAdapter.appendItems(response.sheetInfos);
                        onLoadCompleted(false);
                    }
                }, 500);
            }

        }
    }

    @Override
    public void showEmptyView() {
        // Empty, server-error and no-network results all end loading the same way, passing true
        // where data passes false.
        onLoadCompleted(true);
    }

    @Override
    public void showSeverErrorView() {
        onLoadCompleted(true);
    }

    @Override
    public void showNoNetworkView() {
        onLoadCompleted(true);
    }

    @Override
    public void setPresenter(LabelContracts.PageRequestListener presenter) {
        mDiscoverPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same exposure event is sent from setUserVisibleHint; here it fires on every resume.
        ReportHelper.reportMtaEvent("expose_page", String.valueOf(3), 0L,
                null, "", null, 0, null);
        StatisticsReporter.onPageStart(getContext(), getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsReporter.onPageEnd(getContext(), getPageName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // FragmentPagerAdapter passes true when this page becomes the current one, so a swipe onto
        // the page also reports exposure.
        if (isVisibleToUser){
            ReportHelper.reportMtaEvent("expose_page", String.valueOf(3), 0L,
                    null, "", null, 0, null);
        }
    }

    @Override
    public boolean isActive() {
        // Reports active only while attached to an activity.
        return isAdded();
    }

    /**
     * Delivered on the main thread, so the adapter's list is read and changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SheetChaseChangeEvent event) {
        LogUtil.info(TAG, event.toString());
        int pos = event.pos;
        ArrayList<SheetInfoBean> data = mPtrGridAdapter.getItems();
        if (data != null && !data.isEmpty()) {
            // Positions at or past the end are ignored; for example, pos 25 with 20 loaded cells
            // does nothing.
            if (pos < data.size()) {
                SheetInfoBean sheetInfoBean = data.get(pos);
                if (sheetInfoBean != null) {
                    int count = event.curNum;
                    // Rebinds only when the count differs, so a repeated event causes no redraw.
                    if (sheetInfoBean.op_count != count) {
                        sheetInfoBean.op_count = count;
                        mPtrGridAdapter.notifyItemChanged(pos);
                    }
                }
            }
        }
    }
}
