/*
 * Renders one YszInfoBean as a list row with the same focus_vec rules as the grid tile, except
 * that the description starts from basic_info.recomme and the cover is loaded at middle size.
 * bindViews caches the children of usdramma_list_item, including a divider that callers toggle
 * with showDivider and hideDivider. As in the grid tile, setOnClickListener only stores the
 * listener, and getOnClickLister hands it back with the container from getClickTarget.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.utils.PhotosUrlUtils;

public class UsDrammaNewSeasonListItemView extends BaseWidgetView<YszInfoBean> {

    private LinearLayout container;
    private ImageView cover;
    private TextView title;
    private TextView desc;
    private TextView shortRecommend;
    private View.OnClickListener clickListener;

    private View divider;

    /**
     * Stores the listener without calling super, so this call gives the row itself no listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public UsDrammaNewSeasonListItemView(@NonNull Context context) {
        super(context);
    }

    public UsDrammaNewSeasonListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        container = (LinearLayout) rootView.findViewById(R.id.mLlContainer);
        cover = (ImageView) rootView.findViewById(R.id.mIvCover);
        title = (TextView) rootView.findViewById(R.id.mTvTitle);
        desc = (TextView) rootView.findViewById(R.id.mTvDesc);
        divider = rootView.findViewById(R.id.mDiver);
        shortRecommend = (TextView) rootView.findViewById(R.id.tv_short_recommend);
    }

    /**
     * Null-checked because findViewById returns null when the layout has no view with the divider
     * id.
     */
    public void showDivider() {
        if (divider != null) {
            divider.setVisibility(VISIBLE);
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the divider's space, so rows with and without a divider
     * keep the same height.
     */
    public void hideDivider() {
        if (divider != null) {
            divider.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usdramma_list_item;
    }

    @Override
    protected void bindData(YszInfoBean data) {
        title.setText(data.basic_info.movie_title);
        // This is the default description. It is replaced below by the first type 1 focus entry
        // whose content is non-empty: for entries type 1 "" then type 1 "X", "X" wins. With no
        // such entry, the recomme text stays.
        desc.setText(data.basic_info.recomme);

        boolean contentChanged = false;
        boolean hasSetDesc = false;
        if (data.focus_vec != null) {
            for (FocusInfoBean fib : data.focus_vec) {
                if (fib == null) {
                    continue;
                }
                // The first non-null type 2 entry fills and shows the short recommendation; the
                // flag makes later type 2 entries skip this branch.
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
        // With no type 2 entry the short recommendation is hidden, so a reused row does not keep
        // the previous item's text.
        if (!contentChanged) {
            shortRecommend.setVisibility(GONE);
        }

        PhotoImageLoader.loadImage(data.basic_info.cover_url, cover, PhotosUrlUtils.Size.MIDDLE);
    }

}
