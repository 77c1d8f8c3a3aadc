/*
 * Shows a paged, pull-to-refresh grid of search results whose data comes from a
 * YszListContract.LoadListener injected with setPresenter. Arguments are read in onCreate from the
 * bundle built by newInstance. onInitView then either shows initial data passed in that bundle or
 * asks the presenter for the first page. The presenter answers through showViews, showEmptyView or
 * showExceptionView, which fill the SearchResultAdapter and move the paging offset. loadMore
 * requests the next PAGE_LIMIT items from that offset, and the isRefresh flag decides whether each
 * answer replaces or appends items.
 */
package com.tencent.txentertainment.searchpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents.PageReport;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.uicomponent.yszlist.YszListContract;
import com.tencent.view.PageListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends PtrGridFragment implements YszListContract.YszListView {

    /**
     * Created in createGridAdapter; the show methods write their data into it, so the list must
     * have been built first.
     */
    protected SearchResultAdapter mAdapter;
    protected int mYszContentType; // 稍看列表的内容属性
    protected FromTypeBean mFromTypeBean; //用来上报页面Id,和点击item时附带参数

    /**
     * Page size used for the first load, for retries and for every loadMore request.
     */
    private int PAGE_LIMIT = 10;
    /**
     * True while the next showViews call should replace the items rather than append them;
     * onLoadCompleted clears it and loadMore sets it again only when the offset is back at 0.
     */
    private boolean isRefresh = true;
    private int mSpanCount; //列表显示列数
    private YszListContract.LoadListener mPresenter;
    private ArrayList mInitialDatas;
    private boolean mEnableRefresh = true;//外部所使用的列表是否可以做刷新
    private String mSearchTxt; // 使用稍看列表来显示搜索结果页的更多详情,如"相关剧集"等,所需的搜索文本
    private int mSearchType;


    /**
     * @param yszContentType 内容类型(电影非电影)
     */
    public static SearchListFragment newInstance(int yszContentType, FromTypeBean fromType, Bundle bundle) {
        SearchListFragment fragment = new SearchListFragment();
        // The caller's bundle is reused, not copied, so the extra keys onCreate reads (spanCount,
        // dataList, searchCxt, searchType) travel in it, and the two keys below are added to that
        // same object.
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putInt("yszContentType", yszContentType);
        args.putSerializable("fromTypeBean", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "expose_page_37";
    }

    @Override
    public void onResume() {
        super.onResume();
        PageReport.reportExposePage(getPageId());

    }

    protected String getPageId() {
        // Falls back to page id 37 when no FromTypeBean was given, as happens when
        // SearchMoreActivity passes null.
        return mFromTypeBean == null ? String.valueOf(37) : mFromTypeBean.getPageId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromTypeBean = (FromTypeBean) getArguments().getSerializable("fromTypeBean");
            mYszContentType = getArguments().getInt("yszContentType");
            // Defaults to one column when the bundle has no span count.
            mSpanCount = getArguments().getInt("spanCount", 1);
            mInitialDatas = (ArrayList) getArguments().getSerializable("dataList");
            mSearchTxt = getArguments().getString("searchCxt");
            mSearchType = getArguments().getInt("searchType");
        }
    }

    @Override
    protected void onFragmentArgument(Bundle arguments) {
        //替代父类方法
    }

    @Override
    protected void onInitView() {
        // Initial data is shown directly, with its own size as the total, and no request is made;
        // without it the presenter loads the first page, and with neither nothing loads.
        if (mInitialDatas != null) {
            showViews(mInitialDatas, mInitialDatas.size(), false);
        } else if (mPresenter != null) {
            mPresenter.onLoad(0, PAGE_LIMIT);
        }
    }

    public void setPresenter(YszListContract.LoadListener presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showViews(ArrayList datas, int dataCount, boolean isCache) {

        mAdapter.setMinCount(0);

        // A null list only ends the loading state. Otherwise the total falls back to the list size
        // when dataCount is 0, e.g. 7 items with a count of 0 give a total of 7.
        if (datas == null) {
            onLoadCompleted(false);
        } else {
            if (getOffset() == 0) {
                mAdapter.clearItems();
            }

            // Worked example: a first page of 10 items arrives with offset 0 and isRefresh true,
            // so the items are replaced and the offset becomes 10; loadMore then requests offset
            // 10 with isRefresh false, and the next 10 items are appended, making the offset 20.
            if (isCache || isRefresh) {
                mAdapter.setItems(datas);
                // Cached data replaces the items but sets the offset to 0, so the next load starts
                // again from the beginning instead of after the cached rows.
                int newOffset = !isCache && datas != null ? datas.size() : 0;
                setOffset(newOffset);
            } else if (datas != null) {
                mAdapter.appendItems(datas);
                addOffset(datas.size());
            }

            //设置数据总数
            setTotalCnt(dataCount == 0 ? datas.size() : dataCount);
            onLoadCompleted(false);
        }
    }

    @Override
    public void showExceptionView() {
        // Ends loading in the error state and leaves the current items untouched.
        mAdapter.setMinCount(0);
        onLoadCompleted(true);
    }

    @Override
    public void showEmptyView() {
        // Nothing happens if the adapter hasn't been created yet.
        if (mAdapter != null) {
            mAdapter.setMinCount(0);
            mAdapter.clearItems();
            onLoadCompleted(false);
        }
    }

    @Override
    public void onRetryBtnClick(View view) {
        //使用默认分页数
        if (mPresenter != null) {
            // A retry always restarts from offset 0, however far the list had been paged.
            mPresenter.onLoad(0, PAGE_LIMIT);
        }
    }

    @Override
    public PageListAdapter createGridAdapter(Context context, ArrayList datas) {
        // The adapter receives the search text and type read in onCreate, so onCreate must have
        // run before the list is built.
        mAdapter = new SearchResultAdapter(context, mSpanCount, mYszContentType, mFromTypeBean, mSearchTxt, mSearchType);
        mAdapter.setFragment(this);
        return mAdapter;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected void loadMore() {
        if (mPresenter != null) {
            // Recomputed here so that a load from offset 0 replaces the items while any later page
            // is appended.
            isRefresh = getOffset() == 0;
            mPresenter.onLoad(getOffset(), PAGE_LIMIT);
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 0, 15, 0, 13.46f));
        return itemDecorations;
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected void onLoadCompleted(boolean isException) {
        // Cleared before the parent runs, so the next showViews appends unless loadMore sets the
        // flag again.
        isRefresh = false;
        super.onLoadCompleted(isException);
    }

    @Override
    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    @Override
    protected boolean canRefresh() {
        // Both the parent's rule and the flag set through setEnableRefresh must allow a refresh;
        // SearchMoreActivity turns the flag off.
        return super.canRefresh() && mEnableRefresh;
    }

    /**
     * 接受详情页返回的关注状态用于更新adapter
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 is handled, and only once the grid adapter exists. A
        // YszBasicInfoBean in the result becomes a CHASE UserOperation carrying its movie id and
        // style, posted on the default EventBus for subscribers.
        if (resultCode == 10001 && mPtrGridAdapter != null) {

            Serializable basicInfo = data.getSerializableExtra(AppConstants.BundleKeys.PARAMS_BASIC_INFO);
            if (basicInfo instanceof YszBasicInfoBean) {
                YszBasicInfoBean yszBasicInfoBean = (YszBasicInfoBean) basicInfo;
                EventBus.getDefault().post(new UserOperation(yszBasicInfoBean.movie_id, yszBasicInfoBean.style, OpYszMessager.OpType.CHASE));
            }
        }
    }

}
