/*
 * Shows a film cover as a small widget and opens that film's detail screen when tapped.
 * getLayoutId, bindViews, getOnClickLister, getClickTarget and bindData override BaseWidgetView
 * hooks. bindData loads the cover, and the click listener reads the same data back through
 * getData. Data of any type other than YszBasicInfoBean is ignored both when binding and when
 * clicked.
 */
package com.tencent.txentertainment.webview.floatviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.utils.PhotosUrlUtils;

public class FloatFilmView extends BaseWidgetView {

    private ImageView coverImage;


    public FloatFilmView(@NonNull Context context) {
        super(context);
    }

    public FloatFilmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatFilmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context mContext, View view) {
        // bindData loads the image into this view, so this field has to be set before any data is
        // bound.
        coverImage = (ImageView) view.findViewById(R.id.iv_film_cover);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_float_film_view;
    }

    @Override
    protected View.OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData is read again at click time, so the screen that opens follows the data
                // bound most recently. Data of any other type makes the tap do nothing.
                if (getData() instanceof YszBasicInfoBean) {
                    // Starts the detail screen from the activity reported as currently resumed,
                    // not from this view's context, and passes the film's movie_id and style.
                    ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), ((YszBasicInfoBean) getData()).movie_id, ((YszBasicInfoBean) getData()).style);
                }
            }
        };
    }

    @Override
    protected View getClickTarget() {
        // The whole widget takes the click, not only the cover image.
        return this;
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof YszBasicInfoBean) {
            // Loads the SMALL size variant of cover_url into the cover image.
            PhotoImageLoader.loadImage(((YszBasicInfoBean) data).cover_url, coverImage, PhotosUrlUtils.Size.SMALL);
        }
    }
}
