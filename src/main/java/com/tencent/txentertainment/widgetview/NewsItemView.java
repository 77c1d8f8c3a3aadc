/*
 * Binds one NewsInfoBean into a single news card: a rounded cover image, title, date, source, an
 * optional tag, and an icon that appears only when the bean has a short video. bindViews caches
 * the child views of module_grid_item_news and bindData fills them. The click listener opens the
 * bean's content_url in BiKanH5WebviewActivity from the activity that is currently resumed.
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
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;

public class NewsItemView extends BaseWidgetView {
    public ImageView ivNewsCover;
    public TextView tvNewsTitle;
    public TextView tvNewsTimeLine;
    public TextView tvNewsTag;
    public TextView tvNewsSource;
    public ImageView tvNewsStyleIcon;

    public NewsItemView(@NonNull Context context) {
        super(context);
    }

    public NewsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        tvNewsTitle = (TextView) root.findViewById(R.id.tv_news_title);
        ivNewsCover = (ImageView) root.findViewById(R.id.iv_cover);
        tvNewsTimeLine = (TextView) root.findViewById(R.id.tv_news_timeline);
        tvNewsSource = (TextView) root.findViewById(R.id.tv_news_source);
        tvNewsStyleIcon = (ImageView) root.findViewById(R.id.iv_item_style_icon);
        tvNewsTag = (TextView) root.findViewById(R.id.iv_news_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_grid_item_news;
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof NewsInfoBean) {
            NewsInfoBean bean = (NewsInfoBean) data;
            // Requests the middle-size variant of the cover, rounds its corners by 3.84 and shows
            // bg_default_item until the image loads. The loader uses the application context.
            ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.MIDDLE), ivNewsCover, 3.84f, R.drawable.bg_default_item);
            tvNewsTitle.setText(bean.title);

            if (!StringUtils.isEmpty(bean.create_time)) {
                // Keeps only the part before the first space, so a value laid out as "yyyy-MM-dd
                // HH:mm:ss" shows as "yyyy-MM-dd". A value made only of spaces splits into an
                // empty array, which the length check guards against.
                String[] split = bean.create_time.split(" ");
                if ((split.length > 0)) {
                    tvNewsTimeLine.setText(split[0]);
                }
            }
            tvNewsSource.setText(bean.from);
            tvNewsTag.setText(bean.tags);
            // The tag view collapses when there are no tags, so it takes no space.
            tvNewsTag.setVisibility(StringUtils.isEmpty(bean.tags) ? GONE : VISIBLE);
            // Only has_svideo equal to 1 shows the icon; any other value hides it.
            tvNewsStyleIcon.setVisibility(bean.has_svideo == 1 ? VISIBLE : GONE);
        }

    }

    @Override
    protected OnClickListener getOnClickLister() {

        return new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the bound data at click time. If nothing, or a different type, is bound,
                // the click does nothing.
                if (getData() instanceof NewsInfoBean)
                    BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), ((NewsInfoBean) getData()).content_url);

            }
        };
    }
}
