/*
 * Runs a search screen. A search bar sends typed text to a presenter, which returns associated
 * words, search history and hot words; full results appear in one result fragment inside a
 * non-scrolling pager. The activity implements the presenter's display interface, so the presenter
 * calls back into the show and load methods, while the result fragment calls refreshNewData,
 * loadMoreData and canRefresh through its state listener. Each callback toggles visibility of the
 * suggestion list, the history and hot headers, the pager and the empty view, so the most recent
 * callback decides what is on screen. The static click flag, the stored search word and
 * notReportNoneClick together decide whether a search left without a result click gets reported
 * when the user leaves or starts another search.
 */
package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.BaseFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.search.AssociateWordsAdapter;
import com.tencent.txentertainment.adapter.search.SearchWordsAdapter;
import com.tencent.txentertainment.adapter.search.HotWordsAdapter;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SearchAssocResBean;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentertainment.resolver.response.SearchResultResponse;
import com.tencent.txentertainment.uicomponent.SearchBarView;
import com.tencent.txentertainment.uicomponent.SearchEmptyView;
import com.tencent.utils.DensityUtils;
import com.tencent.view.NoScrollViewPager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SearchActivity extends BaseActivity implements BaseFragment.StateListener, SearchResultFragment.SearchResultListener, SearchContract.SearchDisplayView {

    private static final String TAG = SearchActivity.class.getSimpleName();

    //搜索词长度限制
    public static final int SEARCH_WORDS_LIMIT = 96;
    /**
     * 是否展示搜索结果页
     */
    public static boolean isShowResultFragment = false;

    /**
     * 是否用户点击了热词或联想词或历史记录后的词
     */
    private static boolean mReportIsClickItem = true;
    private Context mContext;
    /**
     * Starts at 99, the value each user-started search in this class sends. showSearchResultView
     * overwrites it with response.req_type, or with 5, 6, 2, 8 or 9 when only one category has
     * results. loadMoreData sends it back so later pages ask for the same category.
     */
    private int mSearchType = 99;

    /**
     * 顶部搜索框
     */
    private SearchBarView mSearchBar;
    /**
     * 取消搜索
     */
    private TextView mBtnCancelSearch;
    /**
     * 空页面
     */
    private SearchEmptyView mLLSearchEmtpy;

    /**
     * Holds associated words. showAssocWordView shows it, and it is hidden again whenever the text
     * is cleared or a search starts.
     */
    private RecyclerView mRvSearchWords;
    /**
     * 清空历史搜索记录
     */
    private TextView mBtnClearAllHistory;
    /**
     * History grid. Its adapter gets data only through loadSearchHistory, and the clear-all button
     * empties it.
     */
    private GridView mGvSearchHistory;
    /**
     * Hot-words grid, filled by showHotSearchView.
     */
    private GridView mGvSearchHot;
    /**
     * 历史搜索标题头
     */
    private RelativeLayout mRlHistoryHeader;
    /**
     * 热门搜索标题头
     */
    private RelativeLayout mRlHotSearchHeader;

    /**
     * All three adapters share one click listener from initRecycleView, each registered with a
     * different second argument: hot 0, history 1, associate 2.
     */
    private AssociateWordsAdapter mAssociateAdapter;
    private SearchWordsAdapter mHistoryAdapter;
    private HotWordsAdapter mSearchHotAdapter;

    /**
     * 搜索逻辑控制层
     */
    private SearchContract.SearchView mSearchPresenter;

    /**
     * Runs the delayed keyboard show and the delayed finish. onDestroy removes every pending
     * callback, so neither runs after the activity is gone.
     */
    private Handler mHandler;
    /**
     * 搜索结果Fragment集合
     */
    private Fragment[] mSearchResultFragments = new Fragment[1];
    /**
     * Hosts the single result fragment. It is INVISIBLE while typing or waiting for results,
     * VISIBLE when results or the exception view arrive, and GONE after the bar is cleared.
     */
    private NoScrollViewPager mViewPager;
    /**
     * Page size for first-page requests. Later pages use the page and limit the fragment passes to
     * loadMoreData.
     */
    private int mResultPageLimit = 10;
    private int mClFilter = 0;

    /**
     * report 当前已走到查看结果
     */
    private boolean notReportNoneClick = false;

    /**
     * The last word given to setReportTags. It is sent as the "name" property of the none-click
     * and return-null events.
     */
    private String mReportSearchWords;

    /**
     * start search activity
     *
     * @deprecated
     */
    @Deprecated
    public static void actionStart(Activity activity) {
        // No extras are set, so onCreate reads sourceId 0, searchType 99 and no word, and then
        // opens on the suggestion screen with the keyboard.
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * start search activity with text
     *
     * @param searchWord 本次搜索的词
     */
    public static void actionStart(Activity activity, String searchWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // A non-empty word makes onCreate skip suggestions and request results for this word
        // straight away, with type 99.
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("searchType", 99);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * start search activity with text
     *
     * @param searchWord 本次搜索的词
     * @param searchType 本次搜索类型
     */
    public static void actionStart(Activity activity, String searchWord, int searchType) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("searchType", searchType);
        intent.putExtra("fromOutSide", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * start search activity with source id
     *
     * @deprecated
     */
    @Deprecated
    public static void actionStart(Activity activity, int sourceId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // onCreate passes this id to the presenter's constructor. The other start methods leave it
        // at the default 0.
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the click flag on every resume. A none-click report can only follow a later
        // search, because setReportTags sets the flag back to false.
        mReportIsClickItem = true;
        // The page exposure is reported only while the suggestion screen is up, not when returning
        // to a result list.
        if(!isShowResultFragment) {
            ReportEvents.PageReport.reportExposePage(6);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        // The flag is static and outlives earlier instances, so each new screen starts from the
        // suggestion state.
        isShowResultFragment = false;
        mHandler = new Handler();
        int sourceId = getIntent().getIntExtra("sourceId", 0);
        mSearchPresenter = new SearchPresenter2(this, sourceId);
        mSearchType = getIntent().getIntExtra("searchType", 99);
        String searchWord = getIntent().getStringExtra("searchWord");
        LogUtil.debug(TAG, "外页跳进来的搜索词: " + searchWord);
        initView();
        // With an incoming word, the history, hot and suggestion views are hidden and the first
        // page is requested directly. setReportTags is not called on this path, and onResume then
        // sets the click flag to true, so onPause never reports this search as unclicked.
        if (!StringUtils.isEmpty(searchWord)) {
            mSearchBar.setText(searchWord);
            mRvSearchWords.setVisibility(View.GONE);
            mRlHistoryHeader.setVisibility(View.GONE);
            mGvSearchHot.setVisibility(View.GONE);
            mRlHotSearchHeader.setVisibility(View.GONE);
            mSearchPresenter.loadSearchResult(searchWord, mSearchType, 0, mResultPageLimit);
        } else {
            // Without a word, the presenter is started and the keyboard opens after a 250 ms
            // delay.
            mSearchPresenter.start();
            showSoftInput();
        }
    }

    @Override
    protected String getPageName() {
        return "expose_page_6";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending runnable and message, including the 200 ms finish
            // and the 250 ms keyboard show.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mSearchPresenter != null) {
            // The presenter is released after the handler is cleared. Both checks guard against
            // onDestroy running before onCreate set these fields.
            mSearchPresenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen is one of the points where an unclicked search gets reported.
        reportSearchWordNoneClick();
    }

    /**
     * Reports only when all three hold. A search set the flag false, a word is stored, and neither
     * an empty nor a failed result was shown. Example: the user searches "abc", sees results and
     * presses home, so the event is sent with name "abc". If they had tapped a result,
     * setReportItemClicked would have set the flag true and nothing is sent.
     */
    private void reportSearchWordNoneClick() {
        if(!mReportIsClickItem && !StringUtils.isEmpty(mReportSearchWords) && !notReportNoneClick) {//未点击无结果数据打点
            reportEvent("search_result_none_click", mReportSearchWords);
        }
    }

    /**
     * The views must be looked up before the three init calls, because those methods dereference
     * them at once.
     */
    private void initView() {
        mSearchBar = (SearchBarView) findViewById(R.id.widget_search_bar);
        mBtnCancelSearch = (TextView) findViewById(R.id.btn_cancel_search);
        mLLSearchEmtpy = (SearchEmptyView) findViewById(R.id.ll_search_empty);

        mRvSearchWords = (RecyclerView) findViewById(R.id.rv_search_list);

        mBtnClearAllHistory = (TextView) findViewById(R.id.btn_search_clear_all);
        mRlHistoryHeader = (RelativeLayout) findViewById(R.id.rl_search_history_head_item);
        mGvSearchHistory = (GridView) findViewById(R.id.gv_history_search);

        mGvSearchHot = (GridView) findViewById(R.id.gv_hot_search);
        mRlHotSearchHeader = (RelativeLayout) findViewById(R.id.rl_hot_search_item);

        initRecycleView();
        initFragment();
        initListeners();
    }

    private void initRecycleView() {
        mAssociateAdapter = new AssociateWordsAdapter(mContext);
        mHistoryAdapter = new SearchWordsAdapter(mContext);
        mSearchHotAdapter = new HotWordsAdapter(mContext);

        // One listener serves hot, history and associated words. searchType is the value each
        // adapter was registered with.
        AssociateWordsAdapter.OnWordClickListener listener = new AssociateWordsAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(View view, String item, int searchType) {
                // The previous search is reported before setReportTags overwrites the flag and the
                // stored word with this one.
                reportSearchWordNoneClick();
                //大搜索搜索统计
                setReportTags(item);

                // Tags and the search bar get the item as clicked. Only the trimmed copy goes to
                // the search, history and total report.
                item = item.trim();

                mSearchBar.setText(item);
                mRvSearchWords.setVisibility(View.GONE);
                mRlHistoryHeader.setVisibility(View.GONE);
                mGvSearchHot.setVisibility(View.GONE);

                String searchText = item;
                // The limit is counted in UTF-8 bytes. Example: 40 CJK characters encode to 120
                // bytes, which is over 96, so the text is truncated. UTF-8 is a standard Java
                // charset, so the catch is not expected to run.
                try {
                    if (searchText.getBytes("UTF-8").length > SEARCH_WORDS_LIMIT) {
                        searchText = StringUtils.truncate(searchText, SEARCH_WORDS_LIMIT);
                    }
                } catch (UnsupportedEncodingException e) {
                }
                // Type 99 is sent no matter which list was clicked. The clicked list's type goes
                // only to reportSearchTotal.
                mSearchPresenter.loadSearchResult(searchText, 99, 0, mResultPageLimit);

                //添加搜索记录
                mSearchPresenter.addHistory(item);

                //g_search_record Search条数统计
                ReportHelper.reportSearchTotal(searchText, searchType);
            }
        };
        // Registration values: 0 for hot, 2 for associate, 1 for history.
        mSearchHotAdapter.setListener(listener, 0);
        mAssociateAdapter.setListener(listener, 2);
        mHistoryAdapter.setListener(listener, 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSearchWords.setLayoutManager(layoutManager);
        mRvSearchWords.setAdapter(mAssociateAdapter);
        mGvSearchHistory.setAdapter(mHistoryAdapter);
        mGvSearchHot.setAdapter(mSearchHotAdapter);


    }

    private void initListeners() {
        // The hint text reads "Search for film and TV content you are interested in".
        mSearchBar.setHint("搜索感兴趣的影视内容");
        mSearchBar.setSearchBarListener(new SearchBarView.SearchListener() {
            @Override
            public void onClear(View v) {
                // Resetting the static flag lets onResume report page exposure again. The
                // fragment's old list is cleared, and history is reloaded for the suggestion
                // screen.
                SearchActivity.isShowResultFragment = false;
                mGvSearchHot.setVisibility(View.VISIBLE);
                ((SearchResultFragment) mSearchResultFragments[0]).clearListData();
                mViewPager.setVisibility(View.GONE);

                if (mSearchPresenter != null) {
                    mSearchPresenter.loadSearchHistory();
                }
            }

            @Override
            public void onEditorAction(TextView tv, int actionId, KeyEvent event, String actionText) {
                //点击键盘搜索，跳转至本次搜索结果页面
                //为了添加历史搜索记录
                mSearchPresenter.addHistory(actionText);
                reportSearchWordNoneClick();

                LogUtil.debug(TAG, "搜索|文本: " + actionText + " |搜索类型: " + mSearchType);
                requestSearchResult(actionText, 99);
                ReportHelper.reportSearchTotal(actionText, 3);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果本地有搜索结果，先把结果页隐藏掉

                mViewPager.setVisibility(View.INVISIBLE);
                mLLSearchEmtpy.setVisibility(View.GONE);

                // For blank or whitespace-only text, history is reloaded and the headers reappear
                // only if their adapters already hold words from an earlier load.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    mSearchPresenter.loadSearchHistory();
                    mRvSearchWords.setVisibility(View.GONE);
                    if (null != mHistoryAdapter) {
                        if (mHistoryAdapter.getCount() != 0) {
                            mRlHistoryHeader.setVisibility(View.VISIBLE);
                        }
                    }
                    if (null != mSearchHotAdapter) {
                        if (mSearchHotAdapter.getCount() != 0) {
                            LogUtil.error(TAG, "onTextChange|mRlHotSearchHeader visible");
                            mRlHotSearchHeader.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Stays "" if encoding fails. Otherwise it is the text, truncated when it is
                    // over 96 UTF-8 bytes.
                    String searchText = "";
                    try {
                        if (s.toString().getBytes("UTF-8").length > SEARCH_WORDS_LIMIT) {
                            searchText = StringUtils.truncate(s.toString(), SEARCH_WORDS_LIMIT);
                        } else {
                            searchText = s.toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The suggestion list is hidden until showAssocWordView returns words. Then it
                    // is shown again.
                    mRvSearchWords.setVisibility(View.GONE);
                    mRlHistoryHeader.setVisibility(View.GONE);
                    mRlHotSearchHeader.setVisibility(View.GONE);
                    LogUtil.debug(TAG, "联想词搜索: " + searchText);
                    // Requests the first 10 associated words from offset 0.
                    mSearchPresenter.loadAssocWords(searchText, 0, 10);
                    mViewPager.setVisibility(View.INVISIBLE);
                }
            }
        });

        mBtnCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the delayed finish posted below.
                mSearchBar.hideKeyboard();
                // Finishing is delayed 200 ms after hiding the keyboard. The exit animations are
                // the same pair actionStart uses.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }, 200);
            }
        });

        mRvSearchWords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the associated-word list closes the keyboard. Other scroll states leave
                // it alone.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    mSearchBar.hideKeyboard();
                }
            }
        });

        mBtnClearAllHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while history is empty. Otherwise the adapter is cleared locally,
                // the presenter clears stored history, and the hot section moves up to the
                // no-history padding.
                if (0 != mHistoryAdapter.getCount()) {
                    mRlHistoryHeader.setVisibility(View.GONE);
                    mHistoryAdapter.clear();
                    mSearchPresenter.clearHistory();
                    adjustHotPaddingTop(false);
                }
            }
        });

        mRlHotSearchHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mSearchBar.hideKeyboard();
                // Returning false leaves the touch unconsumed, so taps still reach the views after
                // the keyboard is hidden. The same holds for the three listeners below.
                return false;
            }
        });
        mRlHistoryHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mSearchBar.hideKeyboard();
                return false;
            }
        });

        mGvSearchHot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSearchBar.hideKeyboard();
                return false;
            }
        });

        mGvSearchHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSearchBar.hideKeyboard();
                return false;
            }
        });
    }

    /**
     * 清除或添加了历史搜索后需要调整热搜区域的上边距
     *
     * @param addHistory 是否添加了历史搜索
     */
    private void adjustHotPaddingTop(boolean addHistory) {
        // Top padding is 38.46 dp with history shown and 19.23 dp without, converted with the
        // application context. Left and right padding are kept and bottom padding is forced to 0.
        mRlHotSearchHeader.setPadding(mRlHotSearchHeader.getPaddingLeft(), (int) DensityUtils
                .dpToPx(AppContext.getContext(), addHistory ? 38.46f : 19.23f), mRlHotSearchHeader.getPaddingRight(), 0);
    }

    /**
     * 发起搜索结果请求
     *
     * @param searchText 搜索文本
     * @param searchType 搜索类型
     */
    private void requestSearchResult(String searchText, int searchType) {
        // Marks a search as pending a result click and reports search_total before the request.
        setReportTags(searchText);

        String tShowText;
        // This cut counts characters, not bytes. Example: a 100-character query sends its first 96
        // characters.
        if (searchText.length() > SEARCH_WORDS_LIMIT) {
            tShowText = searchText.substring(0, SEARCH_WORDS_LIMIT);
        } else {
            tShowText = searchText;
        }
        //重置偏移量
        ((SearchResultFragment) mSearchResultFragments[0]).setOffset(0);

        // Always requests page 0, matching the offset reset on the fragment just above.
        mSearchPresenter.loadSearchResult(tShowText, searchType, 0, mResultPageLimit);
        mSearchBar.hideKeyboard();
        // The pager stays invisible until showSearchResultView or ShowExceptionView makes it
        // visible.
        mViewPager.setVisibility(View.INVISIBLE);
        mRvSearchWords.setVisibility(View.GONE);
        mRlHotSearchHeader.setVisibility(View.GONE);
        mRlHistoryHeader.setVisibility(View.GONE);
    }

    /**
     * 进结果页时打点设置
     * @param searchText 搜索词
     */
    private void setReportTags(String searchText) {
        // False means a search has run and no result has been tapped yet. setReportItemClicked and
        // onResume set it back to true.
        mReportIsClickItem = false;
        mReportSearchWords = searchText;
        //search_total打点
        reportEvent("search_total", searchText);
    }

    private void initFragment() {
        // The pager adapter reads straight from mSearchResultFragments, so its count is the array
        // length, 1.
        mViewPager = (NoScrollViewPager) findViewById(R.id.search_vp);
        FragmentPagerAdapter mViewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mSearchResultFragments[position];
            }

            @Override
            public int getCount() {
                return mSearchResultFragments.length;
            }
        };
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(0);

        // This activity is the fragment's state listener, which routes refresh and load-more
        // requests back into refreshNewData and loadMoreData.
        mSearchResultFragments[0] = SearchResultFragment.newInstance(SearchResultFragment.FROM_SEARCH_PAGE);
        ((SearchResultFragment) mSearchResultFragments[0]).setStateListener(this);
        ((SearchResultFragment) mSearchResultFragments[0]).setIPtrRvScrollListener(new PtrListFragment.ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                // Dragging the result list also hides the keyboard.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    mSearchBar.hideKeyboard();
                }
            }
        });
    }


    @Override
    public void showEmptyView() {
        // Marks this search as empty so onPause and the next search do not also send a none-click
        // event.
        notReportNoneClick = true;
        reportEvent("search_return_null", mReportSearchWords);
        mViewPager.setVisibility(View.INVISIBLE);
        mLLSearchEmtpy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentPrepared() {
    }

    @Override
    public String getSearchText() {
        // Returns "" when the bar has not been looked up yet.
        return mSearchBar == null ? "" : mSearchBar.getCurrentText();
    }

    @Override
    public void showSearchResultView(SearchResultResponse response, int refresh) {
        // Clearing notReportNoneClick makes an unclicked result eligible for the none-click report
        // again.
        isShowResultFragment = true;
        notReportNoneClick = false;
        //TODO: 服务器返回的请求类型形式
        mSearchType = response.req_type;
        // A value of 0 means a first page. The list is cleared and the category is chosen from the
        // per-category sizes. Any other value appends a page.
        if (refresh == 0) {
            LogUtil.debug(TAG, "showSearchResultView|refresh|后台返回搜索类型: " + mSearchType + "| content: " + response);
            mLLSearchEmtpy.setVisibility(View.GONE);
            mRlHotSearchHeader.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            ((SearchResultFragment) mSearchResultFragments[0]).clearListData();

            // When exactly one category is non-zero, its fixed type and its own size are used.
            // Example: person_size 3 with all others 0 gives type 5 and a total of 3.
            if (response.person_size > 0 && 0 == response.tag_size && 0 == response.ysz_size &&
                    0 == response.house_size && 0 == response.news_size) {
                mSearchType = 5;
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.person_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|只有影人一个条目就只展示影人搜索列表");
            } else if (response.tag_size > 0 && 0 == response.person_size && 0 == response.ysz_size &&
                    0 == response.house_size && 0 == response.news_size) {
                mSearchType = 6;
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.tag_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|只有标签一个条目就只展示标签搜索列表");
            } else if (response.ysz_size > 0 && 0 == response.person_size && 0 == response.tag_size &&
                    0 == response.house_size && 0 == response.news_size) {
                mSearchType = 2;
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.ysz_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|只有ysz一个条目就只展示ysz搜索列表");
            } else if (response.house_size > 0 && 0 == response.person_size && 0 == response.tag_size &&
                    0 == response.news_size && 0 == response.ysz_size) {
                mSearchType = 8;
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.house_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|只有万事屋一个条目就只展示万事屋搜索列表");
            } else if (response.news_size > 0 && 0 == response.person_size && 0 == response.tag_size &&
                    0 == response.house_size && 0 == response.ysz_size) {
                mSearchType = 9;
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.news_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|只有万事屋一个条目就只展示万事屋搜索列表");
            } else {
                ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.ysz_size);
                ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                LogUtil.debug(TAG, "showSearchResultView|按照正常带有头部数据处理");
            }
        } else {
            //loadmore
            mSearchType = response.req_type;
            LogUtil.debug(TAG, "showSearchResultView|loadmore|后台返搜索类型: " + mSearchType);
            // Load-more trusts response.req_type again. Types 5, 2, 6, 8 and 9 use their own count.
            // Every other type falls through to ysz_size.
            switch (mSearchType) {
                case 5:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.person_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;

                case 2:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.ysz_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;

                case 6:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.tag_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;

                case 8:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.house_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;

                case 9:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.news_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;

                default:
                    ((SearchResultFragment) mSearchResultFragments[0]).setTotalCnt(response.ysz_size);
                    ((SearchResultFragment) mSearchResultFragments[0]).showListView(response, mSearchType, mSearchBar.getCurrentText());
                    break;
            }
        }
    }

    /**
     * 当点击了SearchResultFragment中的item时设置
     */
    public static void setReportItemClicked() {
        // Static so the result fragment can call it without a reference to this activity. It
        // suppresses the none-click report for the current search.
        mReportIsClickItem = true;
    }

    @Override
    public void showAssocWordView(SearchAssocResBean response) {
        LogUtil.debug(TAG, "showAssocWordView|联想词结果: " + response);
        // A null response changes nothing, and the list keeps whatever visibility it had.
        if (null != response) {
            mAssociateAdapter.setWords(response.mAssocWords);
            mRvSearchWords.setVisibility(View.VISIBLE);
            mRlHistoryHeader.setVisibility(View.GONE);
            mRlHotSearchHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSearchHistory(ArrayList<SearchWordsBean> historySearchWords) {
        // An empty or null history list only adjusts the padding. The history header and the old
        // adapter contents are left as they were.
        if (null == historySearchWords || historySearchWords.isEmpty()) {
            adjustHotPaddingTop(false);
        } else {
            mRvSearchWords.setVisibility(View.GONE);

            mRlHistoryHeader.setVisibility(View.VISIBLE);
            mHistoryAdapter.setWords(historySearchWords);
            // The hot section is pushed down to leave room for the history grid.
            adjustHotPaddingTop(true);
        }
    }

    @Override
    public void showHotSearchView(List<ModuleInfoBean> hotSearchWordses) {
        LogUtil.error(TAG, "showHotSearchView|mRlHotSearchHeader visible");
        mRlHotSearchHeader.setVisibility(View.VISIBLE);
        // The cast needs the presenter to pass an ArrayList, or it throws ClassCastException.
        mSearchHotAdapter.setHotWords((ArrayList<ModuleInfoBean>) hotSearchWordses);
    }

    @Override
    public void showEmptyHotSearchView() {
        mRlHotSearchHeader.setVisibility(View.GONE);
    }

    @Override
    public void ShowExceptionView() {
        // Like the empty view, a failed search is excluded from the none-click report. The
        // fragment shows its own exception view inside the visible pager.
        notReportNoneClick = true;
        mLLSearchEmtpy.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        ((SearchResultFragment) mSearchResultFragments[0]).clearListData();
        ((SearchResultFragment) mSearchResultFragments[0]).showExceptionView();
    }

    @Override
    public void refreshNewData() {
        // Reruns the current bar text as a new type-99 search from offset 0. Blank text does
        // nothing.
        if (!StringUtils.isEmpty(mSearchBar.getCurrentText())) {
            requestSearchResult(mSearchBar.getCurrentText(), 99);
        }
    }

    @Override
    public void loadMoreData(int page, int limit) {
        // Sends the current mSearchType, so a single-category first page keeps paging that
        // category.
        mSearchPresenter.loadSearchResult(mSearchBar.getCurrentText(), mSearchType, page, limit);
    }

    @Override
    public boolean canRefresh() {
        // Always false, so this page never reports that it can refresh.
        return false;
    }


    private void showSoftInput() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 250 ms after the request. onDestroy cancels it if the activity closes
                // first.
                mSearchBar.showKeyboard();
            }
        }, 250L);
    }

    private void reportEvent(String event, String tags) {
        // An empty tag sends the event with null properties, so the event carries no name.
        Properties properties = null;
        if(!StringUtils.isEmpty(tags)) {
            properties = new Properties();
            properties.put("name", tags);
        }
        StatisticsReporter.report(event, properties);
    }
}
