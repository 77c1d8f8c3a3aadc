/*
 * Shows a horizontal strip of related titles under a title bar, and keeps the whole view hidden
 * until a non-empty list arrives. loadRelated sends a request keyed by movieId, converts each
 * returned YszBasicInfoBean into a FilmInfoBean and passes the list to setData. setData stores the
 * two report ids and fills RecommendAdapter. The same ids feed the exposure report in
 * onAttachedToWindow and the per-item exposure report the adapter sends as each item view
 * attaches. A tap on an item is reported only when a caller has set mYszBean, pairing that title
 * with the tapped one.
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

import com.tencent.net.RequestError;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszRelatedRecommendResponseBean;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.txentertainment.itemview.SpacingItemDecoration;
import com.tencent.txentertainment.resolver.yszresolver.RelatedRecommendListMessager;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.FilmGridViewHolder;
import com.tencent.utils.DensityUtils;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;
import java.util.List;

public class RelatedRecommendView extends FrameLayout {
  SmoothScrollRecycleView recyclerView;
  RecommendAdapter adapter;
  /**
   * Created once per view, so every loadRelated call reuses the same resolver.
   */
  private RelatedRecommendListMessager yszResolver = new RelatedRecommendListMessager();
  private ContentDetailTitleView titleBar;
  private View contentView;
  /**
   * Assigned from outside; while it is null, item taps send no click report.
   */
  public YszBasicInfoBean mYszBean;
  /**
   * Written only by setData. If the view attaches before setData runs, the exposure reports read
   * null here.
   */
  private String reportPageId;
  private String reportSource;

  public RelatedRecommendView(@NonNull Context context) {
    this(context, null);
  }

  public RelatedRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  public void setupViews(Context context) {
    // Inflated without a parent and then added as the only child of this FrameLayout.
    contentView = LayoutInflater.from(context)
        .inflate(R.layout.content_related_recommend_view, null);
    this.addView(contentView);
    titleBar = contentView.findViewById(R.id.title_bar);
    titleBar.setTitle("相关推荐");
    recyclerView = contentView.findViewById(R.id.ssrv_related_recommend);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    adapter = new RecommendAdapter();
    recyclerView.setLayoutManager(layoutManager);
    // The converted 9.64dp spacing is truncated toward zero by the int cast.
    recyclerView.addItemDecoration(
        new SpacingItemDecoration((int) DensityUtils.dpToPx(context, 9.64f)));
    recyclerView.setAdapter(adapter);
    recyclerView.setMaxOverOffset(0);
    // Disabling nested scrolling keeps this horizontal list from taking part in a parent's nested
    // scroll.
    recyclerView.setNestedScrollingEnabled(false);
    // Starts hidden; only a successful non-empty response or a non-empty setData call makes it
    // visible.
    setVisibility(View.GONE);
  }

  public void loadRelated(String movieId, String fromMovieId) {
    MessageListener<Object, YszRelatedRecommendResponseBean, Boolean> loader = new MessageListener<Object, YszRelatedRecommendResponseBean, Boolean>() {
      @Override
      public void onResponse(
          JsonMessageRequest<Object, YszRelatedRecommendResponseBean, Boolean> message,
          Boolean isSuccess, YszRelatedRecommendResponseBean data) {

        // A failure, a null list or an empty list returns early and leaves the current visibility
        // as it is. The isSuccess test comes first, so data is not read on failure.
        if (!isSuccess || data.ysz_vec == null || data.ysz_vec.size() <= 0) {
          return;
        }
        setVisibility(View.VISIBLE);

        ArrayList<FilmInfoBean> items = new ArrayList<>();
        // Copies just four fields per title (id, title, cover URL and style) into the bean the
        // grid holder binds.
        for (int i = 0; i < data.ysz_vec.size(); i++) {
          FilmInfoBean filmInfoBean = new FilmInfoBean();
          YszBasicInfoBean yszBasicInfoBean = data.ysz_vec.get(i);
          filmInfoBean.movie_id = yszBasicInfoBean.movie_id;
          filmInfoBean.movie_title = yszBasicInfoBean.movie_title;
          filmInfoBean.cover_url = yszBasicInfoBean.cover_url;
          filmInfoBean.style = yszBasicInfoBean.style;
          items.add(filmInfoBean);
        }
        // movieId goes in as reportPageId and fromMovieId as reportSource, so the reports carry
        // these two ids.
        setData(items, movieId, fromMovieId);
      }

      @Override
      public void onError(
          JsonMessageRequest<Object, YszRelatedRecommendResponseBean, Boolean> message,
          RequestError error) {

      }
    };
    // onError is empty, so a failed request leaves the view unchanged.
    yszResolver.sendRequest(loader, movieId, 0, 10);
  }

  public void setData(List<FilmInfoBean> items, String reportPageId, String reportSource) {
    this.reportPageId = reportPageId;
    this.reportSource = reportSource;
    // The report ids are stored before the empty check, so an empty list still updates them while
    // hiding the view.
    if (items == null || items.size() == 0) {
      setVisibility(View.GONE);
      return;
    }
    // The adapter keeps this same list object, so later changes to it by the caller show up on the
    // next bind.
    adapter.setItems(items);
    setVisibility(View.VISIBLE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Fires on every attach to a window, using whatever ids setData stored most recently.
    ReportEvents.DetailReport.reportExposeRelatedRecommend(reportPageId, reportSource);
  }

  class RecommendAdapter extends RecyclerView.Adapter<FilmGridViewHolder> {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    /**
     * Null until setItems is called.
     */
    List<FilmInfoBean> items;

    public RecommendAdapter() {
      super();
    }

    public void setItems(List<FilmInfoBean> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public FilmGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilmGridViewHolder holder, int position) {
      bindItem(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(FilmGridViewHolder holder) {
      reportItemAttached(holder);
    }

    public FilmGridViewHolder createItemView(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.content_recommend_grid_item, parent, false);
      return new FilmGridViewHolder(view);
    }

    /**
     * Calls the base attach callback, then reports exposure for the item at the holder's current
     * adapter position, along with the stored page id and source.
     */
    public void reportItemAttached(FilmGridViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      ReportEvents.FilmReport.reportExposeTiaomu(items.get(holder.getAdapterPosition()), 8, reportPageId, 3, reportSource);
    }

    public void bindItem(FilmGridViewHolder holder, int position) {
      if (items == null) {
        return;
      }
      holder.bindItem(position, items.get(position));
      // Each bind replaces the holder's click listener. The listener captures the position it was
      // bound at and reads the item at that index when tapped.
      holder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
        @Override
        public void onViewClick() {
          Object item = items.get(position);
          if (item instanceof FilmInfoBean) {
            FilmInfoBean filmInfoBean = (FilmInfoBean) item;
            if (mYszBean != null) {
              ReportEvents.DetailReport.reportDetailItem(mYszBean.movie_id, mYszBean.movie_title, filmInfoBean.movie_id, filmInfoBean.movie_title);
            }
          }
        }
      });
    }
  }
}
