/*
 * Shows one row holding a horizontal carousel of films, with the centred film's title and an
 * attitude view underneath. loadPage asks the presenter for a judged list, and onModulesLoaded
 * stores the result. bindItemView then pushes the items into the inner FilmPreviewAdapter, scrolls
 * back to the start and shows item 0. When scrolling settles on a new centre item, the settle
 * listener updates the text and exposure reports through showItemAt and moves the highlight mask
 * with highlightItem. selectedHolder and currentPosition carry that selection between calls.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.report.ModuleReporter;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.contentdetail.views.ContentHeadAttitudeView;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.utils.StringUtils;
import com.tencent.utils.CollectionUtils;
import com.tencent.view.SpeedRecyclerView;

import java.util.ArrayList;

public class PreviewFilmAdapter extends BaseModuleAdapter implements ClubContracts.ModuleListCallback {
    private static final String TAG2 = PreviewFilmAdapter.class.getSimpleName();
    /**
     * Starts true and is set true again on an empty result. While it is true, getItemCount returns
     * 1.
     */
    private boolean hasPreviewItem = true;

    /**
     * The carousel holder whose mask is currently hidden. Its mask is turned back on when another
     * item becomes selected.
     */
    private FilmPreviewAdapter.FilmViewHolder selectedHolder = null;
    /**
     * The centre index last highlighted. The settle listener compares against it so that
     * re-settling on the same item does nothing.
     */
    private int currentPosition = 0;

    public PreviewFilmAdapter(Context context) {
        super(context);
    }


    @Override
    public int getPageSize() {
        // loadPage ignores both its offset and this size, and always requests with the fixed value
        // 1.
        return 0;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PreviewViewHolder.
        PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
        previewHolder.innerPreviewFilmAdapter.setItems(getItems());
        previewHolder.innerPreviewFilmAdapter.notifyDataSetChanged();
        // After every bind, the carousel returns to item 0 and the text below is switched to item
        // 0 directly.
        previewHolder.previewRecyclerView.smoothScrollToPosition(0);
        previewHolder.showItemAt(0);
    }

    @Override
    public int getItemCount() {
        return hasPreviewItem ? 1 : 2;
    }

    @Override
    public void loadPage(int offset, int pageSize) {
        if (presenter != null && moduleInfo != null) {
            presenter.loadJudgedList(this, moduleInfo.module_id, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_preview_film_item, parent, false));
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    private class PreviewViewHolder extends ModuleViewHolder {

        public SpeedRecyclerView previewRecyclerView;
        public FilmPreviewAdapter innerPreviewFilmAdapter;
        private TextView titleView;
        private final ContentHeadAttitudeView attitudeView;


        public PreviewViewHolder(View itemView) {
            // initAdapter must run before setupPreviewRecycler, because that method attaches
            // innerPreviewFilmAdapter to the list. In the reverse order, the list would be given a
            // null adapter.
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_film_title);
            attitudeView = (ContentHeadAttitudeView) itemView.findViewById(R.id.content_head_attitude_view);
            attitudeView.setLinkColor("#5F97CF");
            // The source bean is captured once, when the holder is created.
            attitudeView.setFromTypeBean(getFromType());
            initAdapter(itemView.getContext());
            setupPreviewRecycler(createLayoutManager());
        }

        @NonNull
        protected CarouselLayoutManager createLayoutManager() {
            final CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
            layoutManager.setPostLayoutListener(new CarouselScaleTransformer());
            layoutManager.setMaxVisibleItems(2);
            return layoutManager;
        }

        protected void setupPreviewRecycler(CarouselLayoutManager layoutManager) {
            previewRecyclerView = (SpeedRecyclerView) itemView.findViewById(R.id.scrc_view);
            previewRecyclerView.setSpeedRatio(20);
            previewRecyclerView.setLayoutManager(layoutManager);
            previewRecyclerView.setHasFixedSize(true);

            previewRecyclerView.addOnScrollListener(new CarouselScrollListener(new CarouselScrollListener.OnCarouselSettledListener() {
                @Override
                public void onCarouselSettled(CarouselLayoutManager layoutManager) {
                    // Work happens only when the centred item differs from the last highlighted
                    // one.
                    int currentPos = layoutManager.getCenterItemPosition();
                    if(currentPos != currentPosition){
                        showItemAt(currentPos);
                        ModuleReporter.reportSlideAction(moduleInfo);
                        // highlightItem updates currentPosition only if the centred view can be
                        // found, so if it cannot, the next settle tries again.
                        highlightItem(layoutManager, currentPos);
                    }
                }
            }));
            previewRecyclerView.setAdapter(innerPreviewFilmAdapter);
            ((SimpleItemAnimator) previewRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        protected void highlightItem(CarouselLayoutManager manager , int position) {
            // The manager, the view at that position and its holder are each checked before the
            // cast. If any is missing, the previous selection is kept.
            if(manager != null && manager.findViewByPosition(position) != null
                    && previewRecyclerView.getChildViewHolder(manager.findViewByPosition(position)) != null) {
                FilmPreviewAdapter.FilmViewHolder selected = (FilmPreviewAdapter.FilmViewHolder) previewRecyclerView.getChildViewHolder(manager.findViewByPosition(position));
                // The new item is unmasked first, then the old one is re-masked, and only after
                // that is the new holder remembered for next time.
                selected.mFilmMask.setVisibility(View.GONE);
                if (selectedHolder != null) {
                    selectedHolder.mFilmMask.setVisibility(View.VISIBLE);
                }
                selectedHolder = selected;
                currentPosition = position;
            }
        }

        protected void initAdapter(Context context) {
            // moduleInfo is read when the holder is created. If it is still null, the module id
            // and title are set to empty strings.
            innerPreviewFilmAdapter = new FilmPreviewAdapter(context, presenter);
            innerPreviewFilmAdapter.setPageId(pageId);
            innerPreviewFilmAdapter.setModuleId(moduleInfo == null ? "" : moduleInfo.module_id);
            innerPreviewFilmAdapter.setTitle(moduleInfo == null ? "" : moduleInfo.title);
        }

        protected void showItemAt(int pos) {
            // An out-of-range index skips the title, focus info and all exposure reports.
            if (!CollectionUtils.isIndexOutOfBounds( pos , innerPreviewFilmAdapter.getItems())){
                YszInfoBean yszInfoBean = (YszInfoBean) innerPreviewFilmAdapter.getItems().get( pos );
                if (null != yszInfoBean && null != yszInfoBean.basic_info){
                    titleView.setText(yszInfoBean.basic_info.movie_title);
                }
                bindFocusInfo(yszInfoBean);
                ReportEvents.FilmReport.reportExposeYszTiaomu(yszInfoBean.basic_info , getFromType());
                // Neighbours wrap around. With 5 items, position 0 reports neighbours 4 and 1, and
                // position 4 reports 3 and 0. With a single item, both neighbours are 0, so that
                // item is reported three times.
                int preSize = (pos - 1) < 0 ? (innerPreviewFilmAdapter.getItems().size() - 1) : (pos - 1);
                int nextSize = (pos + 1) > (innerPreviewFilmAdapter.getItems().size() - 1) ? 0 : (pos + 1);

                //前一个需要上报  后一个需要上报
                ReportEvents.FilmReport.reportExposeYszTiaomu(((YszInfoBean)innerPreviewFilmAdapter.getItems().get( preSize )).basic_info,getFromType());
                ReportEvents.FilmReport.reportExposeYszTiaomu(((YszInfoBean)innerPreviewFilmAdapter.getItems().get( nextSize )).basic_info,getFromType());
            }
        }

        private void bindFocusInfo(YszInfoBean yszInfo) {
            // The view is hidden first so that it stays hidden when no usable focus entry exists.
            attitudeView.setVisibility(View.GONE);
            if (yszInfo.focus_vec != null) {
                FocusInfoBean filminfo = null;
                boolean hadShow = false;
                // Each type 5 entry with non-empty content rewrites the view, so the last such
                // entry is the one left visible. Only the first type 1 entry is kept as the
                // fallback.
                for (FocusInfoBean infoBean : yszInfo.focus_vec) {
                    if (infoBean.type == 5 && !StringUtils.isEmpty(infoBean.content)) {
                        showAttitude(yszInfo, infoBean, true);
                        hadShow = true;
                    }
                    if (filminfo == null && infoBean.type == 1) {
                        filminfo = infoBean;
                    }
                }
                // The fallback is used only when no type 5 entry was shown. If it is null, the
                // attitude view stays hidden.
                if (!hadShow) {
                    showAttitude(yszInfo, filminfo, false);
                }
            }
        }

        private void showAttitude(final YszInfoBean yszInfo, FocusInfoBean infoBean, boolean hadShow) {
            if (infoBean != null) {
                // The hadShow argument is passed on to setDesc: true for type 5 entries and false
                // for the fallback.
                attitudeView.setUser(infoBean.user_id, infoBean.user_name, infoBean.img_url);
                attitudeView.setDesc(infoBean.content, infoBean.url, infoBean.title, yszInfo, pageId, hadShow);
                attitudeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onModulesLoaded(ArrayList<YszInfoBean> yszInfos, boolean hasMore) {
        // The has-more flag is updated before the branch, so it applies to empty results too.
        setHasMore(hasMore);
        if(yszInfos != null && !yszInfos.isEmpty()) {
            // A non-empty result replaces the items and sets view state 2. An empty one clears the
            // items and sets state 1.
            setItems(yszInfos);
            setViewState(2);
        } else {
            hasPreviewItem = true;
            getItems().clear();
            setViewState(1);
        }
    }

    @Override
    public void onModulesFailed() {
        // A failure changes the state only when nothing has loaded yet, so items already loaded
        // stay on screen.
        if(items == null || items.size() == 0) {
            setViewState(3);
        }
    }

    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            // A fresh Bundle replaces any arguments the base class had prepared, leaving only the
            // module id and the fixed type 1.
            this.moduleArgs = new Bundle();
            moduleArgs.putString("module_id", moduleInfo.module_id);
            moduleArgs.putInt("type", 1);
        }
    }

    @Override
    protected void bindMoreButton(ModuleViewHolder holder) {
        super.bindMoreButton(holder);
        // The base binding runs first, and the more button is then hidden in all cases.
        holder.dataMore.setVisibility(View.GONE);
    }
}
