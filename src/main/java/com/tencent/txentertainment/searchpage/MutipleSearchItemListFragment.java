/*
 * Adapts the generic search list fragment to the activity above: it passes list, empty and error
 * states on to the activity and hides its keyboard. The page type arrives in the arguments under
 * "yszContentType", and the activity's tags under "tags" mark already chosen names in the adapter.
 * When a topic page finds nothing, the typed text itself is offered as the only candidate.
 */
package com.tencent.txentertainment.searchpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.SearchItemBean;

import java.util.ArrayList;

/**
 * Function: 影视综全面板
 */
public class MutipleSearchItemListFragment extends SearchListFragment {

    private static final String TAG = MutipleSearchItemListFragment.class.getSimpleName();

    /**
     * A null bundle is replaced with an empty one, so the page type can always be stored.
     */
    public static MutipleSearchItemListFragment newInstance(int moduleId, Bundle bundle) {
        MutipleSearchItemListFragment fragment = new MutipleSearchItemListFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("yszContentType", moduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MutipleSearchItemListActivity mMutipleSearchItemListActivity;
    private ArrayList<String> tags;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reference stays null under any other host. showViews and showExceptionView check for
        // that, but the scroll listener and showEmptyView use the reference without a check.
        if(getActivity() instanceof MutipleSearchItemListActivity) {
            mMutipleSearchItemListActivity = (MutipleSearchItemListActivity) getActivity();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list.
                if(RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    mMutipleSearchItemListActivity.mSearchBarView.hideKeyboard();
                }
            }
        });
        // "tags" is present only when the activity added it (page 1001 with search type 6);
        // otherwise null is passed to setSelectedNames as it is.
        tags = (ArrayList<String>) getArguments().getSerializable("tags");
        LogUtil.debug(TAG, "onInitView|tags: "+tags);
        mAdapter.setSelectedNames(tags);
    }

    /**
     * 话题页面无结果时，以输入文本作为候选话题
     */
    @Override
    public void showEmptyView() {
        String tagName = mMutipleSearchItemListActivity.mSearchBarView.getCurrentText();
        // On topic page 1001 with text typed, e.g. "abc", the list is cleared and a single item
        // named "abc" is shown instead of the empty view.
        if(!StringUtils.isEmpty(tagName) && mYszContentType == 1001) {
            ArrayList<SearchItemBean> list = new ArrayList<>();
            SearchItemBean bean = new SearchItemBean();
            bean.name = tagName;
            list.add(bean);
            clearListData();
            mAdapter.appendItems(list);
        } else {
            super.showEmptyView();
            mMutipleSearchItemListActivity.showSearchResultEmptyView();
            mMutipleSearchItemListActivity.mSearchBarView.hideKeyboard();
        }
    }

    @Override
    public void showViews(ArrayList list, int offset, boolean isLoadMore) {
        super.showViews(list, offset, isLoadMore);
        if(mMutipleSearchItemListActivity != null) {
            mMutipleSearchItemListActivity.showSearchResultListView();
            mMutipleSearchItemListActivity.mSearchBarView.hideKeyboard();
        }
    }

    @Override
    public void showExceptionView() {
        super.showExceptionView();
        if(mMutipleSearchItemListActivity != null) {
            mMutipleSearchItemListActivity.showSearchResultExceptionView();
            mMutipleSearchItemListActivity.mSearchBarView.hideKeyboard();
        }
    }

    /**
     * Resets the items and the paging counters so the next load starts at offset 0; before the
     * adapter exists it does nothing.
     */
    public void clearListData() {
        if(mAdapter != null) {
            mAdapter.clearItems();
            setTotalCnt(0);
            setOffset(0);
        }
    }
}
