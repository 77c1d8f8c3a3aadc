/*
 * Base adapter for one channel module inside a segmented list. It tracks whether the module is
 * empty, showing data or failed, and binds a ModuleViewHolder to match. Subclasses supply item
 * content, loading, retry, module id and title. hasHeader chooses the layout. By default the whole
 * module is one row bound by bindChannelHolder. With a header, position 0 shows the state, a
 * PaddedViewHolder footer carries the more button, and the remaining positions map to items.
 * setViewState redraws and notifies the host fragment.
 */
package com.tencent.txentertainment.home.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.home.clubtv.ClubFragment;
import com.tencent.txentertainment.home.clubtv.adapter.SheetGridAdapter;
import com.tencent.txentertainment.home.japanesetv.JapaneseFragment;
import com.tencent.txentertainment.home.japanesetv.adapter.JapaneseAdapter;
import com.tencent.txentertainment.uicomponent.dialog.MainTabSetDialog;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PreferenceUtils;
import com.tencent.utils.StringUtils;
import com.tencent.view.SegmentAdapter;

import java.util.Properties;

/**
 * 该类主要针对视频频道化主页的特有需求抽象的Adapter
 *
 */
public abstract class ChannelAdapter extends SegmentAdapter {

    public static final int VIEW_STATE_EMPTY = 1; // indicating the channel is empty
    public static final int VIEW_STATE_SHOW = 2; // indicating list view should be visible
    public static final int VIEW_STATE_FAIL = 3; // display the retry view

    protected boolean noMoreData;
    protected String pageId;

    private static final String logTag = ChannelAdapter.class.getSimpleName();
    /**
     * Starts in the showing state, so a new adapter binds data until refresh or a load error
     * changes the state.
     */
    private int viewState = VIEW_STATE_SHOW;
    private int loadState;
    private boolean headerPaddingEnabled;
    /**
     * While true, reportExposure sends nothing; this class only reads it.
     */
    protected boolean exposeReported;

    public ChannelAdapter(Context context) {
        super(context);
    }

