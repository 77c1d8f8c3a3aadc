/*
 * Shows a paged list of question entries for one item id, with a header holding the user's own
 * entries above them. onInitView reads the id and title from the launching intent, shows the
 * action bar's loading state and requests the first 10 entries from offset 0. loadMore asks for
 * the next 10 from the current offset. Both requests report to the same callback, which treats
 * offset 0 as a refresh that clears the list and fills the header, and any other offset as a
 * load-more that appends after a 500 ms delay. The offset and total count are kept by the base
 * class and shared by both paths.
 */
package com.tencent.txentertainment.contentdetail.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ContentHouseMoreDataBean;
import com.tencent.txentertainment.contentdetail.ContentCallbacks;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentHouseMoreActivity extends PtrListActivity {

    private static final String INTENT_NAME_TM_ID = "INTENT_NAME_TM_ID";
    private static final String INTENT_NAME_TM_TITLE = "INTENT_NAME_TM_TITLE";

    private CustomActionBar mCustomActionBar;
    private String itemId;
    private ContentHouseMoreModel mContentHouseMoreModel;
    private ContentHouseMoreAdapter mContentHouseMoreAdapter;
    private ContentHouseMoreHeader mContentHouseMoreHeader;
    private Handler mHandler = new Handler();

    /**
     * The slide animation is set right after startActivity, the point at which Android applies it
     * to this transition; the id and title travel as extras that onInitView reads back.
     */
    public static void actionStart(Activity context, String itemId, String title) {
        Intent intent = new Intent(context, ContentHouseMoreActivity.class);
        intent.putExtra(INTENT_NAME_TM_ID, itemId);
        intent.putExtra(INTENT_NAME_TM_TITLE, title);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_content_house_more;
    }

    @Override
    protected void onInitView() {
        mContentHouseMoreModel = new ContentHouseMoreModel();
        itemId = getIntent().getStringExtra(INTENT_NAME_TM_ID);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mCustomActionBar.showLoading();
        mCustomActionBar.setTitle(getIntent().getStringExtra(INTENT_NAME_TM_TITLE));
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        // Runs only after the action bar is set up, because the callback hides its loading state
        // when the first response arrives.
        updateData();
    }

    /**
     * Resetting the offset to 0 first is what makes the callback treat the response as a refresh
     * rather than a load-more.
     */
    private void updateData() {
        setOffset(0);
        setTotalCnt(0);
        mContentHouseMoreModel.requestHouseMore(itemId, 0, 10, mIHouseMoreDataListener);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_none_tips;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void loadMore() {
        // Continues from the offset built up by earlier pages; after a first page of 10 entries
        // this asks for entries 10 onward.
        mContentHouseMoreModel.requestHouseMore(itemId, getOffset(), 10, mIHouseMoreDataListener);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    /**
     * onSuccess uses both the adapter and the header kept here, so this must have run before any
     * response is handled.
     */
    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList items) {
        mContentHouseMoreAdapter = new ContentHouseMoreAdapter(context);
        mContentHouseMoreHeader = new ContentHouseMoreHeader(this);
        mContentHouseMoreAdapter.setHeader(mContentHouseMoreHeader);
        return mContentHouseMoreAdapter;
    }

    @Override
    protected void setPtrFrameHide() {
        // Disabled as well as hidden, so the gone frame does not react to pull gestures.
        mPtrFrame.setVisibility(View.GONE);
        mPtrFrame.setEnabled(false);
    }

    @Override
    protected void setPtrFrameShow() {
        mPtrFrame.setVisibility(View.VISIBLE);
        mPtrFrame.setEnabled(true);
    }

    @Override
    public void onRetryBtnClick(View view) {

    }

    /**
     * Called by the model for both first-page and later requests; whichever path runs, the page
     * ends in onLoadCompleted.
     */
    private ContentCallbacks.HouseMoreCallback mIHouseMoreDataListener = new ContentCallbacks.HouseMoreCallback() {
        @Override
        public void onSuccess(final ContentHouseMoreDataBean data) {
            mCustomActionBar.hideLoading();
            // The total is taken from every response, so the response is expected to carry
            // base_res and its db_param.
            setTotalCnt(data.base_res.db_param.total);
            // Example: a first page of 10 entries sets the offset to 10; a later page of 7 then
            // goes to the else branch and raises it to 17.
            if (getOffset() == 0) {
                //refresh
                mContentHouseMoreAdapter.clearItems();
                // A null or empty own list makes the header hide its section.
                mContentHouseMoreHeader.setData(data.myqa_list);
                if (data.qa_list != null) {
                    setOffset(data.qa_list.size());
                    mContentHouseMoreAdapter.appendItems(data.qa_list);
                }
                // Every page calls onLoadCompleted, including a null or empty list.
                onLoadCompleted(false);
            } else {
                //load more
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (data.qa_list != null) {
                            // A null list leaves the offset as it was, so the next loadMore asks
                            // for the same range again.
                            addOffset(data.qa_list.size());
                            mContentHouseMoreAdapter.appendItems(data.qa_list);
                        }
                        onLoadCompleted(false);
                    }
                }, 500L);
            }
        }

        @Override
        public void onError() {
            // The offset is not touched on failure, so a later loadMore repeats the same request;
            // true tells the base class this load ended in an error.
            mCustomActionBar.hideLoading();
            onLoadCompleted(true);
        }
    };
}
