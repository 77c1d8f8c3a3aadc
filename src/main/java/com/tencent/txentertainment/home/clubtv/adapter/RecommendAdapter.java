/*
 * Lists recommended films in two columns under a header that shows the module title and film
 * count. loadPage calls loadTimeline with the current offset. onInfoLoaded then either appends the
 * result (when enabled and the offset is not 0) or replaces the items, advances the offset and
 * sets the total count. Until the first non-empty result arrives, getIndex returns 10, so the row
 * count includes 10 positions beyond the header. Exposure reports are sent per item from
 * onItemAttached.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.home.clubtv.ClubFragment;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.support.PlainViewHolder;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.RecommendFilmView;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class RecommendAdapter extends BaseModuleAdapter implements ClubContracts.YszInfoCallback {
    /**
     * Set true on the first non-empty result and never reset in this class, which switches
     * getIndex from 10 to 0.
     */
    boolean hasLoaded = false;
    /**
     * Kept so that every item bind can refresh the header text.
     */
    private PlainViewHolder headerHolder;
    /**
     * Starts at 10 and takes the result size only on a replacing load. Appended pages do not
     * change it.
     */
    private int moduleCount = 10;

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder recommendHolder = (RecommendViewHolder)holder;
        if (headerHolder != null) {
            // For a module titled "X" with 8 films, the header reads "X · 8部".
            headerHolder.moduleTitle.setText(String.format("%s · %s部", getModuleTitle(), moduleCount));
        }
        final YszInfoBean info = (YszInfoBean) items.get(position);
        recommendHolder.filmView.setData(info );
        // A new listener is set on each bind and captures this item, so the click report always
        // names the film currently shown.
        recommendHolder.filmView.setPreClickListener(new BaseWidgetView.PreClickListener() {
            @Override
            public void onPreClick() {
                ReportEvents.FilmReport.reportClickYszTiaomu(info.basic_info , getFromType());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 100 gets the header layout. Every other type gets a film view padded by
        // RecommendViewHolder.
        if (viewType == 100) {
            headerHolder = new PlainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_header_item, parent, false));
            holder = headerHolder;
        } else {
            holder = new RecommendViewHolder(new RecommendFilmView(parent.getContext()));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (recyclerView != null) {
            // Each call caps the recycled pool for the film type, mapped through toSpanPos, at 7
            // views.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(toSpanPos(101), 7);
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Before loading, with one header, the count is 1 + 10 = 11. With 6 items it is 6 + 1 = 7.
        return items == null || items.isEmpty() ? getHeaderCount() + getIndex() : items.size() + getHeaderCount();
    }

    @Override
    public void loadPage(int offset, int pageSize) {
        if (presenter != null && moduleInfo != null) {
            // The request uses the adapter's own offset and ignores the pageSize argument.
            presenter.loadTimeline(this, moduleInfo.module_id, getOffset());
        }
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder{
        RecommendFilmView filmView;
        public RecommendViewHolder(View itemView) {
            super(itemView);
            filmView = (RecommendFilmView) itemView;
            filmView.setPadding( (int)DensityUtils.dpToPx( 14.42f ),0,(int)DensityUtils.dpToPx( 14.42f ), (int)DensityUtils.dpToPx( 38.46f ));
        }
    }

    @Override
    public void onInfoLoaded(ArrayList<YszInfoBean> yszInfos, int totalCnt, boolean hasExpiredFilm) {
        if(yszInfos != null && !yszInfos.isEmpty()) {
            hasLoaded = true;
            if (moduleInfo != null) {
                // Results are appended only when the adapter is enabled and the offset is not 0.
                // Otherwise they replace the list and reset moduleCount.
                if(isEnabled() && getOffset() != 0) {
                    appendItems(yszInfos);
                } else {
                    moduleCount = yszInfos.size();
                    setItems(yszInfos);
                }

                int size = yszInfos.size();
                // After loading 10 items from offset 10, the offset becomes 20, unless
                // exposeReported is set, in which case it is reset to 0.
                setOffset(exposeReported ?  0 : (getOffset() + size));
                // When enabled, the total count is fixed at 999 instead of the server's total.
                setTotalCnt(isEnabled() ? 999 : totalCnt);
                setViewState(2);
                if (isEnabled() && fragment != null) {
                    ((ClubFragment) fragment).forceFinishLoad();
                }
            }
        } else {
            // An empty or null result is handled exactly like a failure.
            onInfoFailed();
        }
    }

    @Override
    public void onInfoFailed() {
        // The items already loaded are kept. Only the total count drops to 0, and the view state
        // is set to 2.
        setTotalCnt(0);
        setViewState(2);
    }

    @Override
    protected void onItemAttached(Object data) {
        YszInfoBean infoBean = (YszInfoBean) data;
        ReportEvents.FilmReport.reportExposeYszTiaomu(infoBean.basic_info , getFromType());
    }

    @Override
    public int getIndex() {
        return !hasLoaded ? 10 : 0;
    }
}
