/*
 * Lists the sheets for one label in a two-column pull-to-refresh grid, fetched 10 at a time
 * through a label presenter. actionStart puts the label in the intent; onInitView reads it back,
 * titles the action bar, wires back and sheet-click handling, creates the presenter, which must
 * register itself through setPresenter, and loads the first page. showData replaces the grid when
 * the offset is 0 and otherwise appends after 500 ms; every result callback also hides the action
 * bar's loading indicator. Chase-count events update one cell in place, and the presenter is
 * stopped when the activity is destroyed.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.app.PtrGridActivity;
import com.tencent.app.PtrListActivity;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.SheetAdapter;
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DensityUtils;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按标签展示的片单列表页面
 */
public class SheetListActivity extends PtrGridActivity implements LabelContracts.LabelView<SheetListResponseBean> {

    private static final String TAG = SheetListActivity.class.getSimpleName();
    /**
     * Written by actionStart and read in onInitView, so both sides must use this key.
     */
    private static final String BUNDLE_KEY_LABELINFO = "lable_info";

    private LabelContracts.LabelSelectListener mPresenter;
    private CustomActionBar mCustomActionBar;
    private LabelInfoBean mLabelInfoBean;
    private Handler mHandler = new Handler();

    /**
     * Stores the label as a Serializable extra under BUNDLE_KEY_LABELINFO and slides the new
     * screen in from the right.
     */
    public static void actionStart(Activity activity, LabelInfoBean labelInfoBean) {
        Intent intent = new Intent(activity, SheetListActivity.class);
        intent.putExtra(BUNDLE_KEY_LABELINFO, labelInfoBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from the detail screen reports the page again.
        StatisticsReporter.reportEvent(getPageName(), (Properties) null);
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_sheet_list;
    }

    @Override
    protected void onInitView() {
        // Null when started without the extra; the title then falls back to an empty string, and
        // the null label is still passed to the presenter.
        mLabelInfoBean = (LabelInfoBean) getIntent().getSerializableExtra(BUNDLE_KEY_LABELINFO);

        mCustomActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle(mLabelInfoBean == null ? "" : mLabelInfoBean.label_name);
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                SheetListActivity.this.finish();
                // Reverses the opening animation used by actionStart.
                SheetListActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

        ((SheetAdapter)mPtrGridAdapter).setOnSheetClickListener(new SheetAdapter.OnSheetClickListener() {
            @Override
            public void onSheetClick(View view, SheetInfoBean data, int pos) {
                Properties properties = new Properties();
                // Joins title and id, e.g. title "A" with id 7 gives "A(7)".
                properties.setProperty("CONTENT_SINGLE", data.sheet_title + "(" + data.sheet_id + ")");
                properties.setProperty("CONTENT_ALL", "click_discover_category_subpage");
                StatisticsReporter.reportEvent("SHEET_LIST", properties);

                LogUtil.info(TAG, "onItemClickListener|sheetId: " + data.sheet_id + ", pos: " + pos);

                Intent intent = new Intent(SheetListActivity.this, SheetListDetailActivity.class);
                intent.putExtra("SHEET_ID", data.sheet_id)
                        .putExtra("SHEET_POS", pos);
                // Uses the same request code as DiscoverHotFragment.
                startActivityForResult(intent, DiscoverFragment.PAGE_TYPE_TOP);
                SheetListActivity.this.overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left); // 过度动画
            }
        });

        //初始化数据
        new SheetListByLabelPresenter(new SheetListModel(), this);

        // Depends on the presenter constructor above having called setPresenter, since mPresenter
        // is assigned nowhere else.
        updateData();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Pages of 10, where the hot grid uses 20; the offset equals the items shown, so with 30
        // loaded the next request starts at 30.
        mPresenter.onLabelSelected(mLabelInfoBean, getOffset(), 10);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return new ArrayList<RecyclerView.ItemDecoration>() {{
            add(new SheetGridSpacingDecoration((int) DensityUtils.dpToPx(AppContext.getContext(), 28.8f), (int) DensityUtils.dpToPx(AppContext.getContext(),
                    10), (int) DensityUtils.dpToPx(AppContext.getContext(), 19), (int) DensityUtils.dpToPx(AppContext.getContext(), 13.46f), (int) DensityUtils.dpToPx(AppContext.getContext(), 13.46f), getSpanCount(), false));
        }};
    }

    @Override
    protected ArrayList<PtrListActivity.ItemClickListener> getOnItemClickListener() {
        // Returns null because taps go through the SheetAdapter listener.
        return null;
    }

    @Override
    protected String getPageName() {
        return "expos_discover_category_subpage";
    }

    private void updateData() {
        // Resetting the offset first makes showData replace the grid instead of appending to it.
        setOffset(0);
        mPresenter.onLabelSelected(mLabelInfoBean, 0, 10);
    }

    /**
     * The offset picks the path: at 0 the grid is cleared, filled and the offset set to the
     * response size; otherwise the items are appended after 500 ms and the offset grows by their
     * count, e.g. 10 shown plus 10 received gives 20.
     */
    @Override
    public void showData(final SheetListResponseBean response) {
        // Hidden first in every result callback, including the empty and error ones.
        mCustomActionBar.hideLoading();
        setTotalCnt(response.total);

        if (getOffset() == 0) {
            LogUtil.info(TAG, "showData|clearData");
            mPtrGridAdapter.clearItems();
            setOffset(response.sheetInfos.size());
            mPtrGridAdapter.appendItems(response.sheetInfos);
            onLoadCompleted(false);
        } else {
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

    @Override
    public void showEmptyView() {
        mCustomActionBar.hideLoading();
        // Empty, error and no-network results all end loading with true.
        onLoadCompleted(true);
    }

    @Override
    public void showSeverErrorView() {
        mCustomActionBar.hideLoading();
        onLoadCompleted(true);
    }

    public void showNoNetworkView() {
        mCustomActionBar.hideLoading();
        onLoadCompleted(true);
    }

    @Override
    public void setPresenter(LabelContracts.LabelSelectListener presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Reports active unconditionally, unlike the fragment's isAdded check.
        return true;
    }

    @Override
    public void onRetryBtnClick(View view) {
        // Reloads from offset 0.
        updateData();
    }

    @Override
    public PageListAdapter createGridAdapter(Context context, ArrayList mDatas) {
        return new SheetAdapter(context, getSpanCount());
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter only if one registered.
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SheetChaseChangeEvent event) {
        LogUtil.info(TAG, event.toString());
        int pos = event.pos;
        ArrayList<SheetInfoBean> data = mPtrGridAdapter.getItems();
        if (data != null && !data.isEmpty()) {
            // As in DiscoverHotFragment, positions past the end are ignored and only a changed
            // count triggers a rebind.
            if (pos < data.size()) {
                SheetInfoBean sheetInfoBean = data.get(pos);
                if (sheetInfoBean != null) {
                    int count = event.curNum;
                    if (sheetInfoBean.op_count != count) {
                        sheetInfoBean.op_count = count;
                        mPtrGridAdapter.notifyItemChanged(pos);
                    }
                }
            }
        }
    }

    @Override
    public void back(View v) {
        // The action bar's back goes through onBackPressed.
        onBackPressed();
    }
}
