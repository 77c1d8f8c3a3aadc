/*
 * Hosts a SearchListFragment that lists the full results for one search section, opened through
 * actionStart with a title, search text and request type. onCreate reads these extras and passes
 * the search text and request type to the fragment in its argument bundle. It also turns
 * pull-to-refresh off and wires a SearchListPresenter to the fragment before adding it. The title
 * and request type decide which page name getPageName returns and which exposure report onResume
 * sends.
 */
package com.tencent.txentertainment.searchpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

public class SearchMoreActivity extends BaseActivity {
    private String mSearchCxt;
    private int mReqType;
    /**
     * 1004 is used when the launching intent carries no content type, which is the case for the
     * four-argument actionStart.
     */
    private int mYszContentType = 1004;
    private String mTitle;
    private SearchListPresenter mPresenter;
    private SearchListFragment mYszListFragment;
    private CustomActionBar mActionBar;

    public static void actionStart(Context context, String title, String searchCxt, int reqtype ) {
        Intent intent = new Intent(context, SearchMoreActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("searchCxt", searchCxt);
        intent.putExtra("reqType", reqtype);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String title, String searchCxt, int reqtype, int yszContentType) {
        Intent intent = new Intent(context, SearchMoreActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("searchCxt", searchCxt);
        intent.putExtra("reqType", reqtype);
        intent.putExtra("title", title);
        intent.putExtra("yszContentType", yszContentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_include_fagment_container);
        mActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        if (getIntent() != null) {
            mSearchCxt = getIntent().getStringExtra("searchCxt");
            mReqType = getIntent().getIntExtra("reqType", 0);
            mTitle = getIntent().getStringExtra("title");
            mActionBar.setTitle(mTitle);
            mYszContentType = getIntent().getIntExtra("yszContentType", 1004);
        }

        // These are the keys SearchListFragment.onCreate reads; its presenter receives the same
        // text and type.
        Bundle bundle=new Bundle();
        bundle.putString("searchCxt",mSearchCxt);
        bundle.putInt("searchType",mReqType);

        // No FromTypeBean is passed, so the fragment reports its page id as 37.
        mYszListFragment = SearchListFragment.newInstance(mYszContentType, null, bundle);

        mYszListFragment.setEnableRefresh(false);
        mPresenter = new SearchListPresenter(mYszListFragment, mSearchCxt, mReqType);
        // The presenter is attached before the transaction is committed, so it is already set when
        // the fragment's onInitView asks for the first page.
        mYszListFragment.setPresenter(mPresenter);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_ptr_list, mYszListFragment).commit();
    }

    @Override
    protected String getPageName() {
        String pageName ="";
        // The five section titles take precedence: a title of 影视剧 gives expose_page_34 even when
        // mReqType is 3. Otherwise request type 3 or 4, or content type 2, gives expose_page_35,
        // and anything else returns an empty name.
        if (isSearchInnerPage())
        {
            pageName = "expose_page_34";
        }else if (isSearchInnerInnerPage())
        {
            pageName = "expose_page_35";
        }
        LogUtil.debug("SearchMoreActivity", "getPageName|pageName: "+ pageName);
        return pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title matches are checked first and send a first-level report. Only when the title
        // matches none of them does request type 3 or 4 send a second-level report; otherwise
        // nothing is sent.
        if("相关影人".equals(mTitle))
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerPage: 15");
            ReportHelper.reportSearchTabFirst(15);
        }else  if("相关标签".equals(mTitle))
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerPage: 16");
            ReportHelper.reportSearchTabFirst(16);
        }else  if("影视剧".equals(mTitle))
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerPage: 17");
            ReportHelper.reportSearchTabFirst(17);
        }else  if("万事屋".equals(mTitle))
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerPage: 19");
            ReportHelper.reportSearchTabFirst(19);
        }else  if("资讯".equals(mTitle))
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerPage: 18");
            ReportHelper.reportSearchTabFirst(18);
        }else if (mReqType == 3)//相关影人影视剧
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerInnerPage: 15");
            ReportHelper.reportSearchTabSecond(15);
        }else if (mReqType == 4)//相关标签影视剧
        {
            LogUtil.debug("SearchMoreActivity", "onResume|exposeSearchInnerInnerPage: 16");
            ReportHelper.reportSearchTabSecond(16);
        }
    }

    public boolean isSearchInnerPage()
    {
        return "相关影人".equals(mTitle) ||"相关标签".equals(mTitle) ||"影视剧".equals(mTitle)||"万事屋".equals(mTitle)||"资讯".equals(mTitle);
    }

    public boolean isSearchInnerInnerPage()
    {
        // getPageName consults this only after isSearchInnerPage returns false.
        return mReqType == 3 || mReqType == 4 || mYszContentType == 2;
    }
}
