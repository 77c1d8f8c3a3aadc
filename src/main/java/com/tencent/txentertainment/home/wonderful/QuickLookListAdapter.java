/*
 * Adapter for the short video list. While it holds no items, it reports 10 rows of view type 0, so
 * placeholder rows show before data arrives. It binds a ShortVideoViewHolder only for positions
 * that have an item, and row ids equal positions.
 */
package com.tencent.txentertainment.home.wonderful;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.share.OtherShareDialog;
import com.tencent.txentertainment.viewholder.ShortVideoViewHolder;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class QuickLookListAdapter extends LoadMoreAdapter<SvideoExtInfoBean> {

    private OtherShareDialog shareHelper;

    /**
     * 设置分享dialog
     */
    public void setShareHelper(OtherShareDialog shareDialog) {
        this.shareHelper = shareDialog;
    }

    public QuickLookListAdapter(Context context) {
        super(context);
        // 行按位置取id：数据到来时屏幕上的占位行原样留给同位置的视频，首个视频的自动播放不随占位行丢掉
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Example: placeholder row 3 and the fourth video both have id 3.
        return position;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ShortVideoViewHolder viewHolder = new ShortVideoViewHolder(inflater.inflate(R.layout.short_video_list_item, parent, false), 2);
        // The share helper is read when each holder is created, so setShareHelper must be called
        // before rows are inflated; holders made earlier keep the old value.
        viewHolder.setShareHelper(shareHelper);
        return viewHolder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> onItemClickListenerList) {
        if (holder == null) return;
        // Placeholder positions have no item and stay unbound.
        if (position < items.size()) {
            ((ShortVideoViewHolder) holder).bindItem(position, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: no items gives 10 rows; 3 items give 3 rows.
        return items.size() == 0 ? 10 : items.size();
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.size() == 0 ? 0 : super.getItemViewType(position);
    }
}
