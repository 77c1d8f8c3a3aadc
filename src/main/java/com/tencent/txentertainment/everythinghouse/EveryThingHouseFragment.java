/*
 * A paged list of question-and-answer items, configured by a content type passed in as an
 * argument. onInitView builds the loader for that type and sets header visibility.
 * startLazyLoadData fetches the first page, and loadMore fetches later ones. Each result reaches
 * myListener, which maps it to list beans off the UI thread and then updates the adapter on it.
 * Sort choices in a popup, and EventBus events, reset the offset to 0 and reload through the same
 * loader, so the loader's type and eveType must be changed together.
 */
package com.tencent.txentertainment.everythinghouse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.EveryThingHouseBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.txentertainment.model.TitleHolder;
import com.tencent.txentertainment.publish.answer.PublishAnswerActivity;
import com.tencent.txentertainment.question.questionanswerdetail.SortAdapter;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.DividerItemDecoration;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryThingHouseFragment extends PtrListFragment<EveryThingHouseBean> implements View.OnClickListener {

    /**
     * Content types: values 1–7 select a filtered list, and 8–10 are the
     * all/questions-only/answers-only views that the sort popup switches between.
     */
    public static final int EVE_SELECTED_TYPE_ALL = 1;
    public static final int EVE_SELECTED_TYPE_JAPAN = 2;
    public static final int EVE_SELECTED_TYPE_USA = 3;
    public static final int EVE_SELECTED_TYPE_KOR = 4;
    public static final int EVE_SELECTED_TYPE_THAILAND = 5;
    public static final int EVE_SELECTED_TYPE_HK = 6;
    public static final int EVE_SELECTED_TYPE_MOVIE = 7;
    public static final int EVE_ALL_TYPE_ALL = 8;
    public static final int EVE_ALL_TYPE_QST = 9;
    public static final int EVE_ALL_TYPE_ANS = 10;

    /**
     * Page size sent with every loadQaList request.
     */
    public static final int EVE_ITEM_COUNT = 8;


    View rlHead;
    View llReplySortArea;
    TextView ansNum;
    TextView tvSort;

    /**
     * Current content type; it drives header visibility, the page id reported, and the adapter's
     * page id. reSort changes it at runtime.
     */
    int eveType;

    /**
     * List of QAInfo; no shown method reads or writes it.
     */
    List<QAInfo> QAInfoList = new ArrayList<>();

    /**
     * Stores the type under "contentType", which onFragmentArgument reads back.
     */
    public static EveryThingHouseFragment newInstance(int type) {
        Bundle argument = new Bundle();
        argument.putInt("contentType", type);
        EveryThingHouseFragment fragment = new EveryThingHouseFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onRetryBtnClick(View parent) {
        loadMore();
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.activity_everything_house;
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {
        // Without a "contentType" entry the fragment falls back to the all-types view (8).
        eveType = bundle.getInt("contentType", EVE_ALL_TYPE_ALL);
    }

    @Override
    protected void onInitView() {
        // Any scroll state other than idle (0) stops a playing player in the list, so playback
        // never continues while items move.
        setIPtrRvScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                if (newState != 0) {
                    HelpView.stopPlayerOnScroll(recyclerView);
                }
            }
        });
        rlHead = view.findViewById(R.id.rlHead);
        ansNum = (TextView) view.findViewById(R.id.ansNum);
        llReplySortArea = view.findViewById(R.id.llReplySortArea);
        llReplySortArea.setOnClickListener(this);
        tvSort = (TextView) view.findViewById(R.id.tvSort);
        // Keeps horizontal swipes, such as paging between tabs, from triggering the pull frame.
        this.mPtrFrame.disableWhenHorizontalMove(true);
        setTotalCnt(0);
        // The loader is created here, so startLazyLoadData, loadMore and onDestroy depend on
        // onInitView having run first.
        model = new EveryThingHouseLoader(eveType);
        // Types 1, 2 and 7 show the answer-count label and hide the sort area. Type 8 does the
        // reverse. Types 3–6 keep the layout's default visibility and report no exposure here.
        switch (eveType) {
            case EVE_SELECTED_TYPE_ALL:
                ansNum.setVisibility(View.VISIBLE);
                llReplySortArea.setVisibility(View.GONE);
                ReportHelper.reportExposePageNumber(21);
                break;
            case EVE_SELECTED_TYPE_JAPAN:
                ansNum.setVisibility(View.VISIBLE);
                llReplySortArea.setVisibility(View.GONE);
                ReportHelper.reportExposePageNumber(21);
                break;
            case EVE_SELECTED_TYPE_USA:
                break;
            case EVE_SELECTED_TYPE_KOR:
                break;
            case EVE_SELECTED_TYPE_THAILAND:
                break;
            case EVE_SELECTED_TYPE_HK:
                break;
            case EVE_SELECTED_TYPE_MOVIE:
                ansNum.setVisibility(View.VISIBLE);
                llReplySortArea.setVisibility(View.GONE);
                ReportHelper.reportExposePageNumber(21);
                break;
            case EVE_ALL_TYPE_ALL:
                ansNum.setVisibility(View.GONE);
                llReplySortArea.setVisibility(View.VISIBLE);
                ReportHelper.reportExposePageNumber(30);
                break;
        }
        // Pull-to-refresh is off; reloads come only from the sort popup and the subscribed events.
        setEnableRefresh(false);
    }

    @Override
    protected void startLazyLoadData() {
        super.startLazyLoadData();
        // The first page always starts at offset 0.
        model.loadQaList(0, EVE_ITEM_COUNT, myListener);// 请求一个问答列表
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Later pages start at the fragment's running offset, which onQaLoaded advances.
        model.loadQaList(getOffset(), EVE_ITEM_COUNT, myListener);// 请求一个问答列表
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        ArrayList<RecyclerView.ItemDecoration> decorations = new ArrayList<RecyclerView.ItemDecoration>();
        decorations.add(divider);
        return decorations;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList list) {
        // The adapter receives the page id, so rows can tag their reports with the same id as the
        // page.
        return new EveryThingHouseAdapter(context, getPageIdByEveType());
    }


    /**
     * A single shared divider 9.61dp tall in light grey. It is built when the fragment is
     * constructed, using the application context, because no view context exists yet.
     */
    DividerItemDecoration divider = new DividerItemDecoration(AppContext.getContext(), 0, DisplayUtils.dip2px(AppContext.getContext(), 9.61f), Color.parseColor("#F8F8F8"));

    private EveryThingHouseLoader model;
    EveryThingHouseLoader.DataCallback myListener = new EveryThingHouseLoader.DataCallback() {
        @Override
        public void onSheetsLoaded(boolean success, List<SheetInfo> sheetInfos) {

        }

        @Override
        public void onQaLoaded(boolean success, final List<QAInfo> qaInfos, final int total, final boolean isLoadMore) {
            // A failure or an empty page both end loading with the no-more-data flag
            // (onLoadCompleted(true)).
            if (success && qaInfos.size() > 0) {
                // Wraps each QAInfo in a bean of view type 253 off the UI thread, then switches
                // back to touch the adapter.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final List<EveryThingHouseBean> beanList = new ArrayList<EveryThingHouseBean>();
                        for (QAInfo qaInfo : qaInfos) {
                            EveryThingHouseBean everythingHouseBean = new EveryThingHouseBean();
                            everythingHouseBean.data = qaInfo;
                            everythingHouseBean.type = 253;
                            beanList.add(everythingHouseBean);
                        }
                        final Activity activity = getActivity();
                        // If the fragment has been detached, the result is dropped, because there
                        // is no activity to post to.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page is applied only when it is not a load-more, or when the
                                // offset is not positive. At offset 0 the list is cleared and the
                                // total and "个回答" count label are reset. For example, a first load
                                // of 8 items with total 40 sets the total to 40, shows 40 in the
                                // label, appends 8 items and advances the offset to 8.
                                if (!isLoadMore || getOffset() <= 0) {
                                    if (getOffset() == 0) {
                                        setTotalCnt(total);
                                        ansNum.setText(total + "个回答");
                                        mListViewAdapter.clearItems();
                                    }
                                    mListViewAdapter.appendItems(beanList);
                                    if (!isLoadMore) {
                                        addOffset(qaInfos.size());
                                    }
                                }
                                onLoadCompleted(false);
                            }
                        });
                    }
                });
            } else {
                onLoadCompleted(true);
            }
        }

        @Override
        public void onModulesLoaded(boolean success, ArrayList<YszModuleInfoBean> beanArrayList) {

        }

        @Override
        public void onQuestionsLoaded(boolean success, List<QuestionBean> questionBeanList, int total) {

        }
    };

    @Override
    protected String getPageName() {
        // Builds the exposure page name from the page id; type 8 gives "expose_page30".
        return "expose_page" + getPageIdByEveType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String event) {
        if (event.equals("answer_ok")) {
            if (NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
                setOffset(0);
                loadMore();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQst(TitleHolder event) {
        if (NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
            setOffset(0);
            loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAns(NameHolder event) {
        if (NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
            setOffset(0);
            loadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llReplySortArea:
                clickShowSortSelectPop();
                break;
        }
    }

    /**
     * Position of the chosen option in the sort popup (0–2). A click on the position already
     * chosen only closes the popup.
     */
    int currentSortType = 0;

    private void clickShowSortSelectPop() {
        // Option order matters: positions 0, 1 and 2 map to types 8, 9 and 10 in reSort.
        final ArrayList<String> sortStringList = new ArrayList<>();
        sortStringList.add("不限");
        sortStringList.add("只看问题");
        sortStringList.add("只看回答");
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.rl_content_detail_select_channel, null);
        ListView epiListView = (ListView) contentView.findViewById(R.id.lv_epi_select_channel);
        final SortAdapter epiAdapter = new SortAdapter(mContext, sortStringList);
        epiListView.setAdapter(epiAdapter);
        epiAdapter.notifyDataSetChanged();
        int[] location = new int[2];
        llReplySortArea.getLocationOnScreen(location);
        // The height offset is negative and is subtracted, so the popup's top sits 22dp below the
        // sort area's top on screen.
        int popWindowHeightOffset = (int) -DensityUtils.dp2px(AppContext.getContext(), 22);
        int popWindowWidthOffset = (int) DensityUtils.dp2px(AppContext.getContext(), 0);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        ViewGroup.LayoutParams linearParams = epiListView.getLayoutParams();
        // The popup takes its size from the list view's layout parameters in the inflated layout.
        popupWindow.setHeight(linearParams.height);
        popupWindow.setWidth(linearParams.width);
        epiListView.setLayoutParams(linearParams);
        popupWindow.setFocusable(true);
        // Setting a background, with outside touch enabled, lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(llReplySortArea, Gravity.NO_GRAVITY, location[0] + popWindowWidthOffset, location[1] - popWindowHeightOffset);
        epiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (position != currentSortType) {
                    // Updates the label with the chosen text before reloading, so the header
                    // matches the new filter.
                    String item = (String) epiAdapter.getItem(position);
                    tvSort.setText(item);
                    currentSortType = position;
                    reSort();
                }
            }
        });
    }

    private void reSort() {
        // Switches both the loader and eveType to the new type, reports the filter position, and
        // then restarts from offset 0. Types 9 and 10 have no case in getPageIdByEveType, so later
        // exposure reports use the default 21.
        switch (currentSortType) {
            case 0:
                model.setType(EVE_ALL_TYPE_ALL);
                eveType = EVE_ALL_TYPE_ALL;
                ReportEvents.WswFilterReport.reportClickWswFilter(0);
                break;
            case 1:
                eveType = EVE_ALL_TYPE_QST;
                model.setType(EVE_ALL_TYPE_QST);
                ReportEvents.WswFilterReport.reportClickWswFilter(1);
                break;
            case 2:
                eveType = EVE_ALL_TYPE_ANS;
                model.setType(EVE_ALL_TYPE_ANS);
                ReportEvents.WswFilterReport.reportClickWswFilter(2);
                break;
        }
        setOffset(0);
        loadMore();
    }

    public void ask() {
        // Non-tourists open the question publisher with a bottom slide animation. Tourists get a
        // login prompt broadcast instead.
        if (GlobalInfo.getAuthType() != AuthType.Tourist) {
            PublishAnswerActivity.actionStartForEveAsk(getActivity());
            BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.bom_in, R.anim.bom_out);
        } else {
            LoginReceiver.sendLoginBroadcastWithText(true, false, "登录后才能提问", "赶紧登录吧");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending loader requests so no callback reaches a destroyed fragment.
        model.cancelAllRequests();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports exposure each time the fragment becomes visible as a page, using the id for
            // the current type.
            ReportHelper.reportExposePageNumber(getPageIdByEveType());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reports exposure when a hidden fragment is shown again.
            ReportHelper.reportExposePageNumber(getPageIdByEveType());
        }
    }

    public int getPageIdByEveType() {
        // Maps the type to a page id: 2 gives 39, 7 gives 40, 8 gives 30, and every other value,
        // including 9 and 10, gives 21.
        switch (eveType) {
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_ALL:
                return 21;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_JAPAN:
                return 39;
            case EveryThingHouseFragment.EVE_ALL_TYPE_ALL:
                return 30;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_USA:
                return 21;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_KOR:
                return 21;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_THAILAND:
                return 21;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_HK:
                return 21;
            case EveryThingHouseFragment.EVE_SELECTED_TYPE_MOVIE:
                return 40;
            default:
                return 21;

        }
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }


}
