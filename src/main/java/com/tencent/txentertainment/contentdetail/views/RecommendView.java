/*
 * Builds a titled review section for a long video, made of a one-line tag strip, a text list and
 * an attitude view. The constructor runs setupViews, which needs an Activity context because the
 * tag view's source is set through a cast. Each setTexts call creates a fresh CappedItemAdapter
 * that binds ListTextItemHolder rows from the given list. setTags routes tag taps to a search
 * screen and a report. The bean stored by setYszContentDetailBean drives the exposure report on
 * attach.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentproto.contentserivice.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 长视频精选点评
 */

public class RecommendView extends FrameLayout {
    ContentDetailTitleView titleBar;
    TagView tagView;
    View contentView;
    Context context;
    RecyclerView recyclerView;
    ContentHeadAttitudeView attitudeView;

    View tagHolder;
    private YszContentDetailBean yszContentDetailBean;

    public ContentHeadAttitudeView getAttitudeView() {
        return attitudeView;
    }

    public RecommendView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context);
    }

    private void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_recommend_view, null);
        this.addView(contentView);
        titleBar = (ContentDetailTitleView) contentView.findViewById(R.id.title_bar);
        titleBar.setTitle("精选点评");
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_long_recommend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        LinearDividerDecoration divider = new LinearDividerDecoration(
                LinearLayoutManager.VERTICAL,
                14.42f,
                1f,
                0f,
                0f
        );
        // Dividers are drawn white, with none after the last row, so only the gaps between rows
        // get one.
        divider.setDividerColor(Color.parseColor("#ffffff"));
        divider.setDrawLastDivider(false);
        recyclerView.addItemDecoration(divider);
        // With nested scrolling off, drags on the list are not passed as nested scrolls to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Found on this view after contentView was added, so ids inside the inflated layout
        // resolve.
        tagView = (TagView) findViewById(R.id.v_tags);
        // The tag strip is limited to one line.
        tagView.setMaxLine(1);
        tagHolder = findViewById(R.id.ll_tag_hold);
        // Casts the context to Activity, so constructing this view with any other kind of context
        // fails here with ClassCastException.
        tagView.setSource((Activity) context, "");

        attitudeView = (ContentHeadAttitudeView)contentView.findViewById(R.id.v_content_attitude_view);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void hideTagHolder() {
        tagHolder.setVisibility(GONE);
    }

    /**
     * id and name are final so the tap listener can report them later together with the tapped tag
     * name.
     */
    public void setTags(ArrayList<TagInfo> list, final String id, final String name) {
        tagView.setTags(list, new TagView.TagClickListener() {
            @Override
            public void onTagClick(String tagName) {
                // The tapped tag name fills both text arguments of the search launch.
                SearchMoreActivity.actionStart(getContext(), tagName, tagName, 7);
                ReportEvents.DetailReport.reportClickVideoTag(id, name, tagName);
            }
        });
    }

    public void setTexts(ArrayList<String> texts) {
        showTexts(texts);
    }

    /**
     * Each call installs a new adapter that replaces the previous one. The texts are appended to
     * that empty adapter, so rows from an earlier call never mix in.
     */
    private void showTexts(final List<String> texts) {
        CappedItemAdapter adapter = new CappedItemAdapter(context) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ListTextItemView contentView = new ListTextItemView(context);
                return new ListTextItemHolder(contentView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Binds from the captured texts list rather than from the adapter's own items. A
                // holder of any other type is left unbound.
                if (holder instanceof ListTextItemHolder) {
                    ((ListTextItemHolder) holder).bindData(position, texts.get(position));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.appendItems(texts);
    }

    public void setYszContentDetailBean(YszContentDetailBean yszContentDetailBean) {
        this.yszContentDetailBean = yszContentDetailBean;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sent on every attach, and only when the bean and its nested basic info are present.
        if (null != yszContentDetailBean && yszContentDetailBean.ysz_info != null && yszContentDetailBean.ysz_info.basic_info != null) {
            ReportEvents.DetailReport.reportExposeVideoTagContainer(yszContentDetailBean.ysz_info.basic_info.movie_id,
                    yszContentDetailBean.ysz_info.basic_info.movie_title);
        }
    }

    /**
     * Holder for a row made of a ListTextItemView. Its itemView field hides the inherited
     * RecyclerView.ViewHolder field and stays null when a different view type is passed in.
     */
    class ListTextItemHolder extends ClickableViewHolder {
        ListTextItemView itemView;
        public ListTextItemHolder(View itemView) {
            super(itemView);
            if (itemView instanceof ListTextItemView) {
                this.itemView = (ListTextItemView)itemView;
            }
        }

        @Override
        protected void bindData(int position, Object data) {
            // Only String data is shown. Any other data, or a row without a ListTextItemView,
            // leaves the text unchanged.
            if (data instanceof String && itemView != null) {
                itemView.setText((String)data);
            }
        }

        @Override
        protected View getClickView() {
            // Text rows supply no click view and no default listener.
            return null;
        }

        @Override
        protected OnItemClickListener getDefaultClickListener() {
            return null;
        }
    }

}
