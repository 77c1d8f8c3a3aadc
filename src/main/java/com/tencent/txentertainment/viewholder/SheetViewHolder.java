/*
 * Fills a sheet card from a SheetInfoBean: a large cover that prefers poster_url over cover_url,
 * the title, the summary and the op_count number. The cover is the click view. The default click
 * opens SheetListDetailActivity with the sheet id and row position, applies a slide transition,
 * and then notifies outerClickListener.
 */
package com.tencent.txentertainment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.utils.PhotosUrlUtils;

public class SheetViewHolder extends ClickableViewHolder {
    private static final String TAG = SheetViewHolder.class.getSimpleName();
    public static final int LAYOUT_SHEET_ITEM = R.layout.retangle_sheet_item;

    public ImageView pivSheetCover;               // 片单封面
    public TextView tvSheetTitle;                 // 片单标题
    public TextView tvSheetDesc;                  // 片单描述
    /**
     * Called only from the default listener, after navigation; if setOnItemClickListener is used,
     * the default listener and this callback are both skipped.
     */
    public OnItemClickListener outerClickListener;// 外部点击事件回调
    private final TextView tvSheetChaseNum;       // 片单操作数

    public SheetViewHolder(View itemView) {
        super(itemView);
        pivSheetCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tvSheetTitle = (TextView) itemView.findViewById(R.id.tv_sheet_title);
        tvSheetDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvSheetChaseNum = (TextView) itemView.findViewById(R.id.tv_sheet_chase_num);
    }

    @Override
    protected void bindData(final int position, final Object data) {
        // Any other type throws ClassCastException; null returns early with the old content kept.
        SheetInfoBean tempBean = (SheetInfoBean) data;
        if (tempBean == null) {
            return;
        }

        // poster_url wins when non-empty; otherwise cover_url is loaded, both with the LARGE
        // suffix.
        if (!StringUtils.isEmpty(tempBean.poster_url)) {
            ImageLoader.loadRoundedImageRadius(
                AppContext.getContext(),
                PhotosUrlUtils.appendSizeSuffix(tempBean.poster_url, PhotosUrlUtils.Size.LARGE),
                pivSheetCover,
                3.84f,
                R.drawable.bg_default_item
                );
        } else {
            ImageLoader.loadRoundedImageRadius(
                AppContext.getContext(),
                PhotosUrlUtils.appendSizeSuffix(tempBean.cover_url, PhotosUrlUtils.Size.LARGE),
                pivSheetCover,
                3.84f,
                R.drawable.bg_default_item
                );
        }
        tvSheetTitle.setText(tempBean.sheet_title);
        tvSheetDesc.setText(tempBean.summary);
        // op_count is shown as its plain decimal string.
        tvSheetChaseNum.setText(String.valueOf(tempBean.op_count));
    }

    @Override
    public View getClickView() {
        return pivSheetCover;
    }

    @Override
    public OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                SheetInfoBean bean = (SheetInfoBean) data;
                // Started from the activity that BaseActivity reports as resumed; the position
                // passed is the one captured at bind time.
                SheetListDetailActivity.actionStart(getActivity(),bean.sheet_id,position);
                // Applied right after starting the activity so the detail screen slides in from
                // the right.
                BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                if (outerClickListener != null) {
                    outerClickListener.onItemClick(position, view, data);
                }
            }
        };
    }

    /**
     * Replaces the row's layout params entirely, so any earlier values on itemView are dropped.
     */
    public void setItemLayoutParams(LinearLayout.LayoutParams layoutParams) {
        itemView.setLayoutParams(layoutParams);
    }
}
