/*
 * Shows sheet entries in a three-column GridView inside a RecyclerView row. The constructor builds
 * and sizes the grid once and installs one SheetGridAdapter, which callers fill through setItems
 * or setDatas. setFromType sets the report source. Each cell is a USClubSheetView whose pre-click
 * hook sends a click report carrying the holder's fromType as it stands at the moment of the
 * press.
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
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.USClubSheetView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class ClubSheetViewHolder extends RecyclerView.ViewHolder {

    private final GridView gridView;

    public final SheetGridAdapter mGvSheetAdapter;
    /**
     * Read when a cell is pressed rather than when it is bound, so a value set after binding still
     * reaches later click reports.
     */
    private FromTypeBean fromType;

    public void setFromType(FromTypeBean fromType){
        this.fromType = fromType;
    }

    public ClubSheetViewHolder(View itemView) {
        super(itemView);
        gridView = (GridView) itemView.findViewById(R.id.gv_container);
        gridView.setNumColumns(3);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing((int)DensityUtils.dp2px(8.65f));
        gridView.setVerticalSpacing((int)DensityUtils.dp2px(9.61f));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The grid gets a fixed height of 500 dp, converted to pixels and truncated to int, rather
        // than a height measured from its rows.
        params.height = (int) DensityUtils.dp2px(500f);
        gridView.setLayoutParams(params);
        mGvSheetAdapter = new SheetGridAdapter();
        gridView.setAdapter(mGvSheetAdapter);
    }


    public class SheetGridAdapter extends BaseAdapter {

        public ArrayList<YszSheetInfoBean> mDatas = new ArrayList<>();

        public void setItems(ArrayList datas) {
            // A null list becomes an empty one, so getCount never dereferences null. The raw
            // ArrayList is stored without checking its element type.
            mDatas = datas == null ? new ArrayList<YszSheetInfoBean>() : datas;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return getSheetAt(position);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        public YszSheetInfoBean getSheetAt(int position) {
            // Returns null for any position outside mDatas. getView then passes null to setData,
            // and the click hook skips reporting.
            return CollectionUtils.isIndexOutOfBounds(position, mDatas) ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            USClubSheetView sheetView = null;
            if (convertView == null) {
                sheetView = new USClubSheetView(parent.getContext());
            } else {
                // The cast assumes every recycled cell was created by this adapter as a
                // USClubSheetView.
                sheetView = (USClubSheetView) convertView;
            }
            final YszSheetInfoBean sheetInfo = getSheetAt(position);
            sheetView.setData(sheetInfo);
            sheetView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                @Override
                public void onPreClick() {
                    if(sheetInfo != null){
                        ReportEvents.SheetReport.reportClickYszSheet(sheetInfo, fromType);
                    }
                }
            });

            return sheetView;
        }

        public void setDatas(ArrayList sheetsInfoJsons) {
            // Ignores null. Unlike setItems, it does not call notifyDataSetChanged, so the grid
            // shows the new list only after a later refresh.
            if (sheetsInfoJsons != null) {
                mDatas = sheetsInfoJsons;
            }
        }
    }
}
