/*
 * Shows one news search result. bindData stores the bean in newsInfo and fills in the cover,
 * title, date, source, tag and video marker. The click listener reads newsInfo when it fires,
 * sends two reports, and opens the news content_url in the in-app web page activity. A click
 * before any bindData therefore does nothing. The divider methods switch which of two separator
 * views is visible.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RichTextView;
import com.tencent.utils.StringUtils;

public class SearchNewsItemList extends BaseWidgetView<NewsInfoBean> {
    private LinearLayout llContainer;
    public ImageView ivNewsCover;
    public RichTextView tvNewsTitle;
    public TextView tvNewsTimeLine;
    public ImageView tvNewsStyleIcon;
    public View mDiver;
    public View mDiver1;
    public TextView tvNewsSource;
    private NewsInfoBean newsInfo;
    public TextView tvNewsTag;
    /**
     * Sent as a string in the click reports; this class never assigns it, so it stays 0 unless a
     * caller sets it.
     */
    public int pageId;

    public SearchNewsItemList(@NonNull Context context) {
        super(context);
    }

    public SearchNewsItemList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews(Context context, View view) {
        llContainer = (LinearLayout) view.findViewById(R.id.mLlContainer);
        tvNewsTitle = (RichTextView) view.findViewById(R.id.tv_news_title);
        ivNewsCover = (ImageView) view.findViewById(R.id.iv_cover);
        tvNewsTimeLine = (TextView) view.findViewById(R.id.tv_news_timeline);
        tvNewsSource = (TextView) view.findViewById(R.id.tv_news_source);
        tvNewsStyleIcon = (ImageView) view.findViewById(R.id.iv_item_style_icon);
        tvNewsTag = (TextView) view.findViewById(R.id.iv_news_tag);
        mDiver = view.findViewById(R.id.mDiver);
        mDiver1 = view.findViewById(R.id.mDiver1);
    }


    @Override
    protected View getClickTarget() {
        return llContainer;  //点击响应区域
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至新闻详情页面,点击上报
                if (newsInfo != null) {
                    // Runs only after a bind. Both reports are sent before the page opens, and the
                    // search-click report uses the fixed code 18.
                    ReportHelper.reportSearchClickCollection(String.valueOf(pageId),newsInfo.searchTxt,18,newsInfo.title);
                    ReportHelper.reportClickNews(String.valueOf(pageId), newsInfo.news_id, newsInfo.title, newsInfo.tags);
                    // The page is hosted by the activity that BaseActivity.getOnResumeActivity
                    // returns, not by this view's context.
                    BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), newsInfo.content_url);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_item_news;
    }


    @Override
    protected void bindData(NewsInfoBean data) {
        this.newsInfo = data;
        // Adds the MIDDLE size suffix to the cover URL and draws it with a 3.84f corner radius,
        // using bg_default_item as the placeholder.
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(newsInfo.cover_url, PhotosUrlUtils.Size.MIDDLE), ivNewsCover, 3.84f, R.drawable.bg_default_item);
        // Parsing the title as HTML also turns entities such as &amp; into plain characters.
        tvNewsTitle.setText(Html.fromHtml(newsInfo.title));  //去除<em>,</em>
        // Only the text before the first space is shown, e.g. "X Y" gives "X". A create_time made
        // only of spaces splits into an empty array, which the length check skips. An empty
        // create_time leaves the previous text in place.
        if (!StringUtils.isEmpty(newsInfo.create_time)) {
            String[] create_time = newsInfo.create_time.split(" ");
            if (create_time.length > 0) {
                tvNewsTimeLine.setText(create_time[0]);
            }
        }
        tvNewsSource.setText(newsInfo.from);
        tvNewsTag.setText(newsInfo.tags);
        // setText runs first either way; the tag view is then hidden when tags is empty.
        tvNewsTag.setVisibility(StringUtils.isEmpty(newsInfo.tags) ? GONE : VISIBLE);
        // The style icon is shown only when has_svideo equals 1; any other value hides it.
        tvNewsStyleIcon.setVisibility(newsInfo.has_svideo == 1 ? VISIBLE : GONE);

    }

    /**
     * 展示第二个分割线
     */
    public void showSecondDivider() {
        // Acts only when both divider views were found; afterwards exactly one of them is visible.
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(GONE);
            mDiver1.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示正常分割线
     */
    public void showFirstDivider() {
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(VISIBLE);
            mDiver1.setVisibility(GONE);
        }
    }

}
