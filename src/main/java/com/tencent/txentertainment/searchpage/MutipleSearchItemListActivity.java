/*
 * Runs a search screen from which the user picks a topic or a film and hands it back to the
 * calling activity. onCreate reads the search text, search type and page type from the intent,
 * then builds the list fragment and a SearchPresenter wired to it. The search bar's callbacks run
 * new queries through that presenter, and the fragment calls the show methods here to switch
 * between the result list and the empty view. When a TopicMsgEvent or YszMsgEvent is delivered,
 * the choice is packed into a result intent and the activity finishes.
 */
package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.TopicMsgEvent;
import com.tencent.txentertainment.bean.YszMsgEvent;
import com.tencent.txentertainment.uicomponent.SearchBarView;
import com.tencent.txentertainment.uicomponent.SearchEmptyView;
import com.tencent.view.CustomToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Function: 影视综全面板搜索页面
 */
public class MutipleSearchItemListActivity extends BaseActivity {

    private static final String TAG = MutipleSearchItemListActivity.class.getSimpleName();

    public static final String INTENT_NAME_SEATCH_TYPE = "searchType";
    public static final String INTENT_NAME_REQ_TYPE= "reqType";

    /**
     * Read from INTENT_NAME_REQ_TYPE; the values 1001 and 1005 decide the hint, the prefilled
     * topic list and what the exception view does.
     */
    private int mPageType;//页面类型
    public static final String INTENT_NAME_SEATCH_TEXT = "searchCxt";
    private String mSearchTxt;//搜索关键词
    /**
     * Read from INTENT_NAME_SEATCH_TYPE and given to the presenter both when it is built and again
     * before each new query.
     */
    private int mSearchType;
    private MutipleSearchItemListFragment mMutipleSearchItemListFragment;
    private SearchPresenter mPresenter;
    /**
     * Public so the fragment can hide the keyboard and read the typed text directly.
     */
    public SearchBarView mSearchBarView;
    private ArrayList<String> mFilmTags;

    private FrameLayout layout_ptr_list;
    private SearchEmptyView mSearchEmptyView;

    /**
     * Starts with request type 0, which matches none of the page-type cases in onCreate, init or
     * showSearchResultExceptionView.
     */
    public static void actionStart(Context context, String str, int nModuleId) {
        actionStart(context, str,  nModuleId, 0);
    }

    public static void actionStart(Context context, String str, int nModuleId, int nReqType) {
        Intent intent = new Intent(context, MutipleSearchItemListActivity.class);
        intent.putExtra(INTENT_NAME_SEATCH_TEXT, str);
        intent.putExtra(INTENT_NAME_SEATCH_TYPE, nModuleId);
        intent.putExtra(INTENT_NAME_REQ_TYPE, nReqType);
        context.startActivity(intent);
    }

