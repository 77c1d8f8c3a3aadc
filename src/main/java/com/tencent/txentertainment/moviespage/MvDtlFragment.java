/*
 * Holds the body of a film detail page: a synopsis, horizontal rows for friends' actions, cast,
 * recent ticket buyers and videos, and two sheet lists. The view is built in onCreateView, and
 * each row gets its own MvDtlAdapter, told apart by an int argument. The show* methods receive
 * data loaded elsewhere and call getView(), so they need the view to exist. doSelfOP and
 * doCancelOP change the stored friends data for the current user's own action and redraw it
 * through showOpusers. switchView swaps between the content panel and a no-network panel, whose
 * refresh button calls back into the hosting MoviesDetailActivity.
 */
package com.tencent.txentertainment.moviespage;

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
import com.tencent.txentertainment.ui.SheetHelper;
import com.tencent.txentertainment.ui.SpacingItemDecoration;
import com.tencent.txentertainment.apputils.DataAdapterHelper;
import com.tencent.txentertainment.bean.MoviesBaseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.TicketBuyerBean;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.txentertainment.bean.VideoBean;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.NumberFormatUtils;
import com.tencent.view.ExpandableTextView;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;
import java.util.List;

public class MvDtlFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are the only two values switchView acts on; any other number leaves both panels
     * unchanged.
     */
    public static final int SWITCH_VIEW_NOMAL = 18;
    public static final int SWITCH_VIEW_REFRESH = 19;

    private static final String FILM_ID = "film_id";
    String TAG = MvDtlFragment.class.getSimpleName();
    /**
     * Holds the last friends data shown; doSelfOP and doCancelOP change this object in place
     * before redrawing.
     */
    OpUsersResponseBean opUsersResponseBean;
    ExpandableTextView tvIntroduce;
    RecyclerView rcTicketBuyer;
    SmoothScrollRecycleView rcFriends;
    SmoothScrollRecycleView rcMovieStars;
    RecyclerView rcVideo;
    MvDtlAdapter rcFriendsAdapter;
    MvDtlAdapter rcMovieStarsAdapter;
    MvDtlAdapter rcTicketAdapter;
    MvDtlAdapter rcVideoAdapter;
    String fimlId;
    View nomal;
    View noNet;
    View ll_relative_sheet;

    @Override
    protected String getPageName() {
        return "";
    }

    public static MvDtlFragment newInstance(String filmId) {
        MvDtlFragment mvDtlFragment = new MvDtlFragment();
        Bundle mBundle = new Bundle();//bundle用于担负数据的集合
        mBundle.putString(FILM_ID, filmId);
        mvDtlFragment.setArguments(mBundle);
        return mvDtlFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fimlId = getArguments().getString(FILM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_dtl_movie, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        tvIntroduce = (ExpandableTextView) rootView.findViewById(R.id.tv_description);
        rcFriends = (SmoothScrollRecycleView) rootView.findViewById(R.id.rc_friends_row);
        rcMovieStars = (SmoothScrollRecycleView) rootView.findViewById(R.id.rc_movie_stars_row);
        // The ticket and video rows both contain a child with id rc_recycler_view, so each lookup
        // goes through its row container first to get the right one.
        rcTicketBuyer = (RecyclerView) rootView.findViewById(R.id.ll_ticket_buyer_row).findViewById(R.id.rc_recycler_view);
        rcVideo = (RecyclerView) rootView.findViewById(R.id.ll_film_video_row).findViewById(R.id.rc_recycler_view);


        // Each RecyclerView needs its own LayoutManager, because RecyclerView rejects a manager
        // already attached to another view, so four are created.
        LinearLayoutManager layout1 = new LinearLayoutManager(getActivity());
        layout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcFriends.setLayoutManager(layout1);

        LinearLayoutManager layout2 = new LinearLayoutManager(getActivity());
        layout2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcMovieStars.setLayoutManager(layout2);

        LinearLayoutManager layout3 = new LinearLayoutManager(getActivity());
        layout3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcTicketBuyer.setLayoutManager(layout3);

        LinearLayoutManager layout4 = new LinearLayoutManager(getActivity());
        layout4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcVideo.setLayoutManager(layout4);

        // The last argument differs per row and tells the shared adapter class which row it
        // serves.
        rcFriendsAdapter = new MvDtlAdapter(this, getActivity(), 18);
        rcMovieStarsAdapter = new MvDtlAdapter(this, getActivity(), 19);
        rcTicketAdapter = new MvDtlAdapter(this, getActivity(), 20);
        rcVideoAdapter = new MvDtlAdapter(this, getActivity(), 21);

        // Gaps are given in dp and truncated to whole pixels; for example 8.6dp at density 3 gives
        // 25.8px, stored as 25.
        rcFriends.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(getActivity(), 14.5f)));
        rcMovieStars.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(getActivity(), 8.6f)));
        rcTicketBuyer.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(getActivity(), 38f)));
        rcVideo.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(getActivity(), 38f)));

        rcFriends.setAdapter(rcFriendsAdapter);
        rcMovieStars.setAdapter(rcMovieStarsAdapter);
        rcTicketBuyer.setAdapter(rcTicketAdapter);
        rcVideo.setAdapter(rcVideoAdapter);

        rootView.findViewById(R.id.rl_friends_row).setOnClickListener(new ShowFriendsClickListener(this));
        rootView.findViewById(R.id.rl_movie_stars_row).setOnClickListener(new ShowMovieStarsClickListener(this));

        nomal = rootView.findViewById(R.id.ll_nomal);
        noNet = rootView.findViewById(R.id.ll_no_net);

        rootView.findViewById(R.id.ll_refresh).setOnClickListener(this);
        sheet_item_container = rootView.findViewById(R.id.sheet_item_container);

        this.ll_nv = (LinearLayout) rootView.findViewById(R.id.ll_nv);
        this.ll_tv = (LinearLayout) rootView.findViewById(R.id.ll_tv);
        ll_relative_sheet = rootView.findViewById(R.id.ll_relative_sheet);
    }

    /**
     * 剧情简介
     */

    public void showIntroduceText(String introduceText) {
        // A null or empty text leaves the header, arrow and description as they were.
        if (!TextUtils.isEmpty(introduceText)) {
            ((WaitingTextView) getView().findViewById(R.id.tv_spread)).setText("剧情简介");
            getView().findViewById(R.id.iv_spread).setVisibility(View.GONE);
            tvIntroduce.setText(introduceText);
        }
    }

    /**
     * 最近购票
     */

    public void showTicketBuyer(List<TicketBuyerBean> buyerBeens) {
        // A null or empty list returns early and leaves the row's visibility as the layout set it;
        // otherwise the row is shown and filled with converted items.
        if (buyerBeens == null || buyerBeens.size() == 0) {
            Logger.log(TAG, "showTicketBuyer|购票数据为空");
            return;
        }
        getView().findViewById(R.id.ll_ticket_buyer_row).setVisibility(View.VISIBLE);
        rcTicketAdapter.setTicketBuyers(DataAdapterHelper.getInstance().convertTicketBuyers(buyerBeens));
    }

    public void showVideo(List<VideoBean> videolist) {
        if (videolist == null || videolist.size() == 0) {
            return;
        }
        getView().findViewById(R.id.ll_film_video_row).setVisibility(View.VISIBLE);
        rcVideoAdapter.setVideos(DataAdapterHelper.getInstance().convertVideos(videolist));
    }

    public void showMovieStars(List<RoleInfoBean> roles) {
        if (roles == null || roles.size() == 0) {
            Logger.log(TAG, "showMovieStars|影人数据为空");
            return;
        }
        getView().findViewById(R.id.ll_movie_stars_row).setVisibility(View.VISIBLE);
        rcMovieStarsAdapter.setMovieStars(roles);
    }

    /**
     * 展示好友数据
     */
    public void showOpusers(OpUsersResponseBean opUserBeans) {
        // opUserBeans itself must be non-null. An empty list hides the row, but the list is still
        // stored and passed to the adapter, so the old entries are replaced.
        if (opUserBeans.userOpBeanList == null || opUserBeans.userOpBeanList.size() == 0) {
            getView().findViewById(R.id.ll_friends_row).setVisibility(View.GONE);
            Logger.log(TAG, "showOpusers|展示好友数据");
        } else {
            getView().findViewById(R.id.ll_friends_row).setVisibility(View.VISIBLE);
        }
        opUsersResponseBean = opUserBeans;
        rcFriendsAdapter.setFriends(opUserBeans.userOpBeanList);
    }

    public void doSelfOP(int opType) {

        UserOpBean opBean = new UserOpBean();
        opBean.simpleUserBean = SimpleUserBean.getCurrentUser();
        opBean.opType = opType;
        // Seconds since the epoch, truncated to int.
        opBean.opTime = (int) (System.currentTimeMillis() / 1000);

        // Creates an empty container when no friends data has arrived yet, so the user's own
        // action can still be shown.
        if (opUsersResponseBean == null) {
            opUsersResponseBean = new OpUsersResponseBean();
            opUsersResponseBean.total = 0;
            opUsersResponseBean.userOpBeanList = new ArrayList<UserOpBean>();
        }
        if (opUsersResponseBean.userOpBeanList == null) {
            opUsersResponseBean.userOpBeanList = new ArrayList<UserOpBean>();
        }

        List<UserOpBean> opuserbeans = opUsersResponseBean.userOpBeanList;

        int po = -1;
        // Scans from the end for an entry by the current user with the same opType; if one exists,
        // nothing is added, so repeated calls create no duplicates.
        for (int i = opuserbeans.size() - 1; i >= 0; i--) {
            //当前用户于此op有过 已经完成了业务逻辑
            if (opuserbeans.get(i).simpleUserBean.isSelf == 1 && opuserbeans.get(i).opType == opType) {
                po = i;
                break;
            }
        }

        if (po < 0) { //当前用户于此op没有操作过
            // The new entry goes to index 0 so the user's own action appears first, and total
            // grows by one to match.
            opUsersResponseBean.userOpBeanList.add(0, opBean);
            opUsersResponseBean.total++;
            showOpusers(opUsersResponseBean);
        }
    }

    public void doCancelOP(int opType) {

        if (opUsersResponseBean == null) {
            return;
        }

        List<UserOpBean> opBeens = opUsersResponseBean.userOpBeanList;
        // Starting at size means "not found", because the range check below rejects it. For
        // example, with 3 entries and no match, posSelf stays 3 and nothing is removed.
        int posSelf = opBeens.size();
        for (int i = opBeens.size() - 1; i >= 0; i--) {
            //找到当前用户的此项操作
            if (opBeens.get(i).simpleUserBean.isSelf == 1 && opBeens.get(i).opType == opType) {
                posSelf = i;
                break;
            }
        }
        if (posSelf >= 0 && posSelf < opBeens.size()) {
            opBeens.remove(posSelf);
            opUsersResponseBean.total--;
        }
        // The row is redrawn even when nothing was removed.
        showOpusers(opUsersResponseBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_refresh:
                // isAdded guards against the fragment having no activity; the cast requires the
                // host to be a MoviesDetailActivity.
                if (isAdded()) {
                    ((MoviesDetailActivity) getActivity()).refresh();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK, data must be non-null. The returned count is written into the sheet
            // item at SHEET_POS, and both values default to 0 if missing, so a missing position
            // updates the first item.
            case 3100:
                if (resultCode == Activity.RESULT_OK) {
                    int currNum = data.getIntExtra("CURR_NUM", 0);
                    int sheetPos = data.getIntExtra("SHEET_POS", 0);
                    View v = SheetHelper.getSheetItemView(sheetPos, ll_relative_sheet);
                    TextView tvnv = (TextView) v.findViewById(R.id.tv_nv);
                    tvnv.setText(NumberFormatUtils.format((long) currNum));
                    tvnv.invalidate();
                }
                break;
        }
    }

    List<SheetInfoBean> ipSheetList;
    List<SheetInfoBean> relativeSheetList;
    LinearLayout ll_nv;
    LinearLayout ll_tv;
    View sheet_item_container;

    /**
     * Each of the two show methods stores its own list and redraws with both. Whichever arrives
     * second shows the full set, while the first call may pass the other list as null.
     */
    public void showSheetItem(MoviesBaseBean detailData) {
        this.ipSheetList = detailData.sheetInfoBeenList;
        SheetHelper.showSheets(getActivity(), this, this.getView(), FROM_IP, this.ipSheetList, this.relativeSheetList, ll_relative_sheet);
    }


    public void showRelativeSheetItem(ArrayList<SheetInfoBean> sheetInfoBeen) {
        this.relativeSheetList = sheetInfoBeen;
        SheetHelper.showSheets(getActivity(), this, this.getView(), FROM_IP, this.ipSheetList, this.relativeSheetList, ll_relative_sheet);
    }

    /**
     * Passed to SheetHelper as the source type for both sheet lists.
     */
    private static final int FROM_IP = 1;

    public void switchView(int number) {
        if (number == SWITCH_VIEW_NOMAL) {
            nomal.setVisibility(View.VISIBLE);
            noNet.setVisibility(View.GONE);

        } else if (number == SWITCH_VIEW_REFRESH) {
            noNet.setVisibility(View.VISIBLE);
            nomal.setVisibility(View.GONE);
        }
    }

}
