/*
 * Renders the content section of a TV detail page: introduction text, friends' operations, cast,
 * episodes, videos and two sheet lists. Each section is filled by a public show method that calls
 * getView(), so these methods work only after onCreateView has run. initView gives each of four
 * horizontal lists a TelevContentAdapter set up with a different int kind, and wires the "more"
 * listeners and a refresh button that asks the host TelevDetailsActivity to reload. doSelfOP and
 * doCancelOP edit the stored friends-operation data in place so the current user's action shows
 * immediately, and switchView toggles between normal content and the no-network layout.
 */
package com.tencent.txentertainment.telev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.log.Logger;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uihelper.SheetViewHelper;
import com.tencent.txentertainment.uihelper.SpaceItemDecoration;
import com.tencent.txentertainment.bean.MoviesBaseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.txentertainment.bean.VideoBean;
import com.tencent.txentertainment.apputils.VideoItemConverter;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.NumberFormatUtils;
import com.tencent.view.ExpandableTextView;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TelevContentFragment extends BaseFragment implements View.OnClickListener {
    String TAG = TelevContentFragment.class.getSimpleName();

    /**
     * Key for the film id in the arguments bundle; newInstance writes it and onCreate reads it.
     */
    private static final String FILM_ID = "film_id";
    String filmId;
    int itemType;

    ExpandableTextView tvIntroduce;

    /**
     * The only two values switchView acts on; any other value leaves both views unchanged.
     */
    public static final int SWITCH_VIEW_NOMAL = 18;
    public static final int SWITCH_VIEW_REFRESH = 19;

    SmoothScrollRecycleView rcFriends;
    SmoothScrollRecycleView rcMovieStars;
    RecyclerView rcVideo;

    SmoothScrollRecycleView rcEpi;

    /**
     * filmId and itemType travel in the arguments bundle, which Android restores when it recreates
     * the fragment; onCreate reads them back.
     */
    public static TelevContentFragment newInstance(String filmId, int itemType) {
        TelevContentFragment fragment = new TelevContentFragment();
        Bundle args = new Bundle();
        args.putString(FILM_ID, filmId);
        args.putInt("itemType", itemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, filmId stays null and itemType stays 0.
        if (getArguments() != null) {
            filmId = getArguments().getString(FILM_ID);
            itemType = getArguments().getInt("itemType");
        }
    }

    TelevContentAdapter rcFriendsAdapter;
    TelevContentAdapter rcEpiAdapter;
    TelevContentAdapter rcMovieStarsAdapter;
    TelevContentAdapter rcVideoAdapter;

    View sheet_item_container;
    /**
     * Both sheet lists are kept because every bind call renders them together, so whichever list
     * arrives second is bound alongside the one already stored.
     */
    List<SheetInfoBean> ipSheetList;
    List<SheetInfoBean> relativeSheetList;
    LinearLayout ll_nv;
    LinearLayout ll_tv;
    View ll_relative_sheet;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968793, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvIntroduce = (ExpandableTextView) view.findViewById(R.id.tv_introduce);
        rcFriends = (SmoothScrollRecycleView) view.findViewById(R.id.rc_friend_items);
        rcMovieStars = (SmoothScrollRecycleView) view.findViewById(R.id.rc_movie_stars_items);
        rcVideo = (RecyclerView) view.findViewById(R.id.rc_video_items);
        rcEpi = (SmoothScrollRecycleView) view.findViewById(R.id.rc_episode_items);
        LinearLayoutManager friendsLayout = new LinearLayoutManager(getActivity());
        friendsLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcFriends.setLayoutManager(friendsLayout);
        LinearLayoutManager episodeLayout = new LinearLayoutManager(getActivity());
        episodeLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcEpi.setLayoutManager(episodeLayout);
        LinearLayoutManager movieStarLayout = new LinearLayoutManager(getActivity());
        movieStarLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcMovieStars.setLayoutManager(movieStarLayout);
        LinearLayoutManager videoLayout = new LinearLayoutManager(getActivity());
        videoLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcVideo.setLayoutManager(videoLayout);

        // Each adapter gets a kind number matching its list: friends 18, episodes 21, cast 19,
        // videos 20.
        rcFriendsAdapter = new TelevContentAdapter(this, getActivity(), 18);
        rcEpiAdapter = new TelevContentAdapter(this, getActivity(), 21);
        rcMovieStarsAdapter = new TelevContentAdapter(this, getActivity(), 19);
        rcVideoAdapter = new TelevContentAdapter(this, getActivity(), 20);

        // Spacing is given in dp, converted to pixels for the display and truncated to int; for
        // example, 14.5 dp at density 2 gives 29 px.
        rcFriends.addItemDecoration(new SpaceItemDecoration((int)DensityUtils.dp2px(getActivity(),14.5F)));
        rcEpi.addItemDecoration(new SpaceItemDecoration((int)DensityUtils.dp2px(getActivity(),10.57F)));
        rcMovieStars.addItemDecoration(new SpaceItemDecoration((int)DensityUtils.dp2px(getActivity(),8.6F)));
        rcVideo.addItemDecoration(new SpaceItemDecoration((int)DensityUtils.dp2px(getActivity(),38F)));

        rcFriends.setAdapter(rcFriendsAdapter);
        rcEpi.setAdapter(rcEpiAdapter);
        rcMovieStars.setAdapter(rcMovieStarsAdapter);
        rcVideo.setAdapter(rcVideoAdapter);

        view.findViewById(R.id.ll_friend_item_more).setOnClickListener(new FriendsMoreListener(this));
        view.findViewById(R.id.ll_movie_stars_item_more).setOnClickListener(new MovieStarsMoreListener(this));
        view.findViewById(R.id.ll_episode_item_more).setOnClickListener(new EpisodeMoreListener(this));

        // nomal and noNet are the two views that switchView shows alternately.
        nomal = view.findViewById(R.id.tv_list_shape_view);
        noNet = view.findViewById(R.id.ll_no_net_layout_details);

        view.findViewById(R.id.btn_refresh).setOnClickListener(this);

        sheet_item_container = view.findViewById(R.id.ll_item_sheet_container);
        ll_nv = (LinearLayout)view.findViewById(R.id.ll_nv);
        ll_tv = (LinearLayout)view.findViewById(R.id.ll_tv);

        ll_relative_sheet = view.findViewById(R.id.ll_relative_sheet_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                // isAdded skips a click that arrives after the fragment is detached. The cast
                // requires the host to be TelevDetailsActivity and throws ClassCastException
                // otherwise.
                if (isAdded()) {
                    ((TelevDetailsActivity)getActivity()).refresh();
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "";
    }


    public void showIntroduceText(String intro){
        // A null or empty intro leaves the placeholder heading and its background in place.
        if (!TextUtils.isEmpty(intro)){
          ((WaitingTextView)getView().findViewById(R.id.tv_dn)).setText("剧情简介");
          getView().findViewById(R.id.tv_dn_bg).setVisibility(View.GONE);
          tvIntroduce.setText(intro);
        }
    }

    public void showMovieStars(List<RoleInfoBean> roleInfoBeanList){
        // A null or empty list is only logged, and the cast section keeps whatever visibility it
        // already had.
        if (roleInfoBeanList==null || roleInfoBeanList.size()==0){
            Logger.info(TAG, "showMovieStars|影人数据为空");
            return;
        }
        getView().findViewById(R.id.ll_movie_stars).setVisibility(View.VISIBLE);
        rcMovieStarsAdapter.updateRoles(roleInfoBeanList);
    }

    @Override
    public void onDestroy() {
        // Releases the episode data obtained through forFilm with the same filmId that showEpi
        // uses.
        EpisodeDataManager.forFilm(filmId).release();
        super.onDestroy();
    }

    public void showEpi(int episodeCount, int episodeTotal) {
        // A count of zero or less hides the episode section and loads nothing.
        if (episodeCount <= 0) {
            getView().findViewById(R.id.ll_episodes).setVisibility(View.GONE);
            Logger.info(TAG, "showEpi|电视剧集数异常 epiNum = " + episodeCount);
            return;
        }
        // The second argument is capped at 10: 6 aired episodes pass 6, while 30 pass 10. No
        // callback is given.
        EpisodeDataManager.forFilm(filmId).loadEpisodes(0, Math.min(episodeCount, 10), null);

        getView().findViewById(R.id.ll_episodes).setVisibility(View.VISIBLE);

        // Uses the same completed versus updated-to wording as EpisodeSelectActivity, based on
        // whether the two counts are equal.
        if (episodeCount == episodeTotal) {
            ((TextView) getView().findViewById(R.id.ll_episodes).findViewById(R.id.tv_limit_num))
                    .setText("已完结/共" + episodeTotal + "集");
        } else {
            ((TextView) getView().findViewById(R.id.ll_episodes).findViewById(R.id.tv_limit_num))
                    .setText("更新至" + episodeCount + "集/共" + episodeTotal + "集");
        }
        rcEpiAdapter.updateEpisodes(episodeCount, episodeTotal);
    }

    /**
     * Holds the last shown friends-operation data so that doSelfOP and doCancelOP can edit it in
     * place and render it again.
     */
    OpUsersResponseBean opUsersResponseBean;

    public void showOpusers(OpUsersResponseBean bean) {
        Logger.info(TAG, "showOpusers|展示好友数据");
        // bean itself must be non-null. When its list is empty the section is hidden and the early
        // return skips storing the bean, so the previously stored response is kept.
        if (bean.userOpBeanList == null || bean.userOpBeanList.size() == 0) {
            Logger.info(TAG, "showOpusers|好友数据bean.userOpBeanList == null || bean.userOpBeanList.size() == 0");
            getView().findViewById(R.id.ll_friends_ops).setVisibility(View.GONE);
            return;
        }
        getView().findViewById(R.id.ll_friends_ops).setVisibility(View.VISIBLE);
        this.opUsersResponseBean = bean;
        rcFriendsAdapter.updateUsers(opUsersResponseBean.userOpBeanList);
    }

    public void showVideo(List<VideoBean> videoBeenList) {
        // A null or empty list leaves the video section's visibility unchanged; otherwise the
        // items pass through VideoItemConverter before reaching the adapter.
        if (videoBeenList != null && videoBeenList.size() != 0) {
            getView().findViewById(R.id.ll_video).setVisibility(View.VISIBLE);
            List<VideoBean> videoItems = VideoItemConverter.getInstance().convert(videoBeenList);
            rcVideoAdapter.updateVideos(videoItems);
        }
    }

    public void doSelfOP(int opType) {
        UserOpBean userOpBean = new UserOpBean();
        userOpBean.simpleUserBean = SimpleUserBean.getCurrentUser();
        userOpBean.opType = opType;
        // Seconds since the epoch, truncated to int.
        userOpBean.opTime = (int) (System.currentTimeMillis() / 1000);

        // If no friends data has been shown yet, an empty response is created so the user's own
        // operation can still appear.
        if (opUsersResponseBean == null) {
            opUsersResponseBean = new OpUsersResponseBean();
            opUsersResponseBean.total = 0;
            opUsersResponseBean.userOpBeanList = new ArrayList<>();
        }
        List<UserOpBean> list = opUsersResponseBean.userOpBeanList;
        int pos = -1;
        int length = list.size();
        // Scans from the end for an entry that belongs to the current user (isSelf == 1) and has
        // the same opType.
        for (int i = length -1; i >= 0; i--) {
            if (list.get(i).simpleUserBean.isSelf == 1
                    && list.get(i).opType == opType) {
                pos = i;
                break;
            }
        }
        // The new entry is added at index 0 and total incremented only when no match exists, so
        // calling twice with the same opType adds a single entry.
        if (pos < 0) { // 好友集合中没有自己或者要做的操作
            opUsersResponseBean.userOpBeanList.add(0, userOpBean);
            opUsersResponseBean.total++;
            showOpusers(opUsersResponseBean);
        }
    }

    public void doCancelOP(int opType) {
        if (opUsersResponseBean != null) {
            List<UserOpBean> list = opUsersResponseBean.userOpBeanList;

            // pos starts at size, an out-of-range value, so the bounds check below removes nothing
            // when no match is found.
            int pos = list.size();
            int length = list.size();
            for (int i = length -1; i >= 0; i--) {
                if (list.get(i).simpleUserBean.isSelf == 1
                        && list.get(i).opType == opType) {
                    pos = i;
                    break;
                }
            }
            if (pos > -1 && pos < list.size()) {
                list.remove(pos);
                opUsersResponseBean.total--;
            }
            // Renders even when nothing was removed. If the list becomes empty, showOpusers hides
            // the section, and the stored bean remains with its empty list.
            showOpusers(opUsersResponseBean);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // The result for request code 3100 carries a sheet position and its updated count. The
            // matching item view in the relative-sheet container then shows the formatted count.
            case 3100:
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras default to 0 when missing.
                    int sheetPos = data.getIntExtra("SHEET_POS", 0);
                    int num = data.getIntExtra("CURR_NUM", 0);
                    View view = SheetViewHelper.findSheetItemView(sheetPos, ll_relative_sheet);
                    TextView tvNum = (TextView) view.findViewById(R.id.homepage_item_tv_application_count);
                    tvNum.setText(NumberFormatUtils.format((long)num));
                    tvNum.invalidate();
                }
                break;
            default:
                break;
        }

    }
    /**
     * 展示底部播单
     *
     * @param bean 数据实体
     */
    public void showSheetItem(MoviesBaseBean bean) {
        // Both sheet show methods store their own list and then bind the two together, so on the
        // first call the other list may still be null.
        ipSheetList = bean.sheetInfoBeenList;
        SheetViewHelper.bindSheets(getActivity(), this, getView(), itemType, ipSheetList, relativeSheetList, ll_relative_sheet);
    }

    /**
     * 展示相关播单
     */
    public void showRelativeSheetItem(ArrayList<SheetInfoBean> sheetInfoBeanList) {
        relativeSheetList = sheetInfoBeanList;
        SheetViewHelper.bindSheets(getActivity(), this, getView(), itemType, ipSheetList, relativeSheetList, ll_relative_sheet);
    }

    /**
     * Both are assigned in initView and flipped by switchView.
     */
    View nomal;
    View noNet;

    public void switchView(int switchViewState) {
        if (switchViewState == SWITCH_VIEW_NOMAL) {
            nomal.setVisibility(View.VISIBLE);
            noNet.setVisibility(View.GONE);
        } else if (switchViewState == SWITCH_VIEW_REFRESH) {
            noNet.setVisibility(View.VISIBLE);
            nomal.setVisibility(View.GONE);
        }
    }
}
