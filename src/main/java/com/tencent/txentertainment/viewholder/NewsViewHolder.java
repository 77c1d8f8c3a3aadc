/*
 * Fills a news card from a NewsInfoBean with a cover at the MIDDLE size, title, the first word of
 * create_time, source, an optional tag and a video icon. The whole item view is the click view.
 * The default click opens the bean's content_url in the H5 web activity from whichever activity
 * BaseActivity reports as resumed.
 */
package com.tencent.txentertainment.viewholder;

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

public class NewsViewHolder extends ClickableViewHolder {
    public static final int LAYOUT_NEWS_LIST_ITEM = R.layout.module_grid_item_news;

    public ImageView ivNewsCover;
    public TextView tvNewsSource;
    public TextView tvNewsTimeLine;
    public TextView tvNewsTitle;
    public ImageView tvNewsStyleIcon;

    public TextView tvNewsTag;

    public NewsViewHolder(View itemView) {
        super(itemView);
        tvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
        ivNewsCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tvNewsTimeLine = (TextView) itemView.findViewById(R.id.tv_news_timeline);
        tvNewsSource = (TextView) itemView.findViewById(R.id.tv_news_source);
        tvNewsStyleIcon = (ImageView)itemView.findViewById(R.id.iv_item_style_icon);
        tvNewsTag = (TextView) itemView.findViewById(R.id.iv_news_tag);
    }

    @Override
    protected void bindData(final int position, final Object data) {
        // Null or non-news data leaves every view as it was.
        if (data instanceof NewsInfoBean) {
            NewsInfoBean newsInfoBean = (NewsInfoBean)data;
            ImageLoader.loadRoundedImageRadius(
                    AppContext.getContext(),
                    PhotosUrlUtils.appendSizeSuffix(newsInfoBean.cover_url, PhotosUrlUtils.Size.MIDDLE),
                    ivNewsCover,
                    3.84f,
                    R.drawable.bg_default_item
            );

            tvNewsTitle.setText(newsInfoBean.title);

            if (!StringUtils.isEmpty(newsInfoBean.create_time)) {
                // Keeps the text before the first space, so "A B" shows "A". A string of only
                // spaces splits into an empty array, which the length check skips. An empty
                // create_time leaves the timeline text unchanged.
                String[] timeLine = newsInfoBean.create_time.split(" ");
                if (timeLine.length > 0) {
                    tvNewsTimeLine.setText(timeLine[0]);
                }
            }
            tvNewsSource.setText(newsInfoBean.from);
            tvNewsTag.setText(newsInfoBean.tags);
            // The tag view is hidden when there is no tag text.
            tvNewsTag.setVisibility(StringUtils.isEmpty(newsInfoBean.tags) ? View.GONE : View.VISIBLE);

            // The icon is shown only when has_svideo is exactly 1.
            tvNewsStyleIcon.setVisibility(newsInfoBean.has_svideo == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected View getClickView() {
        // The whole row receives clicks and the debounce.
        return itemView;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                // Gets the same activity that getActivity returns; it is passed on as the launch
                // context.
                BaseActivity activity = BaseActivity.getOnResumeActivity();
                BiKanH5WebviewActivity.launchBiKanH5(
                        activity,
                        ((NewsInfoBean) data).content_url
                );
            }
        };
    }
}
