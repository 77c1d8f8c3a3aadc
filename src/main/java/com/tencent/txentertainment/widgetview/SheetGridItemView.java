/*
 * Grid cell for one sheet. It hides itself right after binding its views and becomes visible only
 * when bindData receives a YszSheetInfoBean, showing its poster (or its cover when poster_url is
 * empty) and its title. Null or any other type hides it. A tap anywhere on the cell opens the
 * sheet detail screen for the bound sheet_id, again only when the data is a YszSheetInfoBean.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

public class SheetGridItemView extends BaseWidgetView {

    private WaitingTextView wtvTitle;
    private PressedImageView ivPoster;

    public SheetGridItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View view) {
        ivPoster = (PressedImageView) view.findViewById(R.id.piv_sheet_cover);
        wtvTitle = (WaitingTextView) view.findViewById(R.id.wtv_text);

        // Starts as GONE, so an unbound cell takes no layout space until bindData gets usable
        // data.
        setVisibility(GONE);
    }

    @Override
    protected View getClickTarget() {
        // The whole cell is the tap area.
        return this;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转场景： 片单
                if (getData() != null && getData() instanceof YszSheetInfoBean) {
                    // The type is checked again when the tap happens, so only a bound sheet bean
                    // leads to the detail screen.
                    SheetListDetailActivity.actionStart(context,((YszSheetInfoBean) getData()).sheet_id);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_sheet_grid_item;
    }


    @Override
    protected void bindData(Object data) {

        if (data == null) {
            setVisibility(GONE);
        } else if (data instanceof YszSheetInfoBean) {
            YszSheetInfoBean dataNew = (YszSheetInfoBean) data;
            String url = dataNew.poster_url;
            // poster_url is preferred; cover_url is used when poster_url is empty.
            if (StringUtils.isEmpty(url)) {
                url = dataNew.cover_url;
            }

            // Uses the SMALL size suffix, a 3.84f corner radius and bg_default_item as the
            // placeholder.
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(url,PhotosUrlUtils.Size.SMALL), ivPoster, 3.84f, R.drawable.bg_default_item);
            wtvTitle.setText(dataNew.title);

            // The cell becomes visible only after both the image request and the title are set.
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
