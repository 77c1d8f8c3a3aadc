/*
 * Shows a list of short videos the caller already fetched, in one block with no further paging.
 * start keeps the list and a selection listener, sets total and offset to the list size, and
 * appends every item; loadMore only restates those counts. Tapping row pos reports pos+1 to the
 * PlayRelativeVideosListener, so the listener gets 1-based indices. playingPos marks the row now
 * playing through the adapter.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreVideosFragment extends PtrListFragment<ShortVideoInfoBean> {
    List<ShortVideoInfoBean> list;
    /**
     * Set in start. Item taps dereference it, so start must run before any tap.
     */
    RelativeVideoView.PlayRelativeVideosListener playRelativeVideosListener;

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onFragmentArgument(Bundle arguments) {

    }

    public void start(List<ShortVideoInfoBean> list, RelativeVideoView.PlayRelativeVideosListener listener){
        this.playRelativeVideosListener = listener;
        this.list = list;
        // Eight videos give total 8 and offset 8, so the base list has nothing left to fetch.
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
        setTotalCnt(list.size());
        setOffset(list.size());
        onLoadCompleted(false);
    }

    @Override
    protected LoadMoreAdapter<ShortVideoInfoBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> importantLanes) {
        return new ShortVideoAdapter(context, new ShortVideoAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Converts to a 1-based index: the first row reports 1.
                playRelativeVideosListener.onVideoSelected(pos+1);
            }
        });
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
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
        return "UV_MoreVideosFragment";
    }

    /**
     * pos goes straight to setSelectedPosition, with no +1 shift here.
     */
    public void playingPos(int pos){
        ((ShortVideoAdapter)mListViewAdapter).setSelectedPosition(pos);
    }
}
