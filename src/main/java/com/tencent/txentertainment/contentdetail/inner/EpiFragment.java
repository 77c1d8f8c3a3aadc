/*
 * Shows a film's episode picker together with a choice of online playback source, and plays the
 * picked episode. The arguments hold the film data and a list of sources; currentChannelPos
 * indexes that list and decides the source icon, the episode-count label and which channel an
 * episode is loaded from. A child fragment found at R.id.f_epi shows the episodes and calls back
 * into toEpi, which either opens the short-video screen or loads the episode, opens it in a
 * webview and records the view. Switching source, inline or through a popup, updates the count in
 * both this label and the child.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.net.RequestError;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.contentdetail.ContentOutSideMoreEpiFragment;
import com.tencent.txentertainment.contentdetail.MoreEpiFragment;
import com.tencent.txentertainment.contentdetail.ChannelPopupAdapter;
import com.tencent.txentertainment.contentdetail.EpisodeLoader;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordModel;
import com.tencent.txentertainment.resolver.ViewHisResolver;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.txentproto.contentserivice.VideoInfo;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class EpiFragment extends BaseFragment {

    /**
     * filmId and title are set in initData and read by subclasses such as the online-episode page.
     */
    protected String filmId;
    protected String title;
    private String cover;

    /**
     * Latest episode of the current source; picks above it open the short-video screen instead of
     * playing.
     */
    private int toEpiNum;
    /**
     * Total episode count, compared with toEpiNum to pick the label text.
     */
    private int allEpiNum;
    private int targetEpi;
    private ArrayList<VideoInfoBean> sourceList;

    protected TextView tv_epi;
    private ListView listView;
    private ImageView ivSource;

    /**
     * Index into sourceList of the chosen playback source; starts at the first source.
     */
    private int currentChannelPos = 0;
    private LinearLayout llSelectChannelPos;

    @Override
    protected String getPageName() {
        return null;
    }

    public static EpiFragment newInstance(String filmId, int toEpiNum, int allEpiNum, int targetEpi, ArrayList<VideoInfoBean> sourceList,String title,String cover) {
        EpiFragment fragment = new EpiFragment();
        Bundle args = new Bundle();
        args.putString("filmId", filmId);
        args.putString("title", title);
        args.putString("cover", cover);
        args.putInt("toEpiNum", toEpiNum);
        args.putInt("allEpiNum", allEpiNum);
        args.putInt("targetEpi", targetEpi);
        args.putSerializable("sourceList", sourceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getLayoutResource so subclasses can swap it; initData must precede
        // initView, which uses every field it sets.
        View view = inflater.inflate(getLayoutResource(), container, false);

        initData();
        initView(view);
        return view;
    }

    private void initData() {
        Bundle args = getArguments();
        filmId = args.getString("filmId");
        title = args.getString("title");
        cover = args.getString("cover");
        allEpiNum = args.getInt("allEpiNum");
        targetEpi = args.getInt("targetEpi");
        sourceList = (ArrayList<VideoInfoBean>) args.getSerializable("sourceList");
        // Ignores the toEpiNum argument and takes the latest episode of the first source instead;
        // sourceList must be non-null and non-empty or this throws.
        toEpiNum = sourceList.get(currentChannelPos).latesest_episode;
    }

    /**
     * Returns the episode child fragment at R.id.f_epi in the inflated layout; initView and
     * updateEpiNum handle two types and do nothing for others.
     */
    protected Fragment getFragment() {
        return getChildFragmentManager().findFragmentById(R.id.f_epi);
    }

    protected int getLayoutResource() {
        return R.layout.pop_epis;
    }

    protected void initView(View view) {
        // Starts whichever episode list type the layout holds with the current count and target
        // episode; both listeners route a pick to toEpi.
        if (getFragment() instanceof MoreEpiFragment) {
            ((MoreEpiFragment) getFragment()).start(filmId, toEpiNum, title, targetEpi, new MoreEpiFragment.EpiSelectListener() {

                @Override
                public void onEpiSelected(int epiNum) {
                    toEpi(epiNum);
                }
            });
        } else if (getFragment() instanceof ContentOutSideMoreEpiFragment) {
            ((ContentOutSideMoreEpiFragment) getFragment()).start(filmId, toEpiNum, title, targetEpi, new ContentOutSideMoreEpiFragment.EpiSelectListener() {
                @Override
                public void onEpiSelected(int epiNum) {
                    toEpi(epiNum);
                }
            });
        }

        tv_epi = (TextView) view.findViewById(R.id.tv_epi);
        // Label rule, e.g. with 24 total episodes: latest 12 gives "更新至12集/全24集", latest 24 gives
        // "已完结/全24集", and latest 30 gives "更新至30集" without the total.
        if (toEpiNum > allEpiNum) {
            tv_epi.setText("更新至" + toEpiNum + "集");
        } else if (toEpiNum == allEpiNum) {
            tv_epi.setText("已完结/全" + allEpiNum + "集");
        } else {
            tv_epi.setText("更新至" + toEpiNum + "集/全" + allEpiNum + "集");
        }

        listView = (ListView) view.findViewById(R.id.listView);
        // The inline list and the popup each build their own adapter over the same sourceList.
        ChannelPopupAdapter adapter = new ChannelPopupAdapter(mContext, sourceList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        ivSource = (ImageView) view.findViewById(R.id.ivSource);
        // Shows the current source's icon at original size.
        ImageLoader.loadUrl(ivSource, PhotosUrlUtils.appendSizeSuffix(sourceList.get(currentChannelPos).icon, PhotosUrlUtils.Size.ORIGINAL), AppContext.getContext(), R.drawable.bg_default_item);

        view.findViewById(R.id.moreSource).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShowEpiChannelSelectPop();
            }
        });

        // Same view as the moreSource button; the popup anchors to it, which only happens on a
        // click, after this assignment.
        llSelectChannelPos = (LinearLayout) view.findViewById(R.id.moreSource);
    }

    /**
     * Keeps toEpiNum in step with the newly chosen source, so playTarget compares against that
     * source's latest episode, and pushes the count to the child list.
     */
    private void updateEpiNum(int totalNum) {
        toEpiNum = totalNum;
        if (totalNum > allEpiNum) {
            tv_epi.setText("更新至" + totalNum + "集");
        } else if (totalNum == allEpiNum) {
            tv_epi.setText("已完结/全" + allEpiNum + "集");
        } else {
            tv_epi.setText("更新至" + totalNum + "集/全" + allEpiNum + "集");
        }
        if (getFragment() instanceof MoreEpiFragment) {
            ((MoreEpiFragment) getFragment()).setEpiNum(totalNum);
        } else if (getFragment() instanceof ContentOutSideMoreEpiFragment) {
            ((ContentOutSideMoreEpiFragment) getFragment()).setEpiNum(totalNum);
        }
    }

    private void toEpi(int targetEpi) {
        // Only plays when the current index is inside the list; targetEpi is remembered only then.
        if (currentChannelPos < sourceList.size()) {
            playTarget(targetEpi, sourceList.get(currentChannelPos).channel_id);
            this.targetEpi = targetEpi;
        }
    }

    /**
     * pair[0] is the episode and pair[1] the channel id; the channel is read only on the loading
     * path, so one value is enough for episodes past the latest.
     */
    private void playTarget(final int... pair) {
        final int epiNum = pair[0];
        // Example: with latest episode 12, picking 13 opens the short-video screen for the film
        // and picking 12 loads episode 12 from the current channel.
        if (epiNum > toEpiNum) {
            ShortVideoActivity4Ani.actionStart(getActivity(), filmId);
        } else {
            final int channelId = pair[1];
            EpisodeLoader.getInstance(filmId).loadEpisode(channelId, epiNum, new EpisodeLoader.EpisodeCallback() {
                @Override
                public void onResult(boolean suc, final VideoInfo info) {
                    if (suc) {
                        // The report title joins the film title and episode, e.g. title "Show" and
                        // episode 3 give "Show-3".
                        String outterTitle = title + "-" + epiNum;
                        ReportHelper.reportClickPlayDeposit(filmId, title, epiNum, outterTitle);
                        ShareUser2ResBean shareInfo = new ShareUser2ResBean();
                        shareInfo.setResId(filmId);
                        // The platform is the source name for this channel, looked up in
                        // AppConstants.
                        shareInfo.setPlatForm(AppConstants.getSourceName(channelId));
                        List<ShareUser2ResBean> list = new ArrayList<>();
                        list.add(shareInfo);
                        ShareUserModelImpl model = new ShareUserModelImpl();
                        // Both outcomes open the same online-video webview with the loaded play
                        // and stream URLs; only success adds the matched user's nickname.
                        model.matchShareUserInfo(list, new ShareUserModelImpl.ShareUserInfoListener() {
                            @Override
                            public void onShareUserInfoListSuc(List<ShareUserBean> result) {
                                WebviewLaunchBean webviewLaunchBean = new WebviewLaunchBean();
                                webviewLaunchBean.isToVideo = true;
                                webviewLaunchBean.title = "在线视频";
                                webviewLaunchBean.url = info.play_url;
                                webviewLaunchBean.videoUrl = info.stream_url;
                                // Requires at least one matched user; if matching fails the webview
                                // is opened from onFail without a user name.
                                webviewLaunchBean.userName = result.get(0).nickName;
                                webviewLaunchBean.videoName = title;
                                webviewLaunchBean.itemId = filmId;
                                webviewLaunchBean.channelId = info.channel_id;
                                webviewLaunchBean.vseq = epiNum;
                                WebviewActivity.launchNew(getActivity(), webviewLaunchBean);
                            }

                            @Override
                            public void onFail() {
                                WebviewLaunchBean webviewLaunchBean = new WebviewLaunchBean();
                                webviewLaunchBean.isToVideo = true;
                                webviewLaunchBean.title = "在线视频";
                                webviewLaunchBean.url = info.play_url;
                                webviewLaunchBean.videoUrl = info.stream_url;
                                webviewLaunchBean.videoName = title;
                                webviewLaunchBean.itemId = filmId;
                                webviewLaunchBean.channelId = info.channel_id;
                                webviewLaunchBean.vseq = epiNum;
                                WebviewActivity.launchNew(getActivity(), webviewLaunchBean);
                            }
                        });
                        // Sends the film, channel and episode to the view-history request; its
                        // response and error callbacks do nothing.
                        new ViewHisResolver().sendRequest(new MessageListener() {

                            @Override
                            public void onResponse(JsonMessageRequest pRequest, Object pResult,
                                                   Object uiContext) {

                            }

                            @Override
                            public void onError(JsonMessageRequest pRequest,
                                                RequestError pError) {

                            }
                        }, filmId, channelId, epiNum);
                        FilmWatchRecordModel filmWatchRecordModel = new FilmWatchRecordModel();
                        // Adds a watch-history record for this film, cover, title, channel and
                        // episode.
                        filmWatchRecordModel.addRecord(new WatchHistoryItem(filmId, cover, title, channelId, epiNum, 0));
                    } else {
                        // The load failed: a short toast says this episode has no playback source
                        // yet.
                        Toast.makeText(AppContext.getContext(), "该集暂无播放源", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    // 在线播源选择
    private void clickShowEpiChannelSelectPop() {
        // Builds a fresh popup on each call, with its own adapter over sourceList.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rl_content_detail_select_channel, null);
        ListView lv_epi_select_channel = (ListView) view.findViewById(R.id.lv_epi_select_channel);

        ChannelPopupAdapter popupAdapter = new ChannelPopupAdapter(mContext, sourceList);
        lv_epi_select_channel.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();

        //设置弹窗位置
        int[] location = new int[2];
        llSelectChannelPos.getLocationOnScreen(location);
        // y_off is negative, so location[1] - y_off places the popup 22dp below the anchor's top
        // edge; e.g. at density 2 with the anchor top at 300px, y is 344px. x_off is zero, so left
        // edges align.
        int y_off = (int) -DensityUtils.dpToPx(AppContext.getContext(), 22);
        int x_off = (int) DensityUtils.dpToPx(AppContext.getContext(), 0);

        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        // 设置弹出窗体的宽和高 
        ViewGroup.LayoutParams params = lv_epi_select_channel.getLayoutParams();
        // The popup's size is taken from the list view's layout params in the popup layout, so
        // that layout must set them.
        popupWindow.setHeight(params.height);
        popupWindow.setWidth(params.width);
        lv_epi_select_channel.setLayoutParams(params);

        // Focusable, with a background and outside touch enabled, so a tap outside closes the
        // popup; the zero-colour background is transparent.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(llSelectChannelPos, Gravity.NO_GRAVITY, location[0] + x_off, location[1] - y_off);
        lv_epi_select_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a source closes the popup and applies the same updates as the inline
                // list: count, icon and report.
                popupWindow.dismiss();
                currentChannelPos = position;
                updateEpiNum(sourceList.get(currentChannelPos).latesest_episode);
                ImageLoader.loadUrl(ivSource, PhotosUrlUtils.appendSizeSuffix(sourceList.get(currentChannelPos).icon, PhotosUrlUtils.Size.ORIGINAL), AppContext.getContext(), R.drawable.bg_default_item);
                ReportHelper.reportChangePlaySource(filmId, title, sourceList.get(currentChannelPos).channelTitle);
            }
        });
    }

    /**
     * Handler for the inline source list, created with the fragment and attached in initView.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The inline list hides itself after a pick; it updates the episode count, the icon
            // and the report.
            listView.setVisibility(View.GONE);
            currentChannelPos = position;
            updateEpiNum(sourceList.get(currentChannelPos).latesest_episode);
            ImageLoader.loadUrl(ivSource, PhotosUrlUtils.appendSizeSuffix(sourceList.get(currentChannelPos).icon, PhotosUrlUtils.Size.ORIGINAL), AppContext.getContext(), R.drawable.bg_default_item);
            ReportHelper.reportChangePlaySource(filmId, title, sourceList.get(currentChannelPos).channelTitle);
        }
    };
}