    /**
     * The request code callers should match in onActivityResult. The two result codes are negative
     * and so differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int START_ACTIVITY_REQUEST_CODE = 2001;
    public static final int RESULT_TOPIC_OK = -4001;
    public static final int RESULT_YSZ_OK = -4002;
    public static final String RETURN_INTENT_NAME_TOPIC = "topic";
    public static final String RETURN_INTENT_NAME_FILM = "film";
    public static final String RETURN_INTENT_ID_FILM = "film_id";
    public static final String INTENT_NAME_TAGS = "tags";
    public static void actionStartForResult(Activity activity, String str, int nModuleId, int nReqType) {
        Intent intent = new Intent(activity, MutipleSearchItemListActivity.class);
        intent.putExtra(INTENT_NAME_SEATCH_TEXT, str);
        intent.putExtra(INTENT_NAME_SEATCH_TYPE, nModuleId);
        intent.putExtra(INTENT_NAME_REQ_TYPE, nReqType);
        activity.startActivityForResult(intent, START_ACTIVITY_REQUEST_CODE);
    }
    /**
     * Same as the overload above, but also passes a tag list; onCreate forwards it to the fragment
     * only for page type 1001 with search type 6.
     */
    public static void actionStartForResult(Activity activity, String str, int nModuleId, int nReqType,ArrayList<String> tags) {
        Intent intent = new Intent(activity, MutipleSearchItemListActivity.class);
        intent.putExtra(INTENT_NAME_SEATCH_TEXT, str);
        intent.putExtra(INTENT_NAME_SEATCH_TYPE, nModuleId);
        intent.putExtra(INTENT_NAME_REQ_TYPE, nReqType);
        intent.putExtra(INTENT_NAME_TAGS, tags);
        activity.startActivityForResult(intent, START_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mutiple);
        // Missing extras fall back to 0, or to null for the text, and a null text is handed to the
        // presenter as it is.
        mSearchType = getIntent().getIntExtra(INTENT_NAME_SEATCH_TYPE, 0);
        mPageType = getIntent().getIntExtra(INTENT_NAME_REQ_TYPE, 0);
        mSearchTxt = getIntent().getStringExtra(INTENT_NAME_SEATCH_TEXT);
        layout_ptr_list = (FrameLayout) this.findViewById(R.id.layout_ptr_list);
        mSearchEmptyView = (SearchEmptyView) findViewById(R.id.mSearchEmptyView);
        LogUtil.debug(TAG, "搜索类型："+mSearchType+"|页面类型: "+ mPageType +"|搜索文本: "+mSearchTxt);
        // init runs before the fragment is added, so mSearchBarView is already set when the
        // fragment's callbacks reach it.
        init();
        findViewById(R.id.btn_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FromTypeBean bean = new FromTypeBean();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fromType", bean);
        // Only the topic page (1001) with search type 6 gets a prefilled topic list and the
        // caller's tags; every other page starts with just the fromType entry.
        if(mPageType == 1001 && mSearchType == 6) {
            bundle.putSerializable("dataList", getDefaultTopicList());
            bundle.putSerializable("tags", getIntent().getSerializableExtra(INTENT_NAME_TAGS));
        }
        // newInstance also stores the page type in this same bundle under "yszContentType".
        mMutipleSearchItemListFragment = MutipleSearchItemListFragment.newInstance(mPageType, bundle);
        mMutipleSearchItemListFragment.setEnableRefresh(false);
        // Presenter and fragment are wired both ways: the presenter takes the fragment as its view
        // here, and the fragment takes the presenter through setPresenter next.
        mPresenter = new SearchPresenter(mMutipleSearchItemListFragment, mSearchTxt, mSearchType);
        mPresenter.setContentType(mPageType);
        mMutipleSearchItemListFragment.setPresenter(mPresenter);
        // The fragment goes into layout_ptr_list, the container that the show methods hide and
        // reveal.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, mMutipleSearchItemListFragment).commit();
    }

    private void init() {
        mSearchBarView = (SearchBarView) findViewById(R.id.widget_search_bar);
        mSearchBarView.setSearchBarListener(new SearchBarView.SearchListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onEditorAction(TextView view, int actionId, KeyEvent event, String text) {
                // Guards against an editor action that arrives before onCreate has built the
                // presenter.
                if (mPresenter == null) {
                    CustomToast.makeText(MutipleSearchItemListActivity.this, "系统错误，请稍候重试", 0).show();
                    return;
                }
                // Clearing first resets the adapter items, total count and offset, so the new
                // query fills an empty list from offset 0.
                if (mMutipleSearchItemListFragment != null) {
                    mMutipleSearchItemListFragment.clearListData();
                }
                mPresenter.setKeyword(text);
                mPresenter.setReqType(mSearchType);
                // Requests the first page of the new query: offset 0, at most 10 items.
                mPresenter.onLoad(0, 10);
                mSearchBarView.hideKeyboard();
            }

            @Override
            public void onClear(View view) {
                // Clearing the text empties the list and hides the empty view, but leaves the
                // visibility of layout_ptr_list as it was.
                if (mMutipleSearchItemListFragment != null) {
                    mMutipleSearchItemListFragment.clearListData();
                    mSearchEmptyView.setVisibility(View.GONE);
                }
            }
        });
        // Only the topic page 1001 and the film page 1005 get their own hint; any other page type
        // keeps the bar's default.
        switch (mPageType) {
            case 1001:
                mSearchBarView.setHint("想用#提到什么话题");
                break;
            case 1005:
                mSearchBarView.setHint("输入你想插入的影视作品");
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "expose_page_34";
    }

    /**
     * When a picked topic is delivered, it is returned under RETURN_INTENT_NAME_TOPIC with
     * RESULT_TOPIC_OK and the screen closes.
     */
    @Subscribe
    public void receiveTopic(TopicMsgEvent event) {
        LogUtil.debug(TAG, "receiveTopic|topic: "+event.topic);
        Intent intent = new Intent();
        intent.putExtra(RETURN_INTENT_NAME_TOPIC, event.topic);
        setResult(RESULT_TOPIC_OK, intent);
        finish();
    }

    /**
     * A picked film returns both its name and its id, with RESULT_YSZ_OK.
     */
    @Subscribe
    public void receiveYsz(YszMsgEvent event) {
        LogUtil.debug(TAG, "receiveYsz|Ysz: "+event.id);
        Intent intent = new Intent();
        intent.putExtra(RETURN_INTENT_NAME_FILM, event.name);
        intent.putExtra(RETURN_INTENT_ID_FILM, event.id);
        setResult(RESULT_YSZ_OK, intent);
        finish();
    }

    /**
     * Hides the list and shows the empty view with the film-insertion background and prompt text,
     * and with its jump button hidden.
     */
    public void showDefaulPage() {
        mSearchEmptyView.setVisibility(View.VISIBLE);
        layout_ptr_list.setVisibility(View.GONE);
        mSearchEmptyView.setEmptyBackground(R.drawable.bg_attach_ysz_search);
        mSearchEmptyView.setTips("在输入框中输入你想插入的", "影视作品名称吧✪ω✪");
        mSearchEmptyView.hideJumpButton();
    }

    /**
     * Both views are looked up in onCreate; the null check covers calls made before they exist.
     */
    public void showSearchResultEmptyView() {
        if (mSearchEmptyView != null && layout_ptr_list != null) {
            mSearchEmptyView.setVisibility(View.VISIBLE);
            mSearchEmptyView.showEmptyState();
            layout_ptr_list.setVisibility(View.GONE);
        }
    }

    /**
     * Only the film page 1005 opened without search text falls back to the default page.
     * mSearchTxt holds the intent's text and later queries do not update it, so the outcome
     * depends on how the page was opened.
     */
    public void showSearchResultExceptionView() {
        switch (mPageType) {
            case 1005:
                if (StringUtils.isEmpty(mSearchTxt)) {
                    showDefaulPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reverses showSearchResultEmptyView by hiding the empty view and showing the list again.
     */
    public void showSearchResultListView() {
        if(mSearchEmptyView != null && layout_ptr_list != null) {
            mSearchEmptyView.setVisibility(View.GONE);
            layout_ptr_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the topic list from the config key default_attach_topic, falling back to the built-in
     * string, and makes one item per "|"-separated name. For example "a|b|c" gives three items
     * named a, b and c. A value with no "|", even a single topic, gives an empty list.
     */
    public ArrayList<SearchItemBean> getDefaultTopicList() {
        String json = StatisticsReporter.getConfig("default_attach_topic", "片寄凉太|新垣结衣|米仓凉子|永野芽郁|千叶雄大|今天开始胁迫你|重要证人侦探|单恋|民众之敌|监狱的公主大人");
        ArrayList<SearchItemBean> list = new ArrayList<SearchItemBean>();
        if (!StringUtils.isEmpty(json) && json.contains("|")) {
            // split takes a regex, so the pipe must be escaped; an empty segment between two pipes
            // becomes an item with an empty name, while String.split drops trailing empty
            // segments.
            String[] topics = json.split("\\|");
            for (int i = 0; i < topics.length; i++) {
                SearchItemBean bean = new SearchItemBean();
                bean.name = topics[i];
                list.add(bean);
            }
        }
        return list;
    }
}
