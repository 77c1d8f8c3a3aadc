/*
 * Shows a YszSheetInfoBean as a card with a rounded cover, a title, a summary and a count; a click
 * opens the sheet's detail screen. bindData reads the bound bean through getData() after checking
 * the argument's type. handleUserOperation changes both that bean's count and the count text, so a
 * later rebind of the same bean shows the adjusted number.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.utils.PhotosUrlUtils;

public class YszSheetItemView extends BaseWidgetView {
    public ImageView pivSheetCover;
    public TextView tvSheetTitle;
    public TextView tvSheetDesc;
    private TextView chaseNumText;

    public YszSheetItemView(@NonNull Context context) {
        super(context);
    }

    public YszSheetItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YszSheetItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View rootView) {
        pivSheetCover = (ImageView) rootView.findViewById(R.id.iv_cover);
        tvSheetTitle = (TextView) rootView.findViewById(R.id.tv_sheet_title);
        tvSheetDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        chaseNumText = (TextView) rootView.findViewById(R.id.tv_sheet_chase_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.retangle_sheet_item;
    }

    @Override
    protected void bindData(Object data) {
        if (!(data instanceof YszSheetInfoBean)) {
            return;
        }
        // The fields are read from getData(), not from the argument; the instanceof check above
        // only tests the argument.
        YszSheetInfoBean sheetInfoBean = (YszSheetInfoBean) getData();
        if (sheetInfoBean == null) {
            return;
        }

        // poster_url is preferred, and cover_url is used when it is empty. Either URL gets the
        // large size suffix, a 3.84 corner radius and bg_default_item as the placeholder.
        if(!StringUtils.isEmpty(sheetInfoBean.poster_url)) {
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(sheetInfoBean.poster_url, PhotosUrlUtils.Size.LARGE), pivSheetCover, 3.84f, R.drawable.bg_default_item);
        } else {
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(sheetInfoBean.cover_url, PhotosUrlUtils.Size.LARGE), pivSheetCover, 3.84f, R.drawable.bg_default_item);
        }
        tvSheetTitle.setText(sheetInfoBean.title);
        tvSheetDesc.setText(sheetInfoBean.summary);
        // cnt_op is shown as plain decimal text.
        chaseNumText.setText(String.valueOf(sheetInfoBean.cnt_op));
    }

    @Override
    protected View.OnClickListener getOnClickLister() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the sheet id and this item's list position, then
                // applies the slide-in-from-right animation to the resumed activity.
                if (getData() instanceof YszSheetInfoBean) {
                    YszSheetInfoBean sheetInfoBean = (YszSheetInfoBean) getData();
                    SheetListDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), sheetInfoBean.sheet_id, getDataPosInList());
                    BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        };
    }

    @Override
    protected View getClickTarget() {
        return this;
    }


    @Override
    public void handleUserOperation(UserOperation operation) {
        // Only item type 100 for this bean's own sheet id is handled. Op type 1 adds one and any
        // other op type subtracts one, so a count of 5 becomes 6 or 4. The bean is changed in
        // place before the text is refreshed.
        if (operation.itemType == 100 && getData() instanceof YszSheetInfoBean) {
            YszSheetInfoBean yszSheetInfoBean = (YszSheetInfoBean) getData();
            if (yszSheetInfoBean.sheet_id.equals(operation.getObjId())) {
                yszSheetInfoBean.cnt_op += operation.getOpType() == 1 ? 1 : -1;
                chaseNumText.setText(String.valueOf(yszSheetInfoBean.cnt_op));
            }
        }
    }
}
