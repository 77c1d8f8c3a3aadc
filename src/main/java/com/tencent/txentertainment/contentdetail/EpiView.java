/*
 * Shows an episode picker: a horizontal row of numbered episode buttons, a label with the updated
 * and total counts, and a "more" popup that hosts a MoreEpiFragment and a list of play sources.
 * setEpiParams and then updateEpis must run before the popup opens, because it reads the activity,
 * contentId, the counts and a non-empty videoList. selectedEpi holds the 1-based episode and
 * currentEpi the index of the chosen source in videoList. Episode clicks in the row and in the
 * fragment both go through selectEpi, which passes the episode and the source's channel_id to the
 * PlayTargetListener. While the popup is open, closeView is non-null.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.image.ImageLoader;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.AppConfig;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.stars.RoleViewHolder;
import com.tencent.txentertainment.contentdetail.SpaceItemDecoration;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ScreenUtils;
import com.tencent.view.SafeClickListener;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.List;
import java.util.Properties;

public class EpiView extends FrameLayout {
    String tag = "EpiView";
    View contentView;
    SmoothScrollRecycleView epiRecycler;
    Activity activity;
    EpiAdapter adapter;
    String contentId;
    /**
     * Also used as the number of buttons in the row, so only released episodes can be picked.
     */
    int updatedEpiCount;
    int totalEpiCount;
    /**
     * 1-based; the adapter highlights position selectedEpi - 1.
     */
    int selectedEpi;
    List<VideoInfoBean> videoList;
    /**
     * Index into videoList of the chosen source; updateEpis resets it to 0.
     */
    int currentEpi = 0;
    String title;
    MoreEpiFragment moreFragment;
    PlayTargetListener playTargetListener;
    View closeView;
    ImageView sourceImage;
    ListView sourceListView;
    View pronView;
    View submitView;
    /**
     * The clicked row position is used directly as the videoList index. The list is hidden, and
     * the source icon and report then use the new source.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            sourceListView.setVisibility(GONE);
            currentEpi = position;
            ImageLoader.load(sourceImage, PhotosUrlUtils.appendSizeSuffix(videoList.get(currentEpi).icon, PhotosUrlUtils.Size.ORIGINAL), ApplicationContextHolder.getContext(), R.drawable.bg_default_item);
            AppActionStats.reportEpiSelect(contentId, title, videoList.get(currentEpi).channelTitle);
        }
    };

    interface PlayTargetListener {
        /**
         * episode is 1-based and vid is the chosen source's channel_id.
         */
        void onPlayTarget(int episode, int vid);
    }

    interface PopupCallback {
    }

    public EpiView(@NonNull Context context) {
        this(context, null);
    }

    public EpiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(final Context context) {
        // Stays hidden until updateEpis supplies counts.
        setVisibility(GONE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_epi_view, null);
        addView(contentView);
        epiRecycler = (SmoothScrollRecycleView) contentView.findViewById(R.id.rc_epi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        epiRecycler.setLayoutManager(layoutManager);
        adapter = new EpiAdapter();
        // Leaves a 10.57 dp gap, converted to pixels, between episode buttons.
        epiRecycler.addItemDecoration(new SpaceItemDecoration((int) ScreenUtils.dpToPx(getContext(), 10.57f)));
        epiRecycler.setAdapter(adapter);
        contentView.findViewById(R.id.ll_moreEpi).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Without a contentId the popup is not opened and a toast is shown instead.
                if (TextUtils.isEmpty(contentId)) {
                    Toast.makeText(ApplicationContextHolder.getContext(), "网络开小差了，稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showMorePopup(context);
            }
        });
    }

    public void setEpiParams(Activity activity, String contentId) {
        this.activity = activity;
        this.contentId = contentId;
    }

    /**
     * With 12 updated out of 24, the label is "更新至12集/全24集". With 24 out of 24 it shows the
     * finished form. If updated is above total, for example when total is 0, only the update count
     * is shown.
     */
    public void updateEpis(int updatedCount, int totalCount, int selectedEpi, List<VideoInfoBean> videoList, String title) {
        setVisibility(VISIBLE);
        this.title = title;
        updatedEpiCount = updatedCount;
        this.totalEpiCount = totalCount;
        if (updatedCount > totalCount) {
            ((TextView) findViewById(R.id.tv_more)).setText("更新至" + updatedCount + "集");
        } else if (updatedCount == totalCount) {
            ((TextView) findViewById(R.id.tv_more)).setText("已完结/全" + totalCount + "集");
        } else {
            ((TextView) findViewById(R.id.tv_more)).setText("更新至" + updatedCount + "集" + "/全" + totalCount + "集");
        }
        // The row gets one button per released episode.
        this.adapter.updateCounts(updatedCount, totalCount);

        // Scrolls so the selected episode lands about four items in. Episode 10 scrolls to
        // position 6, and episode 2 is clamped to 0.
        epiRecycler.scrollToPosition(Math.max(0, selectedEpi - 4));
        this.selectedEpi = selectedEpi;
        this.videoList = videoList;
        // Each new episode list starts on the first source.
        this.currentEpi = 0;

    }


    public void setPlayTargetListener(PlayTargetListener playTargetListener) {
        this.playTargetListener = playTargetListener;
    }


    /**
     * Does nothing when currentEpi is outside videoList. Otherwise playTargetListener must already
     * be set. notifyDataSetChanged rebinds every button so the highlight moves.
     */
    private void selectEpi(int location) {
        if (currentEpi < videoList.size()) {
            playTargetListener.onPlayTarget(location, videoList.get(currentEpi).channel_id);
            selectedEpi = location;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Goes through the close button's handler, so the fragment is removed and the popup dismissed
     * the same way as a tap. It is a no-op when no popup is open.
     */
    public void closeMorePopup() {
        if (closeView != null) {
            closeView.callOnClick();
        }
    }

    /**
     * closeView is set when the popup opens and cleared by the close handler, so it marks an open
     * popup.
     */
    public boolean isPopupShowing() {
        return closeView != null;
    }


    private void showMorePopup(final Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_epis, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Same height rule as the download popup: the display height minus the status bar and the
        // title bar.
        final PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, display.getHeight() - ScreenUtils.getStatusBarHeight(context) - (int) ScreenUtils.dpToPx(context, AppConfig.TITLE_BAR_HEIGHT));
        popupWindow.setAnimationStyle(R.style.content_pop_style);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        final MoreEpiFragment moreEpiFragment = (MoreEpiFragment) fragmentManager.findFragmentById(R.id.f_epi);
        moreFragment = moreEpiFragment;
        moreEpiFragment.start(contentId, updatedEpiCount, title, selectedEpi, new MoreEpiFragment.EpiSelectListener() {
            @Override
            public void onEpiSelected(int location) {
                // The button for episode n sits at position n - 1, so this scrolls the picked
                // episode to the start of the row.
                epiRecycler.scrollToPosition(Math.max(0, location - 1));
                selectEpi(location);

            }
        });

        closeView = layout.findViewById(R.id.ic_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.beginTransaction().remove(moreEpiFragment).commit();
                moreFragment = null;
                popupWindow.dismiss();
                closeView = null;

            }
        });

        sourceImage = (ImageView) layout.findViewById(R.id.ivSource);
        // Needs a non-empty videoList; the icon shown is that of the current source.
        ImageLoader.load(sourceImage, PhotosUrlUtils.appendSizeSuffix(videoList.get(currentEpi).icon, PhotosUrlUtils.Size.ORIGINAL), ApplicationContextHolder.getContext(), R.drawable.bg_default_item);

        TextView epiCount = (TextView) layout.findViewById(R.id.tv_epi);
        // Same three-way count text as the row label set in updateEpis.
        if (updatedEpiCount > totalEpiCount) {
            epiCount.setText("更新至" + updatedEpiCount + "集");
        } else if (updatedEpiCount == totalEpiCount) {
            epiCount.setText("已完结/全" + totalEpiCount + "集");
        } else {
            epiCount.setText("更新至" + updatedEpiCount + "集" + "/全" + totalEpiCount + "集");
        }
        sourceListView = (ListView) layout.findViewById(R.id.listView);
        sourceListView.setAdapter(new ChannelPopupAdapter(context, videoList));
        sourceListView.setOnItemClickListener(itemClickListener);

        // Each tap on the "more source" row shows or hides the source list.
        layout.findViewById(R.id.moreSource).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sourceListView.getVisibility() == VISIBLE) {
                    sourceListView.setVisibility(GONE);
                } else {
                    sourceListView.setVisibility(VISIBLE);
                }
            }
        });

        pronView = layout.findViewById(R.id.pron);
        pronView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.launch(activity, "https://static.videoapp.example/doc/copyright.html", "免责声明", false);
                Properties properties = new Properties();
                properties.setProperty("type", "1");
                Analytics.track("click_announcement", properties);
            }
        });

        submitView = layout.findViewById(R.id.scSubmit);

        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalInfo.getAuthType() == AuthType.Tourist) {
                    LoginReceiver.sendLoginBroadcastWithText(true, false,
                            getResources().getString(R.string.login_by_submit_title),
                            getResources().getString(R.string.login_by_submit_desc));
                } else {
                    // Uses the title stored by updateEpis, encoded for the query string.
                    BiKanH5WebviewActivity.launchBiKanH5(activity, "https://h5.videoapp.example/hybridPages/uploadResource/index.html?title=" + Uri.encode(title), "资源提交");
                    Properties properties = new Properties();
                    properties.setProperty("type", "1");
                    Analytics.track("click_submit_tiaomu", properties);
                }
            }
        });

        // Reported each time the popup opens.
        AppActionStats.reportEpiShow(contentId, title);

    }

    /**
     * Shows itemCount buttons labelled 1 to n. The highlight is chosen from the outer view's
     * selectedEpi.
     */
    class EpiAdapter extends RecyclerView.Adapter {
        int selectedIndex = 0;
        int itemCount = 0;
        LayoutInflater inflater;

        public EpiAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((RoleViewHolder) holder, position);
        }

        /**
         * Sets the button count to the released count and redraws every button.
         */
        public void updateCounts(int current, int total) {
            this.itemCount = current;
            this.selectedIndex = total;
            notifyDataSetChanged();
        }

        public RoleViewHolder createItemHolder(ViewGroup parent, int type) {
            RoleViewHolder roleViewHolder;
            View layout = inflater.inflate(R.layout.epislect_rc_item, parent, false);
            roleViewHolder = new RoleViewHolder(layout);
            roleViewHolder.epiText = (TextView) layout.findViewById(R.id.tv_epi);
            return roleViewHolder;
        }

        public void bindItemHolder(final RoleViewHolder holder, final int position) {
            // Position 0 is labelled "1".
            holder.epiText.setText(position + 1 + "");
            // With selectedEpi 3, the button at position 2 is highlighted. Both branches set
            // colour and background because holders are recycled, so a reused highlighted holder
            // must be reset.
            if (position == selectedEpi - 1) {
                holder.epiText.setTextColor(getResources().getColorStateList(R.color.epi_text_target_color));
                holder.epiText.setBackground(getResources().getDrawable(R.drawable.epi_target_item_selector));
            } else {
                holder.epiText.setBackground(getResources().getDrawable(R.drawable.epi_item_selector));
                holder.epiText.setTextColor(getResources().getColorStateList(R.color.epi_text_color));
            }
            holder.epiText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the 1-based episode number.
                    selectEpi(position + 1);

                }
            });

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }
}
