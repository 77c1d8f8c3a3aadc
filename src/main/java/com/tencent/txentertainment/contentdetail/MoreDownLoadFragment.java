/*
 * Shows a download-source list the caller already holds, with no further network paging. start
 * hands the film id, title and cover to the adapter, sets total and offset to the list size, and
 * appends every item, so the base list sees offset equal to total. loadMore only restates those
 * counts and ends loading, which brings up the finish footer. start casts mListViewAdapter to
 * DownloadSourceAdapter, so it must run after the base class has created the adapter.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreDownLoadFragment extends PtrListFragment<DownloadSourceInfoBean> {
    List<DownloadSourceInfoBean> list;
    String filmId;
    String title;
    String coverUrl;

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onFragmentArgument(Bundle arguments) {

    }

    /**
     * A null list throws at size(). An empty list sets total and offset to 0.
     */
    public void start(List<DownloadSourceInfoBean> list,String filmId,String title,String coverUrl){
        this.list = list;
        this.filmId = filmId;
        this.title = title;
        this.coverUrl = coverUrl;
        ((DownloadSourceAdapter) mListViewAdapter).setIds(this.filmId,title,coverUrl);
        setTotalCnt(list.size());
        setOffset(list.size());
        mListViewAdapter.appendItems(list);
        onLoadCompleted(false);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Re-applies the counts from start. With 12 sources, total and offset both stay 12, so
        // nothing new is requested.
        setTotalCnt(list.size());
        setOffset(list.size());
        onLoadCompleted(false);
    }

    @Override
    protected LoadMoreAdapter<DownloadSourceInfoBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> importantLanes) {
        return new DownloadSourceAdapter(context);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
        // Spacing values are 0dp and 19.23dp, each converted to whole pixels.
        list.add(new GridSpacingDecoration((int) DensityUtils.dp2px(context,0), (int) DensityUtils.dp2px(context,19.23f)));
        return list;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    public void onRetryBtnClick(View view) {

    }

    @Override
    protected String getPageName() {
        return "UV_MoreDownLoadFragment";
    }
}
