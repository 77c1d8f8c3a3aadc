/*
 * Shows one module's paged list in a grid with one column, first filled from the items passed in
 * its arguments and then refreshed through the presenter. Requests go out through refreshData
 * (offset 0, 10 items) and loadMoreData; the presenter returns results through showData, which
 * picks the response type and item vector by the module's content type. showListView keeps the
 * adapter and the paging offset in step: a refresh replaces the items and sets the offset, and a
 * later page appends and advances it. For content type 2 an EventBus event updates one sheet's
 * count in place.
 */
package com.tencent.txentertainment.common.itemlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ModuleContentLoader;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.discover.SheetChaseChangeEvent;
import com.tencent.txentertainment.resolver.GetScheduleListResponse;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据列表
 *
 * @param <T> 列表项的数据类型
 */
public class ItemListFragment<T> extends PtrGridFragment<T> implements ItemListContract.FriendsView {

    private static final String TAG = ItemListFragment.class.getSimpleName();

    /**
     * 当前的模块信息
     */
    private ModuleInfoBean mModuleInfoBean;

    /**
     * 判断是否需要刷新数据
     */
    private boolean needRefresh = false;

    /**
     * 初始的数据集合
     */
    private ArrayList mInitialDatas;

    /**
     * 页面来源
     */
    private int mPageSource;


    /**
     * Supplied through setPresenter; until then refreshData and loadMoreData send nothing.
     */
    private ItemListContract.FriendsPresenter mPresenter;

    /**
     * Always 1 in this code; getSpanCount and the adapter read it.
     */
    private int mSpanCount;


    /**
     * 数据列表
     *
     * @param moduleContentInfoBeans 初始的数据集合
     * @param bean 模块信息
     * @param pageSource 页面来源
     * @return
     */
    public static ItemListFragment newInstance(ArrayList moduleContentInfoBeans, ModuleInfoBean bean, int pageSource) {
        // A null list is replaced by an empty one so the fragment always finds a datas argument.
        ItemListFragment fragment = new ItemListFragment();

        if (moduleContentInfoBeans == null) {
            moduleContentInfoBeans = new ArrayList();
        }
        Bundle args = new Bundle();
        args.putSerializable("datas", moduleContentInfoBeans);
        args.putSerializable("moduleInfoBean", bean);
        args.putInt("pageSource", pageSource);
        fragment.setArguments(args);
        return fragment;
    }

    public ItemListFragment() {
        // Set in the constructor as well, because getSpanCount may be read before onCreate runs.
        mSpanCount = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mModuleInfoBean = (ModuleInfoBean) getArguments().getSerializable("moduleInfoBean");
            mPageSource = getArguments().getInt("pageSource");
            mInitialDatas = (ArrayList) getArguments().getSerializable("datas");
            // showListView returns early when the adapter does not exist yet, so this call may do
            // nothing; onInitView shows the same data again.
            if (mInitialDatas != null) {
                showListView(mInitialDatas, true);
            }
        }
        mSpanCount = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A refresh replaces the items and sets the offset to their count; otherwise items are
     * appended and the offset grows, e.g. a refresh of 10 gives offset 10 and a later page of 7
     * gives 17. A null list counts as 0 items.
     */
    public void showListView(List datas, boolean isRefresh) {

        if (mPtrGridAdapter == null) {
            return;
        }
        int dataCount = 0;
        if (datas != null) {
            dataCount = datas.size();
        }
        if (isRefresh) {
            mPtrGridAdapter.clearItems();
            mPtrGridAdapter.appendItems(datas);

            setOffset(dataCount);
        } else {

            mPtrGridAdapter.appendItems(datas);

            addOffset(dataCount);
        }

        // Passes false here, whereas showExceptionView passes true.
        onLoadCompleted(false);
    }

    @Override
    public void showExceptionView() {

        // The minimum count is dropped to 0 before the load is closed as a failure.
        mPtrGridAdapter.setMinCount(0);
        onLoadCompleted(true);

    }

    @Override
    public void showEmptyView() {
        if (mPtrGridAdapter != null) {
            mPtrGridAdapter.setMinCount(0);
            mPtrGridAdapter.clearItems();
            onLoadCompleted(false);
        }
    }

    @Override
    public void onRetryBtnClick(View v) {
        // Retry reloads from the first page.
        refreshData();
    }


    @Override
    protected void onFragmentArgument(Bundle args) {

    }

    @Override
    protected void onInitView() {
        Bundle bundle = getArguments();
        ItemListPresenter presenter = new ItemListPresenter(this);

        if (bundle != null) {
            // newInstance stores no "total" key, so this reads the Bundle's default of 0 until a
            // response sets the real total.
            setTotalCnt(getArguments().getInt("total"));
            if (mPtrGridAdapter != null) {
                // The cast holds because createGridAdapter always builds an ItemListAdapter.
                ItemListAdapter adapter = (ItemListAdapter) mPtrGridAdapter;
                adapter.setModuleInfo(mModuleInfoBean);
                adapter.setPageSource(mPageSource);
            }
            // Shows the initial items again, now that the adapter exists.
            showListView((ArrayList) getArguments().getSerializable("datas"), true);

        } else {
            setTotalCnt(0);
        }
        // Undoes the offset set by showListView, so until the refresh response arrives loadMore
        // refreshes instead of paging.
        setOffset(0);

        // Requests items 0 to 9 with refresh=true, which replace the initial items when showData
        // delivers them.
        refreshData();
        // mModuleInfoBean must be non-null here; type 17 gets no divider and instead changes the
        // activity title.
        if (mModuleInfoBean.contentType != 17) {
            //按内容类型设置分割线边距
            LinearDividerDecoration decoration = null;
            // Types 2, 14 and 16 get their own margins; any other type uses the default with zeros
            // in the second and fourth values.
            switch (mModuleInfoBean.contentType) {
                case 2:
                    decoration = new LinearDividerDecoration(1, 19.23f, 15f, 28.84f, 13.46f);
                    break;
                case 14:
                    decoration = new LinearDividerDecoration(1, 14.42f, 15f, 28.84f, 13.46f);
                    break;
                case 16:
                    decoration = new LinearDividerDecoration(1, 9.61f, 15f, 28.84f, 13.46f);
                    break;

                default:
                    decoration = new LinearDividerDecoration(1, 0, 15f, 0, 13.46f);
                    break;
            }
            mRecyclerView.addItemDecoration(decoration);
        } else {//冬季档追新更需要修改标题

            if (getActivity() != null && getActivity() instanceof ItemListActivity) {
                ((ItemListActivity) getActivity()).setActionBarTitle("冬季档追新更");
            }
        }

        // Reports the page view with the module id as page_id.
        Properties properties = new Properties();
        properties.put("page_id", String.valueOf(mModuleInfoBean.moduleId));
        StatisticsReporter.reportEvent("expose_page", properties);
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData clears this flag, so a refresh here happens only once per time it is set.
        if (needRefresh) {
            refreshData();
        }
    }