    /**
     * 绑定数据为空下的情况
     * @param holder
     */
    protected void bindEmptyState(ModuleViewHolder holder) {
        // This is an empty state.
        holder.moduleTitle.setText(getModuleTitle());
        // Empty state: the more button is removed and the status area shows the empty icon and
        // text, with the error block hidden. The grid wrapper is hidden if it was shown. The
        // title, status, icon and text views are used without null checks, so holders bound in
        // this state must have them.
        if(holder.dataMore!=null){
            holder.dataMore.setVisibility(View.GONE);
        }
        holder.statusView.setVisibility(View.VISIBLE);
        holder.errContainer.setVisibility(View.GONE);
        holder.emptyIcon.setVisibility(View.VISIBLE);
        holder.tvErrorView.setVisibility(View.VISIBLE);
        if (holder.gridItemViewWrapper != null
                && holder.gridItemViewWrapper.getVisibility() == View.VISIBLE) {
            holder.gridItemViewWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据为错误的情况
     * @param holder
     */
    protected void bindErrorState(ModuleViewHolder holder) {
        // Error state: like the empty state, but the status area shows the error block instead of
        // the icon and text. Its retry button calls onRetry, and the listener is set again on
        // every bind.
        holder.moduleTitle.setText(getModuleTitle());
        if(holder.dataMore!=null){
            holder.dataMore.setVisibility(View.GONE);
        }
        holder.statusView.setVisibility(View.VISIBLE);
        holder.emptyIcon.setVisibility(View.GONE);
        holder.tvErrorView.setVisibility(View.GONE);

        holder.statusView.setVisibility(View.VISIBLE);
        holder.errContainer.setVisibility(View.VISIBLE);
        holder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
        if (holder.gridItemViewWrapper != null
                && holder.gridItemViewWrapper.getVisibility() == View.VISIBLE) {
            holder.gridItemViewWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定正常数据的情况
     * @param holder
     * @param position
     * @param isGrid 是否是网格
     */
    protected void bindDataState(ModuleViewHolder holder, int position, boolean isGrid) {
        // The grid wrapper is shown again only in single-row mode; with a header it is left as it
        // is.
        if (!hasHeader() && holder.gridItemViewWrapper != null
                && holder.gridItemViewWrapper.getVisibility() == View.GONE) {
            holder.gridItemViewWrapper.setVisibility(View.VISIBLE);
        }
        if (holder.statusView != null && holder.statusView.getVisibility() == View.VISIBLE) {
            holder.statusView.setVisibility(View.GONE);
        }
        //是否是加载更多的时候
        if (!isLoading()) {
            // While a load is running, the title, more button and items are not rebound, so the
            // content on screen stays as it was. Items are bound here only when isGrid is true.
            if (holder.moduleTitle != null) {
                holder.moduleTitle.setText(getModuleTitle());
            }
            //加载更多
            bindMoreButton(holder);
            //宫格类型
            if (isGrid) {
                bindItemView(holder, position);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //包含滑动头部
        if (hasHeader()) {
            bindHolder(holder, position);
        } else {
            bindChannelHolder(holder, position);
        }
    }

    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {

        // Position 0 is treated as the header only if it is a ModuleViewHolder. It shows the state
        // through the same three binders but, with isGrid false, never binds items.
        if (position == 0 && hasHeader() && holder instanceof ModuleViewHolder) {
            // header view
            final ModuleViewHolder mHolder = (ModuleViewHolder) holder;
            switch (getViewState()) {
                case ChannelAdapter.VIEW_STATE_EMPTY:
                    bindEmptyState(mHolder);
                    break;
                case ChannelAdapter.VIEW_STATE_SHOW:
                    bindDataState(mHolder, position, false);
                    break;
                case ChannelAdapter.VIEW_STATE_FAIL:
                    bindErrorState(mHolder);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof PaddedViewHolder) {
            // footer
            bindMoreButton((PaddedViewHolder) holder);
        } else {
            // actual item view for the specified position
            if (CollectionUtils.isIndexOutOfBounds(position - getHeaderCount(), items)) {
                return;
            }
            // Items start after the header, so with one header position 3 binds items index 2.
            // Positions outside items have already returned.
            bindItemView(holder, position - getHeaderCount());
        }
    }

    /**
     * 绑定item的内容
     * @param holder
     * @param position
     */
    protected abstract void bindItemView(RecyclerView.ViewHolder holder, int position);



    protected void bindChannelHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleViewHolder) {
            final ModuleViewHolder mHolder = (ModuleViewHolder) holder;
            // The header either shows its divider or, when padding is enabled, gets a top padding
            // of 14.42 dp converted to pixels, keeping its other three paddings.
            if (!headerPaddingEnabled) {
                //显示头部的分割线
                if (mHolder.channelDivider != null)
                    mHolder.channelDivider.setVisibility(View.VISIBLE);
            } else {
                // Top padding of the header in dp.
                mHolder.channelHeaderItem.setPadding(mHolder.channelHeaderItem.getPaddingLeft(),
                        (int) DensityUtils.dp2px(context, 14.42F),
                        mHolder.channelHeaderItem.getPaddingRight(), mHolder.channelHeaderItem.getPaddingBottom());
            }

            // Unlike bindHolder, this reads the field directly and passes isGrid true, so the
            // single row also binds its items.
            switch (viewState) {
                case ChannelAdapter.VIEW_STATE_EMPTY:
                    bindEmptyState(mHolder);
                    break;
                case ChannelAdapter.VIEW_STATE_SHOW:
                    bindDataState(mHolder, position, true);
                    break;
                case ChannelAdapter.VIEW_STATE_FAIL:
                    bindErrorState(mHolder);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定更多显示的按钮
     * @param holder
     */
    protected void bindMoreButton(ModuleViewHolder holder) {
        // Shows the more button if it was gone and wires it to onLoadMore on every bind.
        // bindHolder also passes a PaddedViewHolder here, so that type must be a ModuleViewHolder.
        if (holder.dataMore != null) {
            if (holder.dataMore.getVisibility() == View.GONE) {
                holder.dataMore.setVisibility(View.VISIBLE);
            }
            holder.dataMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelAdapter.this.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1; // by default, a single view under this adapter
    }

    protected abstract boolean isLoading();

    protected abstract void onLoadMore();

    protected abstract void onRetry();


    public void setViewState(int viewState) {
        // The load state is cleared to 0 first, then the new state is stored and everything is
        // rebound. Only after that is the fragment told whether loading failed. The fragment must
        // be a JapaneseFragment or a ClubFragment, because any other type fails the cast.
        setLoadState(0);
        this.viewState = viewState;
        notifyDataSetChanged();
        if (null != fragment) {
            if (fragment instanceof JapaneseFragment) {
                ((JapaneseFragment) fragment).onFinishLoad(viewState == VIEW_STATE_FAIL);
            } else {
                ((ClubFragment) fragment).onFinishLoad(viewState == VIEW_STATE_FAIL);
            }
        }
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * 添加item显示上报系列数据
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (hasHeader()) {
            // With a header, the header view, a PlainViewHolder, may show the tips dialog and
            // reports exposure. Item views go to onItemAttached, and footers do nothing. Without a
            // header, every attach tries to report exposure.
            int pos = holder.getAdapterPosition();
            if (holder instanceof PlainViewHolder) {
                // report exposure
                if ((this instanceof JapaneseAdapter ||(this instanceof SheetGridAdapter)) && !PreferenceUtils.getBoolean(BaseActivity.getOnResumeActivity(),"is_showed_main_tab_tips",false) && isInitialized()) {
                    // Shown only for the Japanese and sheet-grid adapters, only while the stored
                    // is_showed_main_tab_tips flag is false, and only once isInitialized() holds.
                    MainTabSetDialog.showDialogTips();
                }
                reportExposure();
            } else if (!(holder instanceof PaddedViewHolder)) {
                // The global position is made local and then the header is removed. For example,
                // global 7 with local 0 at 5 and one header gives items index 1.
                int fixedPos = pos - toGlobalPos(0);
                if (CollectionUtils.isIndexOutOfBounds(fixedPos - getHeaderCount(), items)) { // skip empty view
                    return;
                }
                onItemAttached(items.get(fixedPos - getHeaderCount()));
            }
        } else {
            // report exposure
            reportExposure();
        }
        // Runs after the checks above, so isInitialized() is read before this attach initializes
        // anything.
        ensureInitialized();
    }

    /**
     * 上报模块曝光
     */
    protected void reportExposure() {
        // Sends expose_module with the page id, module id and title only when exposeReported and
        // noMoreData are false, the module id is non-empty and items exist.
        if(!exposeReported && !noMoreData && !StringUtils.isEmpty(getModuleId()) && !getItems().isEmpty()) {
            Properties properties = new Properties();
            properties.put("page_id", String.valueOf(pageId));
            properties.put("module_id", String.valueOf(getModuleId()));
            properties.put("module_name", String.valueOf(getModuleTitle()));
            StatisticsReporter.report("expose_module", properties);
        }
    }

    protected void onItemAttached(Object item) {
    }

    protected abstract String getModuleId();

    protected abstract String getModuleTitle();

    public void refresh() {
        // Switch to the empty state only if list is not loading.
        if (!isLoading()) {
            // Only when no load is running are the items cleared and the empty state set; that
            // also redraws and tells the fragment the load did not fail.
            items.clear();
            setViewState(VIEW_STATE_EMPTY);
        }
    }

    /**
     * 更新加载的列表失败
     * @param tag
     */
    public void onLoadError(int tag) {
        // Switches to the fail state only when nothing is loading and there are no items, so a
        // failed load-more keeps the existing items visible.
        if (!isLoading() && (this.items == null || this.items.size() == 0)) {
            setViewState(VIEW_STATE_FAIL);
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setFragment2(PtrListFragment fragment){
        this.fragment = fragment;
    }

    protected boolean hasHeader() {
        // Returns false for single-row mode; a subclass returns true to use header, item and
        // footer positions.
        return false;
    }

    protected int getHeaderCount() {
        return 1;
    }

    protected boolean shouldShowFooter() {
        return false;
    }

    protected int getFooterCount() {
        // Gives one footer position when shouldShowFooter is true, and none by default.
        return shouldShowFooter() ? 1 : 0;
    }

    /**
     * 加载状态:0 表示没有进行中的加载
     */
    protected void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * Enable extra top padding for the header.
     *
     * @param enabled {@code true} if padding is needed.
     */
    public void setHeaderPaddingEnabled(boolean enabled) {
        this.headerPaddingEnabled = enabled;
    }

    /**
     * Set flag that we reached the end of the current list
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public FromTypeBean getFromType() {
        return new FromTypeBean(pageId, getModuleId(), 1, getModuleTitle());
    }

    public PlainViewHolder createHeaderHolder(ViewGroup parent) {
        // The header is a PlainViewHolder, the type that onViewAttachedToWindow treats as the
        // header for exposure and tips.
        return new PlainViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_header_item, parent, false));
    }

    public PaddedViewHolder createFooterHolder(ViewGroup parent) {
        // The footer is a PaddedViewHolder, the type that bindHolder routes to bindMoreButton. It
        // is inflated against the parent without being attached, as RecyclerView expects.
        return new PaddedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_module_footer_item, parent, false));
    }

}
