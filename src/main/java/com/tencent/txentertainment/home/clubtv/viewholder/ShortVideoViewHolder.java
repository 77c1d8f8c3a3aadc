/*
 * Shows up to four short videos in a two-column GridView inside a RecyclerView row. The
 * constructor sizes the grid to a fixed height and installs one ShortVideoGridAdapter, which
 * callers fill through setItems or setDatas. The adapter reads SvideoExtInfoBean entries and binds
 * their svideo_info to ClubShortVideoView cells. Clicks are reported with the fromType set on the
 * holder.
 */
package com.tencent.txentertainment.home.clubtv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.ClubShortVideoView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class ShortVideoViewHolder extends RecyclerView.ViewHolder {

    private final GridView gridView;

    public ShortVideoGridAdapter mGridViewShortVideoAdapter;

    public ShortVideoViewHolder(View itemView) {
        super(itemView);
        gridView = (GridView) itemView.findViewById(R.id.gv_container);
        gridView.setNumColumns(2);
        gridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // A fixed 280 dp height holds the grid. With getCount capped at four and two columns, at
        // most two rows are laid out.
        params.height = (int)DensityUtils.dp2px(280f);
        gridView.setLayoutParams(params);
        gridView.setHorizontalSpacing((int) DensityUtils.dp2px(8.65f));
        gridView.setVerticalSpacing((int) DensityUtils.dp2px(14.42f));
        mGridViewShortVideoAdapter = new ShortVideoGridAdapter();
        gridView.setAdapter(mGridViewShortVideoAdapter);
    }



    public class ShortVideoGridAdapter extends BaseAdapter {

        public ArrayList mDatas = new ArrayList<>();

        public void setItems(ArrayList datas) {
            mDatas = datas == null ? new ArrayList() : datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Caps the count at four: 7 items give 4, and 3 items give 3.
            return mDatas.size()<=4?mDatas.size():4;
        }

        @Override
        public Object getItem(int position) {
            return CollectionUtils.isIndexOutOfBounds(position, mDatas) ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClubShortVideoView videoView = null;
            if (convertView == null) {
                videoView = new ClubShortVideoView(parent.getContext());
            } else {
                videoView = (ClubShortVideoView) convertView;
            }
            // Only SvideoExtInfoBean entries are bound. For any other entry, or for a position
            // outside mDatas where getItem returns null, the cell is returned without setData or a
            // new click hook.
            if(getItem(position) instanceof SvideoExtInfoBean){
                final YszShortVideoInfoBean videoInfo = ((SvideoExtInfoBean)getItem(position)).svideo_info;
                videoView.setData(videoInfo);
                videoView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                    @Override
                    public void onPreClick() {
                        if(videoInfo != null){
                            ReportEvents.ShortVideoReport.reportClickYszShortVideo(videoInfo, fromType);
                        }
                    }
                });
            }


            return videoView;
        }

        /**
         * Ignores null rather than clearing the list, so the previous items stay. setItems instead
         * turns null into an empty list.
         */
        public void setDatas(ArrayList shortVideoInfoJsons) {
            if (shortVideoInfoJsons != null) {
                mDatas = shortVideoInfoJsons;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter's click hooks read this when a cell is pressed, so a value set after binding
     * still applies.
     */
    private FromTypeBean fromType;

    public void setFromType(FromTypeBean fromType){
        this.fromType = fromType;
    }
}
