/*
 * Shows a grid of episode numbers for one title, along with the icon of the chosen video source,
 * and lets the user pick an episode or a source. Tapping an episode within MaxEpisNum plays it
 * through PlayTargetListener, using the channel of the video at selectedIndex. Tapping a higher
 * episode or the more-episodes row opens a near-full-screen popup that hosts MoreEpiFragment. The
 * source picker exists in two places: a small anchored popup in this view and an inline list
 * inside the full popup. Both write selectedIndex, which is what later episode taps play from.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.image.ImageLoader;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ThrottleClickListener;

import java.util.List;
import java.util.Properties;

public class ExposedEpiView extends FrameLayout {
    View rootView;
    MoreEpiHolder moreEpiHolder;
    /**
     * Highest episode that an inline grid tap plays directly; a higher number opens the full-list
     * popup instead.
     */
    public static int MaxEpisNum = 13;
    EpiAdapter epiAdapter;
    RecyclerView epiRecyclerView;
    String title;
    /**
     * One-based; the grid highlights adapter position currentEpisode - 1, so episode 1 is position
     * 0.
     */
    int currentEpisode;
    int latestEpisode;
    int totalEpisodes;
    View closeView;
    List<VideoInfoBean> videos;
    ImageView sourceImage;
    ListView channelListView;
    private Context context;
    private LinearLayout sourceLayout;
    Activity activity;
    View pronView;
    View submitView;
    String contentId;
    /**
     * Index into videos of the current source, shared by both source pickers and selectEpisode.
     */
    int selectedIndex = 0;

    public ExposedEpiView(@NonNull Context context) {
        this(context, null);
    }

    public ExposedEpiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(Context context) {
        this.context = context;

        // The view starts hidden and takes no space until other code makes it visible.
        setVisibility(View.GONE);

        rootView = LayoutInflater.from(context).inflate(R.layout.content_exposed_epi_view, null);

        addView(rootView);

        epiRecyclerView = rootView.findViewById(R.id.rc_epi);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Seven columns per row, filled row by row and growing downward.
        epiRecyclerView.setLayoutManager(layoutManager);

        epiAdapter = new EpiAdapter();
        epiRecyclerView.addItemDecoration(new EpiItemDecoration());
        epiRecyclerView.setAdapter(epiAdapter);

        // The grid does not scroll on its own, so any enclosing scroll container handles the
        // scrolling.
        epiRecyclerView.setNestedScrollingEnabled(false);

        sourceImage = rootView.findViewById(R.id.ivSource);

        rootView.findViewById(R.id.ll_moreEpi).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View view) {
                // Without a contentId the full list cannot be loaded, so the user gets a retry
                // toast instead of the popup.
                if(TextUtils.isEmpty(contentId)){
                    Toast.makeText(AppContext.getContext(), "网络开小差了，稍后重试！",Toast.LENGTH_SHORT).show();
                }else {
                    showMoreEpisodes(context);
                }
            }
        });

        // The full-list popup has its own moreSource, which toggles the inline list there; this
        // one keeps opening the channel popup.
        rootView.findViewById(R.id.moreSource).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelPopup();
            }
        });
        sourceLayout = rootView.findViewById(R.id.moreSource);
    }

    /**
     * forceToSelect is true for picks from the full list, which may pass MaxEpisNum. If
     * selectedIndex is outside videos, nothing happens. Example: episode 14 from the grid with
     * forceToSelect false opens the popup, while the same episode from the popup plays on the
     * selected channel.
     */
    private void selectEpisode(int episode, boolean forceToSelect) {
        if (selectedIndex < videos.size()) {
            if (episode > MaxEpisNum && !forceToSelect) {
                showMoreEpisodes(context);
            } else {
                playTargetListener.onPlayTarget(episode, videos.get(selectedIndex).channel_id);
                // The current episode is stored and the grid rebound so onBindViewHolder moves the
                // highlight to the new cell.
                currentEpisode = episode;
                epiAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives the chosen episode and the channel_id of the source at selectedIndex.
     */
    PlayTargetListener playTargetListener;

    /**
     * Requires activity to be a FragmentActivity: the popup's layout adds MoreEpiFragment to it at
     * R.id.f_epi, and closing removes it so the next open can add it again. videos must be
     * non-empty with selectedIndex in range, because the source icon is loaded below.
     */
    public void showMoreEpisodes(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_epis, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // The popup fills the width, and its height is the screen height minus the status bar and
        // the tab bar dimension, so it sits just above the tab bar when shown at the bottom.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height - DensityUtils.getStatusBarHeight(context) - getResources().getDimension(R.dimen.tabbar_tiaomu_height)));
        popupWindow.setAnimationStyle(R.style.content_pop_style);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);

        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        final MoreEpiFragment moreEpiFragment = (MoreEpiFragment) fragmentManager.findFragmentById(R.id.f_epi);
        // The assignment shows that MoreEpiFragment is a MoreEpiHolder. The field is non-null only
        // while the popup is open and is cleared on close.
        moreEpiHolder = moreEpiFragment;
        fragmentManager.beginTransaction().show(moreEpiFragment).commit();
        moreEpiFragment.start(contentId, latestEpisode, "", currentEpisode, new MoreEpiFragment.EpiSelectListener() {
            @Override
            public void onEpiSelected(int epi) {
                // Keeps the inline grid aligned with the pick; epi - 1 gives the adapter position,
                // clamped to 0 for episode 0.
                epiRecyclerView.scrollToPosition(Math.max(0, epi - 1));
                selectEpisode(epi, true);
            }
        });
        closeView = popupView.findViewById(R.id.ic_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the fragment before dismissing lets the next open find a fresh fragment
                // at R.id.f_epi.
                fragmentManager.beginTransaction().remove(moreEpiFragment).commit();
                moreEpiHolder = null;
                popupWindow.dismiss();
                closeView = null;
            }
        });

        TextView textView = popupView.findViewById(R.id.tv_epi);
        // Three header forms. If the latest episode passes the total, only the latest is shown. If
        // they are equal, the series is finished and the total is shown. Otherwise both appear,
        // e.g. latest 10 and total 24 gives the update count and then the total.
        if (latestEpisode > totalEpisodes) {
            textView.setText("更新至" + latestEpisode + "集");
        } else if (latestEpisode == totalEpisodes) {
            textView.setText("已完结/全" + totalEpisodes + "集");
        } else {
            textView.setText("更新至" + latestEpisode + "集" + "/全" + totalEpisodes + "集");
        }
        channelListView = popupView.findViewById(R.id.listView);
        ChannelPopupAdapter channelPopupAdapter = new ChannelPopupAdapter(context, videos);
        channelListView.setAdapter(channelPopupAdapter);
        // Picks in this inline list go through channelItemClickListener, which updates the popup's
        // own icon rather than sourceImage.
        channelListView.setOnItemClickListener(channelItemClickListener);

        // The popup's moreSource toggles the inline list.
        popupView.findViewById(R.id.moreSource).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelListView.getVisibility() == View.VISIBLE) {
                    channelListView.setVisibility(View.GONE);
                } else {
                    channelListView.setVisibility(View.VISIBLE);
                }
            }
        });


        pronView = popupView.findViewById(R.id.pron);
        pronView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.launch(activity, "https://static.example/doc/copyright.html", "免责声明", false);
                Properties properties = new Properties();
                properties.setProperty("type", "1");
                StatisticsReporter.reportEvent("click_announcement", properties);
            }
        });

        submitView = popupView.findViewById(R.id.scSubmit);
        // Guests get a login broadcast with submit-specific wording. Signed-in users open the
        // submission page with the title as a query value.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalInfo.getAuthType() != AuthType.Tourist) {
                    // Uri.encode keeps spaces and reserved characters in the title inside the
                    // single title parameter.
                    BiKanH5WebviewActivity.launchBiKanH5(activity, "https://app.example/hybridPages/uploadResource/index.html?title=" + Uri.encode(title), "资源提交");
                    Properties properties = new Properties();
                    properties.setProperty("type", "1");
                    StatisticsReporter.reportEvent("click_submit_tiaomu", properties);
                } else {
                    LoginReceiver.sendLoginBroadcastWithText(true, false, getResources().getString(R.string.login_by_submit_title), getResources().getString(R.string.login_by_submit_desc));
                }
            }
        });

        // The popup's own source icon; sourceImage is the one in this view.
        currentSourceImage = popupView.findViewById(R.id.ivSource);
        // Shows the current source's icon at original size, falling back to the default drawable
        // until it loads.
        String appendSizeSuffix = PhotosUrlUtils.appendSizeSuffix(videos.get(selectedIndex).icon, PhotosUrlUtils.Size.ORIGINAL);
        ImageLoader.loadUrl(currentSourceImage, appendSizeSuffix, AppContext.getContext(), R.drawable.bg_default_item);
        ReportHelper.reportCheckPlayAll(contentId, title);
    }

    /**
     * Opens a small picker anchored at the source row. A pick dismisses it, stores the new
     * selectedIndex and refreshes this view's own sourceImage.
     */
    private void showChannelPopup(){
        View popupView = LayoutInflater.from(context).inflate(R.layout.rl_content_detail_select_channel,null);
        ListView listView = popupView.findViewById(R.id.lv_epi_select_channel);
        ChannelPopupAdapter adapter = new ChannelPopupAdapter(context,videos);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        int[] location = new int[2];
        sourceLayout.getLocationOnScreen(location);
        // Although named rightMargin, this value is subtracted from y below, so the popup lands
        // 22dp below the row's top. For example, with the row at (500, 800) on a 3x screen, the
        // popup shows at (500, 866). bottomMargin adds 0 to x.
        int rightMargin = (int) -DensityUtils.dp2px(AppContext.getContext(), 22);
        int bottomMargin = (int) DensityUtils.dp2px(AppContext.getContext(), 0);

        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(popupView);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The popup takes its size from the list's layout params in the inflated layout.
        popupWindow.setHeight(layoutParams.height);
        popupWindow.setWidth(layoutParams.width);

        listView.setLayoutParams(layoutParams);
        popupWindow.setFocusable(true);
        // Being focusable with a background and outside touch enabled lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(sourceLayout, Gravity.NO_GRAVITY, location[0] + bottomMargin, location[1] - rightMargin);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                selectedIndex = position;
                String appendSizeSuffix = PhotosUrlUtils.appendSizeSuffix(videos.get(selectedIndex).icon, PhotosUrlUtils.Size.ORIGINAL);
                ImageLoader.loadUrl(sourceImage, appendSizeSuffix, AppContext.getContext(), R.drawable.bg_default_item);
                ReportHelper.reportChangePlaySource(contentId, title, videos.get(selectedIndex).channelTitle);
            }
        });

    }




    public void setPlayTargetListener(PlayTargetListener playTargetListener) {
        this.playTargetListener = playTargetListener;
    }

    /**
     * Used for the inline list in the full-list popup. It hides that list after a pick, then
     * updates selectedIndex and the popup's currentSourceImage.
     */
    private AdapterView.OnItemClickListener channelItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            channelListView.setVisibility(View.GONE);
            selectedIndex = position;
            String appendSizeSuffix = PhotosUrlUtils.appendSizeSuffix(videos.get(selectedIndex).icon, PhotosUrlUtils.Size.ORIGINAL);
            ImageLoader.loadUrl(currentSourceImage, appendSizeSuffix, AppContext.getContext(), R.drawable.bg_default_item);
            ReportHelper.reportChangePlaySource(contentId, title, videos.get(selectedIndex).channelTitle);
        }
    };

    /**
     * Adds a 19.2dp gap below every episode cell.
     */
    class EpiItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = (int) DensityUtils.dp2px(getContext(), 19.2f);
        }
    }

    interface MoreEpiHolder {
    }

    class EpiAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        int itemCount = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        public EpiAdapter() {
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View contentView = inflater.inflate(R.layout.epislect_small_rc_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(contentView);
            itemViewHolder.epiText = (TextView) contentView.findViewById(R.id.tv_epi);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            // Only the cell for currentEpisode gets the target colors; every other cell gets the
            // normal selector, because recycled cells must be reset.
            if (position == currentEpisode - 1) {
                holder.epiText.setTextColor(getResources().getColorStateList(R.color.epi_text_target_color));
                holder.epiText.setBackground(getResources().getDrawable(R.drawable.epi_target_item_selector));
            } else {
                holder.epiText.setBackground(getResources().getDrawable(R.drawable.epi_item_selector));
                holder.epiText.setTextColor(getResources().getColorStateList(R.color.epi_text_color));
            }
            // Positions 13 and above show an ellipsis. Tapping one passes episode 14 or more,
            // which is above MaxEpisNum and so opens the full list.
            if (position >= 13) {
                holder.epiText.setText("...");
            } else {
                holder.epiText.setText((position + 1) + "");
            }

            holder.epiText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEpisode(position + 1, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    interface PlayTargetListener {
        void onPlayTarget(int epi, int channelid);
    }

    /**
     * The source icon inside the full-list popup, assigned each time showMoreEpisodes runs.
     */
    private ImageView currentSourceImage;
}
