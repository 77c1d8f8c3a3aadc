/*
 * Renders one YszInfoBean as a grid tile. bindViews caches the child views of the layout named by
 * getLayoutId, and bindData fills in the title, a description and a short recommendation picked
 * from focus_vec, and the cover image. setOnClickListener only stores the listener, and
 * getOnClickLister returns it together with the container from getClickTarget, so the click is
 * tied to the container and not set on this view by that call.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.utils.PhotosUrlUtils;

public class UsDrammaNewSeasonItemView extends BaseWidgetView<YszInfoBean> {

    private FrameLayout container;
    private ImageView cover;
    private TextView title;
    private TextView desc;
    private TextView shortRecommend;
    private View.OnClickListener clickListener;
    private View divider;

    /**
     * Does not call super, so this call never attaches the listener to the view itself; the
     * listener is only kept for getOnClickLister.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public UsDrammaNewSeasonItemView(@NonNull Context context) {
        super(context);
    }

    public UsDrammaNewSeasonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getClickTarget() {
        return container;
    }

    @Override
    protected View.OnClickListener getOnClickLister() {
        return clickListener;
    }

    @Override
    protected void bindViews(Context context, View rootView) {
        container = (FrameLayout) rootView.findViewById(R.id.mFlContainer);
        cover = (ImageView) rootView.findViewById(R.id.mIvCover);
        title = (TextView) rootView.findViewById(R.id.mTvTitle);
        desc = (TextView) rootView.findViewById(R.id.mTvDesc);
        shortRecommend = (TextView) rootView.findViewById(R.id.tv_short_recommend);
        divider = rootView.findViewById(R.id.mDiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_usdramma_newseason_grid_item;
    }

    @Override
    protected void bindData(YszInfoBean data) {
        title.setText(data.basic_info.movie_title);

        boolean contentChanged = false;
        boolean hasSetDesc = false;
        // Among the non-null focus entries, the first with type 2 becomes the short recommendation
        // even if its content is empty, and the first type 1 entry with non-empty content becomes
        // the description; later matches and other types are ignored. For entries type 1 "", type
        // 2 "A", type 1 "B", type 2 "C", the short text is "A" and the description is "B".
        if (data.focus_vec != null) {
            for (FocusInfoBean fib : data.focus_vec) {
                if (fib == null) {
                    continue;
                }
                if (fib.type == 2 && !contentChanged) {
                    shortRecommend.setVisibility(VISIBLE);
                    shortRecommend.setText(fib.content);
                    contentChanged = true;
                } else if (fib.type == 1 && !hasSetDesc) {
                    if (!StringUtils.isEmpty(fib.content)) {
                        hasSetDesc = true;
                        desc.setText(fib.content);
                    }
                }
            }
        }
        // With no type 2 entry the short recommendation is hidden, so a reused tile drops the
        // previous item's short text; the description is not cleared when no type 1 entry is
        // found.
        if (!contentChanged) {
            shortRecommend.setVisibility(GONE);
        }

        PhotoImageLoader.loadImage(data.basic_info.cover_url, cover, PhotosUrlUtils.Size.SMALL);
    }
}
