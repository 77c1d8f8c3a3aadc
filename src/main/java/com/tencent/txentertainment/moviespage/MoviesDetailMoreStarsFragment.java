/*
 * Shows a paged list of the cast entries for one film. newInstance stores the film id in the
 * arguments, and onInitView reads it and builds the model with a callback bound to this fragment.
 * It then fills the list with placeholder rows and requests the first page. Each load-more asks
 * the model for the next block of up to litmit entries, starting at the current offset. Results
 * come back through the callback object passed to the model.
 */
package com.tencent.txentertainment.moviespage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment.ItemClickListener;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多影人fragment
 */

public class MoviesDetailMoreStarsFragment extends PtrListFragment<RoleInfoBean> {
    MoviesDetailModel moviesDetailModel;

    public static String FILM_ID = "film_id";
    String filmId;
    //每次请求的条数
    int litmit = 16;

    Handler mHandler;

    public static MoviesDetailMoreStarsFragment newInstance(String filmId) {
        MoviesDetailMoreStarsFragment moviesDetailMoreStarsFragment = new MoviesDetailMoreStarsFragment();
        Bundle mBundle = new Bundle();//bundle用于担负数据的集合
        mBundle.putString(FILM_ID, filmId);
        moviesDetailMoreStarsFragment.setArguments(mBundle);
        return moviesDetailMoreStarsFragment;
    }


    @Override
    public void onRetryBtnClick(View v) {
        //重试;
    }

    @Override
    protected void loadMore() {
        //取数据
        addData();
    }

    @Override
    protected void onInitView() {
        // The model must exist before addData runs, because every page request goes through it.
        moviesDetailModel = new MoviesDetailModel(new MoviesDetailModelCallback(this));
        mHandler = new Handler();
        // Without arguments filmId stays null, and that null is passed on to requestRoleList.
        if (getArguments() != null) {
            filmId = getArguments().getString(FILM_ID);
        }

        // The order matters: addInitData leaves the offset at TEMP_DATA_NUM, and getFirstBlockData
        // resets it to 0 so the first real request starts at the beginning.
        addInitData();
        getFirstBlockData();
    }

    //先填充占位数据
    private void addInitData() {
        List<RoleInfoBean> data = new ArrayList<>();
        for (int i = 0; i < TEMP_DATA_NUM; i++) {
            data.add(new RoleInfoBean());
        }
        // With 10 blank beans, total and offset both become 10, so the adapter shows 10 empty rows
        // until real data arrives.
        setTotalCnt(TEMP_DATA_NUM);
        setOffset(TEMP_DATA_NUM);
        mListViewAdapter.setDataList(data);
        onLoadCompleted(false);
    }

    public static int TEMP_DATA_NUM = 10;

    private void getFirstBlockData() {
        setOffset(0);
        //取第一页
        addData();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.pull_to_refresh_footer_no_data_show_like;
    }

    /**
     * Shared by the first-page load and loadMore, which differ only in the offset they leave set.
     */
    private void addData() {
        //取数据
        moviesDetailModel.requestRoleList(filmId, getOffset(), litmit);
    }

    @Override
    protected BaseListAdapter<RoleInfoBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> listeners) {
        return new MoviesDetailStarsAdapter(context);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "UV_MoviesDetailMoreStarsFragment";
    }

}
