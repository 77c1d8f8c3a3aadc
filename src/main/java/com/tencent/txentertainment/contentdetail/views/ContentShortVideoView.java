/*
 * Shows a titled, non-scrolling vertical list of short-video items on a content detail page. The
 * constructor runs setupViews, which inflates the layout, sets a LinearLayoutManager and installs
 * an anonymous CappedItemAdapter. That adapter's holders read the yesId and yesName fields each
 * time a row is bound. setData stores those two strings. It hides the inflated content when the
 * list is null or empty, and otherwise caps the adapter at 1 and replaces its items.
 * setYszContentDetailBean has to be called before the view attaches, or onAttachedToWindow sends
 * no exposure report.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;

import java.util.List;

public class ContentShortVideoView extends FrameLayout {
    ContentDetailTitleView titleBar;
    View contentView;
    CappedItemAdapter adapter;
    private YszContentDetailBean yszContentDetailBean;
    private RecyclerView rvShortVideoRecommendItem;
    private Context context;
    /**
     * Both ids are empty strings until setData runs, so rows bound before that receive empty
     * values rather than null.
     */
    private String yesName = "";
    private String yesId = "";

    public ContentShortVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ContentShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context);
    }

    public void setupViews(Context context) {
        // Inflating with a null parent drops the layout params of the XML root. addView then wraps
        // the inflated tree in this FrameLayout with default params.
        contentView = LayoutInflater.from(context).inflate(R.layout.content_short_vedio_view, null);
        this.addView(contentView);

        titleBar = (ContentDetailTitleView) contentView.findViewById(R.id.title_bar);
        titleBar.setTitle("精彩速看");
        rvShortVideoRecommendItem = (RecyclerView) contentView.findViewById(R.id.rv_short_video_recommend_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvShortVideoRecommendItem.setLayoutManager(layoutManager);
        initAdapter();
        rvShortVideoRecommendItem.setAdapter(adapter);
        // With nested scrolling off, drags on the list are not passed as nested scrolls to an
        // enclosing scrolling parent.
        rvShortVideoRecommendItem.setNestedScrollingEnabled(false);
    }

    public void setData(List<YszShortVideoInfoBean> list, String yesId, String yesName) {
        this.yesName = yesName;
        this.yesId = yesId;
        // A null or empty list only hides contentView. The ids above are still updated, and the
        // adapter keeps whatever items it held before.
        if (list == null || list.size() == 0) {
            contentView.setVisibility(GONE);
            return;
        }
        contentView.setVisibility(VISIBLE);
        // The cap is set before the items are swapped. clearItems followed by appendItems replaces
        // the list rather than adding to it.
        adapter.setMaxItemCount(1);
        adapter.clearItems();
        adapter.appendItems(list);
    }

    private void initAdapter() {
        adapter = new CappedItemAdapter<YszShortVideoInfoBean>(context) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View myView = inflater.inflate(R.layout.content_short_video_list_item, parent, false);
                return new ShortVideoViewHolder(myView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Guards against a position past the items. For example, a bind for position 3
                // when items holds 2 entries returns without touching the holder.
                if (holder == null || position >= items.size()) {
                    return;
                }
                ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) holder;
                shortVideoViewHolder.setSourceTag("9");
                // The ids are copied onto the holder on every bind, so new ids from setData reach
                // only rows bound after that call.
                shortVideoViewHolder.yesName = yesName;
                shortVideoViewHolder.yesId = yesId;
                shortVideoViewHolder.bindData(position, items.get(position));
            }
        };
    }

    public void setYszContentDetailBean(YszContentDetailBean yszContentDetailBean) {
        this.yszContentDetailBean = yszContentDetailBean;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reports again, so detaching and reattaching produces a second exposure. The
        // report is skipped while the bean or its nested info is missing.
        if (yszContentDetailBean != null && yszContentDetailBean.ysz_info != null && yszContentDetailBean.ysz_info.basic_info != null) {
            ReportEvents.DetailReport.reportExposeSukanContainer(yszContentDetailBean.ysz_info.basic_info.movie_id, yszContentDetailBean.ysz_info.basic_info.movie_title);
        }
    }
}
