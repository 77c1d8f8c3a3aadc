/*
 * Shows a helper-driven paged grid with pull-to-refresh and acts as the YszListView that receives
 * the helper's results. onCreate builds the helper from the arguments, and createGridAdapter wraps
 * it in a YszListAdapter. onInitView then links helper, fragment and adapter before showing
 * preloaded data or calling refresh. Paging uses the base class offset: loadMore requests from it,
 * and showViews replaces or appends items and moves it. The isRefresh flag decides between
 * replacing and appending; onLoadCompleted clears it after each result. Page exposure is reported
 * on every resume.
 */
package com.tencent.txentertainment.uicomponent.yszlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.utils.StringUtils;
import com.tencent.view.PageListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YszListHelperFragment extends PtrGridFragment implements YszListContract.YszListView {
    private YszListHelper mYszListHelper;
    protected YszListAdapter mAdapter;
    private ArrayList mInitialDatas;
    protected FromTypeBean mFromTypeBean;


    /**
     * Extra switch, combined with the base class's own check in canRefresh.
     */
    private boolean mEnableRefresh = true;

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    @Override
    protected boolean canRefresh() {
        return super.canRefresh() && mEnableRefresh;
    }

    public static YszListHelperFragment newInstance(Bundle bundle) {
        YszListHelperFragment fragment = new YszListHelperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromTypeBean = (FromTypeBean) getArguments().getSerializable(YszListHelper.BUNDLE_KEY_FROM_TYPE_BEAN);
            // The whole arguments bundle becomes the helper's bundle and is passed to init on each
            // refresh.
            mYszListHelper = YszListHelper.create(getArguments().getString(YszListHelper.BUNDLE_KEY_HELPER_CLASS_NAME)
                    ,getArguments());
            mYszListHelper.setFromTypeBean(mFromTypeBean);
            mInitialDatas = (ArrayList) getArguments().getSerializable("dataList");
        }
    }

    @Override
    protected void onInitView() {
        // Preloaded "dataList" data skips the first request. The helper is given this fragment
        // and the adapter either way, so its callbacks reach the view.
        if (mYszListHelper != null) {
            mYszListHelper.setFragment(this);
            mYszListHelper.setAdapter(mAdapter);
        }
        if (mInitialDatas != null) {
            showViews(mInitialDatas, mInitialDatas.size(), false);
        } else if (mYszListHelper != null) {
            mYszListHelper.refresh();
        }
    }

    @Override
    protected String getPageName() {
        // A non-empty page name from the helper takes precedence over the fixed default.
        if (mYszListHelper != null && !StringUtils.isEmpty(mYszListHelper.getPageName())){
            return mYszListHelper.getPageName() ;
        } else {
            return "expose_page_37";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mYszListHelper != null){
            mYszListHelper.onShow();
        }
        // Reports exposure on every resume, using the from-type bean's page id, or a fixed default
        // id when there is no bean.
        ReportEvents.PageReport.reportExposePage(getPageId());
    }


    protected String getPageId() {
        return (mFromTypeBean == null ? String.valueOf(37)
                : mFromTypeBean.getPageId());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mYszListHelper != null){
            mYszListHelper.onHide();
        }
    }

    /**
     * Does nothing; loading goes through the helper, not a presenter.
     */
    public void setPresenter(YszListContract.LoadListener presenter) {
    }

    @Override
    public void showViews(final ArrayList dataList, final int totalCount, final boolean isCache) {
        mAdapter.setMinCount(0);
        // A null page ends loading as a success without changing the items.
        if (dataList == null) {
            onLoadCompleted(false);
            return;
        }

        // A result that arrives while the offset is 0 starts from an empty list.
        if (getOffset() == 0) {
            mAdapter.clearItems();
        }

        // Cached data and refreshes replace the items. A cached page keeps the offset at 0, so the
        // next request still starts at 0. A refresh sets the offset to the page size received, so
        // 10 items give offset 10. Other pages append and advance the offset, for example from 10
        // to 20.
        if (isCache || isRefresh) {
            mAdapter.setItems(dataList);
            setOffset(isCache ? 0 : (dataList == null ? 0 : dataList.size()));
        } else {
            if (dataList != null){
                mAdapter.appendItems(dataList);
                addOffset(dataList.size());
            }
        }

        // A total of 0 means the response gave none, so the size of this page is used as the
        // total: 7 items give a total of 7.
        setTotalCnt(totalCount == 0 ? dataList.size() : totalCount);
        onLoadCompleted(false);
    }

    @Override
    public void showExceptionView() {
            mAdapter.setMinCount(0);
            // Passing true reports the load as failed to the base class.
            onLoadCompleted(true);
    }

    @Override
    public void showEmptyView() {
        // The adapter exists only when createGridAdapter ran with a helper, hence the check.
        if (mAdapter != null) {
            mAdapter.setMinCount(0);
            mAdapter.clearItems();
            onLoadCompleted(false);
        }
    }

    @Override
    public void onRetryBtnClick(View view) {
        if (mYszListHelper != null){
            // Retry always reloads from the first page.
            mYszListHelper.loadData(0,mYszListHelper.getPageSize());
        }
    }

    @Override
    public PageListAdapter createGridAdapter(Context context, ArrayList lstData) {
        if (mYszListHelper != null){
            // The adapter shares the helper, which creates, types and binds its holders; the
            // column count comes from the helper too.
            mAdapter = new YszListAdapter(context, mYszListHelper.getSpanCount(), mYszListHelper);
        }
        return mAdapter;
    }

    @Override
    public int getSpanCount() {
        return mYszListHelper == null ? 1 : mYszListHelper.getSpanCount();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected void loadMore() {
        // A request at offset 0 counts as a refresh, so its result replaces the items instead of
        // being appended.
        isRefresh = getOffset() == 0;
        if (mYszListHelper != null){
            mYszListHelper.loadData(getOffset(), mYszListHelper.getPageSize());
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        // Only a non-null decoration from the helper is added, so the list may be empty.
        if (mYszListHelper != null && mYszListHelper.createItemDecoration(context) != null){
            decorations.add(mYszListHelper.createItemDecoration(context));
        }
        return decorations;
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }

    /**
     * Starts true so the first result replaces the items; it is cleared after each result and set
     * again by loadMore at offset 0.
     */
    private boolean isRefresh = true;

    @Override
    protected void onLoadCompleted(boolean fail) {
        // Cleared after every result, whether it succeeded or failed.
        isRefresh = false;
        super.onLoadCompleted(fail);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 10001 that carries a YszBasicInfoBean has its movie id and style
        // posted on EventBus as a CHASE user operation.
        if (resultCode == 10001 && mPtrGridAdapter != null) {
            Serializable serializable = data.getSerializableExtra(AppConstants.BundleKeys.PARAMS_BASIC_INFO);
            if (serializable instanceof YszBasicInfoBean) {
                YszBasicInfoBean basicInfoBean = (YszBasicInfoBean) serializable;
                EventBus.getDefault().post(new UserOperation(basicInfoBean.movie_id,
                        basicInfoBean.style, OpYszMessager.OpType.CHASE));
            }
        }
    }
}
