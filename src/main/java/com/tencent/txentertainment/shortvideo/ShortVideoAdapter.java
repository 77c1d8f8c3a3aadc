/*
 * RecyclerView adapter for the short-video feed, built on LoadMoreAdapter. The list fragment gives
 * it a share dialog and module info, and rows are bound one per item by ShortVideoViewHolder.
 * Until the first items are appended, it reports row type 0 for every position and leaves those
 * rows unbound.
 */
package com.tencent.txentertainment.shortvideo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

/**
 * @description: 短视频列表Adapter
 */
public class ShortVideoAdapter extends LoadMoreAdapter<ShortVideoInfoBean> {
    Activity mActivity;
    private ShareDialog mShareHelper;
    private ModuleInfoBean mModuleInfoBean;


    public ShortVideoAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // 行按位置取id：数据到来时屏幕上的占位行原样留给同位置的视频，首个视频的自动播放不随占位行丢掉
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The share helper is handed over only when a holder is created. Holders made before
        // setShareHelper keep the old value. The fragment sets it in onInitView before its first
        // load.
        ShortVideoViewHolder shortVideoViewHolder = new ShortVideoViewHolder(inflater.inflate(R.layout.short_video_list_item, parent, false));
        shortVideoViewHolder.setShareHelper(mShareHelper);
        return shortVideoViewHolder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> headers) {
        // While items is empty, getItemCount still reports 10. Positions 0 to 9 arrive with no
        // item behind them and are skipped here, as is a null holder.
        if (holder != null && position < items.size()) {
            bindVideoItem((ShortVideoViewHolder) holder, position);
        }
    }

    private void bindVideoItem(ShortVideoViewHolder viewHolder, int position) {
        viewHolder.bindItem(position, items.get(position));
    }

    // 数据为空时显示10个占位项
    @Override
    public int getItemCount() {
        return items.size() == 0 ? 10 : items.size();
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, every placeholder row gets type 0 instead of the base class's type, so all
        // of them share one view type.
        return items.size() == 0 ? 0 : super.getItemViewType(position);
    }

    /**
     * Must be called before rows are created (see onCreateItemViewHolder).
     */
    public void setShareHelper(ShareDialog shareHelper) {
        this.mShareHelper = shareHelper;
    }

    public void setModuleInfo(ModuleInfoBean moduleInfoBean) {
        this.mModuleInfoBean = moduleInfoBean;
    }
}