    @Override
    protected void loadMore() {
        // Offset 0 means no page is counted yet, so a full refresh runs; otherwise the next 10
        // load from the offset, e.g. offset 10 requests items 10 to 19.
        if (getOffset() == 0) {
            refreshData();
        } else {
            loadMoreData(getOffset(), 10);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    public PageListAdapter<T> createGridAdapter(Context context, ArrayList<PtrListFragment.ItemClickListener> listeners) {
        return new ItemListAdapter<>(context, mSpanCount, listeners);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public void showData(Object response, boolean refresh) {

        // The presenter must deliver the response class matching the content type, or these casts
        // fail: type 16 a module list, type 17 a schedule list, any other a module content
        // response.
        if (mModuleInfoBean.contentType == 16) {
            requestSubjectData((ModuleListResponseBean) response, refresh);
        } else if (mModuleInfoBean.contentType == 17) {
            requestScheduleListData((GetScheduleListResponse) response, refresh);
        } else {
            requestModuleContentData((ModuleContentResponseBean) response, refresh);
        }
    }

    /**
     * 处理冬季档追新更列表的请求回调
     *
     * @param searchResponse
     * @param refresh
     */
    private void requestScheduleListData(GetScheduleListResponse searchResponse, boolean refresh) {
        // The total is taken only when the response carries paging data.
        if (searchResponse.base_res.getDb_param() != null) {
            setTotalCnt(searchResponse.base_res.db_param.total);
        }
        // A refresh clears the adapter's stored update times before the items are replaced.
        if (refresh) {
            ((ItemListAdapter) mPtrGridAdapter).clearUpdateTimeMap();
        }
        showListView(searchResponse.vec_info, refresh);
    }

    /**
     * 模块内容请求回调，按内容类型展示对应列表
     *
     * @param response
     * @param isRefresh
     */
    private void requestModuleContentData(ModuleContentResponseBean response, boolean isRefresh) {
        // The item vector is chosen by content type: 2 sheets, 8 and 11 short videos, 14 news, any
        // other type films.
        setTotalCnt(response.total);
        switch (mModuleInfoBean.contentType) {
            case 2:
                showListView(response.mSheetInfos, isRefresh);
                break;
            case 8:
            case 11:
                showListView(response.mShortVideoInfo, isRefresh);
                break;
            case 14:
                showListView(response.mNewsVec, isRefresh);
                break;
            default:
                showListView(response.mFilmInfos, isRefresh);
                break;
        }
    }


    /**
     * 专题列表请求回调
     *
     * @param response
     * @param isRefresh
     */
    private void requestSubjectData(ModuleListResponseBean response, boolean isRefresh) {
        setTotalCnt(response.total);
        showListView(response.mModuleInfos, isRefresh);

        // After the subjects are listed, the adapter's content loader, when there is one, is given
        // the same module infos to load.
        ModuleContentLoader loader = ((ItemListAdapter) mPtrGridAdapter).getContentLoader();
        if (loader != null) {
            loader.loadModules(response.mModuleInfos);
        }
    }


    @Override
    public void setPresenter(ItemListContract.FriendsPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (mPresenter != null && mModuleInfoBean != null) {
            // Always starts from offset 0 with 10 items and marks the result as a refresh.
            mPresenter.loadData(mModuleInfoBean.moduleId, mModuleInfoBean.contentType, 0, 10, true);
        }
        needRefresh = false;
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData(int offset, int cnt) {
        if (mPresenter != null && mModuleInfoBean != null) {
            // The false flag makes showListView append the results and advance the offset.
            mPresenter.loadData(mModuleInfoBean.moduleId, mModuleInfoBean.contentType, offset, cnt, false);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SheetChaseChangeEvent changeEvent) {
        // Only type 2 lists hold SheetInfoBean items, so the cast below is limited to that type.
        if (mModuleInfoBean.contentType == 2) {
            LogUtil.info(TAG, changeEvent.toString());
            int pos = changeEvent.pos;
            ArrayList list = mPtrGridAdapter.getItems();
            // Events whose position is past the current list size are ignored.
            if (list != null && !list.isEmpty() && pos < list.size()) {
                SheetInfoBean infoBean = (SheetInfoBean) list.get(pos);
                // The row is redrawn only when the count actually changed.
                if (infoBean != null && infoBean.op_count != changeEvent.curNum) {
                    infoBean.op_count = changeEvent.curNum;
                    mPtrGridAdapter.notifyItemChanged(pos);
                }
            }
        }
    }
}
