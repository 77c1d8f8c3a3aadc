/*
 * Shows a horizontal cast list and, behind a "more" link, a popup that hosts a MoreStarsFragment.
 * setMovieInfo has to come before the link is used: while movieId is empty the link only shows a
 * toast, and the popup reads activity for the display height and the fragment manager. While the
 * popup is open, closeButton holds its close view. That field is the open flag for isPopupShowing
 * and the target of triggerCloseClick, and the close handler clears it. Tapping a star's head
 * image reports the click with movieId and filmTitle, then opens SearchMoreActivity for that
 * celebrity.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.yszbean.CelebrityInfoBean;
import com.tencent.txentertainment.contentdetail.MoreStarsFragment;
import com.tencent.txentertainment.itemview.CelebrityViewBinder;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.itemview.SpacingItemDecoration;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.view.SmoothScrollRecycleView;
import com.tencent.view.ThrottleClickListener;

import java.util.List;

public class RolesView extends FrameLayout {
  String logTag = "RolesView";
  /**
   * Empty by default, so the "more" link is blocked until setMovieInfo supplies an id.
   */
  String movieId = "";
  public String filmTitle = "";
  View contentView;
  SmoothScrollRecycleView starsRecycler;
  StarsAdapter starsAdapter;
  View closeButton;
  /**
   * Set by setMovieInfo. The popup casts it to FragmentActivity to reach the support fragment
   * manager.
   */
  Activity activity;

  public RolesView(@NonNull Context context) {
    this(context, null);
  }

  public RolesView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  public void setFilmTitle(String filmTitle) {
    this.filmTitle = filmTitle;
  }

  public void setupViews(Context context) {
    contentView = LayoutInflater.from(context).inflate(R.layout.content_roles_view, null);
    this.addView(contentView);
    starsRecycler = (SmoothScrollRecycleView) contentView.findViewById(R.id.rc_movie_stars);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    starsRecycler.setLayoutManager(layoutManager);
    starsAdapter = new StarsAdapter();
    starsRecycler.addItemDecoration(
        new SpacingItemDecoration((int) DensityUtils.dpToPx(context, 8.6f)));
    starsRecycler.setAdapter(starsAdapter);
    starsRecycler.setMaxOverOffset(0);
    contentView.findViewById(R.id.ll_moreStars).setOnClickListener(new ThrottleClickListener() {
      @Override
      protected void onThrottledClick(View view) {
        // Guards the popup, which starts the fragment with movieId; an empty id shows a short
        // toast instead.
        if (TextUtils.isEmpty(movieId)) {
          Toast.makeText(AppContext.getContext(), "网络开小差了，稍后重试！", Toast.LENGTH_SHORT).show();
          return;
        }
        showMoreStarsPopup(context);
      }
    });
  }

  /**
   * Only the activity and id are stored; filmTitle used in click reports comes from setFilmTitle.
   */
  public void setMovieInfo(Activity activity, String movieId, String movieTitle) {
    this.activity = activity;
    this.movieId = movieId;
  }

  public void setCelebrities(List<CelebrityInfoBean> items) {
    // Null or empty hides the view. A later non-empty call fills the adapter and makes the view
    // visible again.
    if (items == null || items.size() == 0) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    starsAdapter.setItems(items);
  }

  /**
   * Runs the close button's handler, so the same fragment removal and dismiss happen as on a tap.
   * Does nothing when no popup is open.
   */
  public void triggerCloseClick() {
    if (closeButton != null) {
      closeButton.callOnClick();
    }
  }

  /**
   * A non-null closeButton means a popup is open, because the close handler sets it back to null.
   */
  public boolean isPopupShowing() {
    return closeButton != null;
  }

  private void showMoreStarsPopup(Context context) {
    LayoutInflater layout = (LayoutInflater)context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popView = layout.inflate(R.layout.pop_stars, null);

    // Popup height is the display height minus the status bar and the tab bar dimension. For
    // example, 1920 - 60 - 150.0 gives 1710 px after the int cast. Anchored at the bottom, it
    // leaves that top strip uncovered.
    Display display =  activity.getWindowManager().getDefaultDisplay();
    PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
        (int) (display.getHeight() - DensityUtils.getStatusBarHeight(context) - getResources().getDimension(R.dimen.tabbar_tiaomu_height)));
    popupWindow.setAnimationStyle(R.style.content_pop_style);
    popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    // The fragment is looked up by id in the activity's manager and cast, then started with the
    // current movieId.
    MoreStarsFragment starsFragment = (MoreStarsFragment) fragmentManager.findFragmentById(R.id.f_stars);
    starsFragment.start(movieId);
    closeButton = popView.findViewById(R.id.ic_close);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removes the fragment, dismisses the popup and clears closeButton, so isPopupShowing
        // turns false and the next open rebuilds everything.
        fragmentManager.beginTransaction().remove(starsFragment).commit();
        popupWindow.dismiss();
        closeButton = null;
      }
    });
  }

  class StarsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    List<CelebrityInfoBean> celebrities;

    public StarsAdapter() {
      super();
    }

    public void setItems(List<CelebrityInfoBean> items) {
      this.celebrities = items;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      if (celebrities == null) {
        // With no list set, the adapter reports ten rows. Their views are inflated, but bindItem
        // leaves them unbound.
        return 10;
      }
      return celebrities.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

      bindItem(holder, position);
    }

    /**
     * Looks up the four child views once per holder, so binding does not search the view tree
     * again.
     */
    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.mv_dtl_moviestars_rcitem, parent, false);
      ItemViewHolder holder = new ItemViewHolder(view);
      holder.nameText = (TextView) view.findViewById(R.id.tv_name);
      holder.ivRole = (ImageView) view.findViewById(R.id.iv_role);
      holder.maskText = (TextView) view.findViewById(R.id.tv_mask);
      holder.mImg = (ImageView) view.findViewById(R.id.iv_head);

      return holder;
    }

    public void bindItem(ItemViewHolder holder, final int position) {
      if (celebrities != null) {
        CelebrityViewBinder.bindCelebrity(holder, position, celebrities.get(position));
        holder.mImg.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                           // Re-checks the index captured at bind time against the
                                           // current list before reading it, and skips null
                                           // entries.
                                           if (position < celebrities.size() && celebrities.get(position) != null) {
                                             CelebrityInfoBean bean = celebrities.get(position);
                                             ReportHelper.reportClickTiaomuActor(movieId, filmTitle,
                                                     celebrities.get(position).info);
                                             SearchMoreActivity.actionStart(getContext(), bean.info, bean.celebrity_id, 3);
                                           }
                                         }
                                       });
      }
    }
  }

}
