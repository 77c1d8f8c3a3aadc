/*
 * Shows the full list for one home section label. jumpTo passes the preloaded items, total count,
 * title and label id, and onCreate builds the title bar and attaches an ItemListFragment seeded
 * with those items. The fragment asks for pages through the LoadMoreListener methods here, which
 * forward to mPresenter with the label id as type. Results come back through showData,
 * showExceptionView and showEmptyView, which hide the title bar progress and hand the outcome to
 * the fragment.
 */
package com.tencent.txentertainment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.txentertainment.bean.FilmDynamicsInfoResponseBean;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

import java.util.ArrayList;

public class HomeItemMoreActivity extends BaseActivity implements MoreListView<FilmDynamicsInfoResponseBean>, LoadMoreListener {

    private String TAG = HomeItemMoreActivity.class.getSimpleName();

    private ItemListFragment homeItemMoreFragment;
    private CustomActionBar mActionBar ;
    private ListPresenter mPresenter;
    private int mType;

    @Override
    protected String getPageName() {
        // The page name carries the label id, so each section is tracked separately; it falls back
        // to 0 when no labelId extra was passed.
        return "UV_HomeItemMoreActivity_"+getIntent().getIntExtra("labelId",0);
    }

    /**
     * The extra keys written here must match the ones onCreate reads; the ArrayList is sent as a
     * Serializable extra.
     */
    public static void jumpTo(Activity activity, ArrayList data, int total, String title, int labelId) {

        Intent intent = new Intent(activity, HomeItemMoreActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("totalCnt", total);
        intent.putExtra("title", title);
        intent.putExtra("labelId", labelId);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_item_more);
        mActionBar = (CustomActionBar) findViewById(R.id.layoutTitleActionBar);
        mActionBar.setTitle(getIntent().getStringExtra("title"));
        mActionBar.setActionBarBackListener(new BackClickListener(this));
        // Looking the fragment up first keeps a recreated activity from adding a second copy on
        // top of the restored one.
        homeItemMoreFragment = (ItemListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        ArrayList<FilmDynamicsInfoBean> data = (ArrayList<FilmDynamicsInfoBean>)getIntent().getSerializableExtra("data");
        mType =  getIntent().getIntExtra("labelId", 0);
        if (homeItemMoreFragment == null) {
            // A missing totalCnt extra defaults to 10, but newInstance stores 0 whenever data is
            // null or empty.
            homeItemMoreFragment = ItemListFragment.newInstance(data, getIntent().getIntExtra("totalCnt",10), mType);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_list, homeItemMoreFragment).commit();
        }
        // The presenter object is not kept here; mPresenter is only assigned through setPresenter.
        new HomeItemPresenter(new HomeItemModel(), this);
    }

    @Override
    public void showData(FilmDynamicsInfoResponseBean data) {

        mActionBar.hideProgress();
        // The total is set before the list is shown so the fragment's paging sees the new count.
        homeItemMoreFragment.setTotalCnt(data.total);
        homeItemMoreFragment.showListView(data.mInfos);

    }

    @Override
    public void showExceptionView() {

        mActionBar.hideProgress();
        homeItemMoreFragment.showExceptionView();
    }

    @Override
    public void showEmptyView() {

        mActionBar.hideProgress();
        homeItemMoreFragment.showEmptyView();
    }

    @Override
    public void setPresenter(ListPresenter presenter) {

        mPresenter = presenter;

    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void refreshNewData() {

        // A refresh always asks for the first page: offset 0, limit 10 and empty cursor strings.
        // Nothing happens until a presenter has been set.
        if (mPresenter != null) {
            mPresenter.loadData(mType, 0, 10, "", "");
        }

    }

    @Override
    public void loadMoreData(int offset, int limit, String articleId, String opTime) {

        if (mPresenter != null) {
            // The fragment's offset and last-item cursor pass straight through, with mType added
            // as the content type.
            mPresenter.loadData(mType, offset, limit, articleId, opTime);
        }

    }

    @Override
    public boolean canRefresh() {
        // Returning true leaves the fragment's canRefresh to be decided by its base class alone.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching on destroy lets the presenter stop delivering results to this finished
        // activity.
        if (mPresenter != null) {
            mPresenter.detach();
        }

    }
}
