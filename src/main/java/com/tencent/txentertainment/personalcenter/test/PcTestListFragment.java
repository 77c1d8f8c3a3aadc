/*
 * Test list page that fetches sets in pages of PAGE_LIMIT through an EveSetListMessager, starting
 * at the fragment's offset, and shows them two per row under a header. initData and retry restart
 * from offset 0, while loadMore continues from the current offset. Each reply goes through
 * handleResponseData. On the first page it records the total and clears old rows. It then pairs
 * the sets into CompilationListItemBean rows, appends them, and moves the offset by the number of
 * sets received. onLoadCompleted gets true for failed or incomplete replies and false otherwise.
 */
package com.tencent.txentertainment.personalcenter.test;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.CompilationInfoBean;
import com.tencent.txentertainment.bean.CompilationListItemBean;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;
import com.tencent.txentertainment.personalcenter.base.PcBaseListFragment;
import com.tencent.txentertainment.resolver.response.GetEveSetListResponse;
import com.tencent.txentertainment.resolver.yszresolver.EveSetListMessager;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.net.RequestError;

import java.util.ArrayList;
import java.util.List;

public class PcTestListFragment extends PcBaseListFragment {
    /**
     * One messager instance serves every page request, the first page and later ones alike.
     */
    private EveSetListMessager getEveSetListResolver = new EveSetListMessager();

    @Override
    protected void onFragmentArgument(Bundle pArguments) {

    }

    @Override
    public void onRetryBtnClick(View pView) {
        initData();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Number of sets asked for per request; with two sets per row, a full page of 10 adds 5 rows.
     */
    private final static int PAGE_LIMIT = 10;

    private HeaderAdapter mAdapter;
    @Override
    protected void onInitView() {
        LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration(0,0f,0f,0f,0f);
        linearDividerDecoration.setDividerColor(Color.parseColor("#ffffff"));
        mRecyclerView.addItemDecoration(linearDividerDecoration);
        initData();
        //记录曝光打点
        ReportHelper.reportExposePageWithId("1061505645963883686");
    }

    @Override
    protected void initData() {
        // Resetting the offset first makes handleResponseData treat the reply as a first page, so
        // it sets the total and clears earlier rows.
        setOffset(0);
        addData();
    }

    private void addData() {
        // Sends the current offset and PAGE_LIMIT. A false pSuccess and a request error both end
        // the load with onLoadCompleted(true) without touching the list.
        getEveSetListResolver.sendRequest(new MessageListener<JsonMessageRequest, GetEveSetListResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest pJsonMessageRequest, Boolean pSuccess, GetEveSetListResponse pResponseObject) {
                if (pSuccess) {
                    handleResponseData(pResponseObject);
                } else {
                    onLoadCompleted(true);
                }
            }

            @Override
            public void onError(JsonMessageRequest pJsonMessageRequest, RequestError pRequestError) {
                onLoadCompleted(true);
            }
        }, getOffset(), PAGE_LIMIT);
    }

    private void handleResponseData(GetEveSetListResponse mResponseObject) {
        // A response without sheet_list, base_res or db_param completes the load with true, like an error.
        if (mResponseObject != null && mResponseObject.sheet_list != null
                && mResponseObject.base_res != null && mResponseObject.base_res.db_param != null
                ) {
            // The total count is taken only from the first page; later pages leave it as it was
            // set.
            if (getOffset() == 0) {
                setTotalCnt(mResponseObject.base_res.db_param.total);
            }

            if (mResponseObject.base_res.db_param.total != 0) {
                // Clearing only on the first page makes a refresh replace the old rows, while
                // later pages append to them.
                if (getOffset() == 0) {
                    mListViewAdapter.clearItems();
                }

                handleAddData(mResponseObject.sheet_list);
                // handleAddData must run before the offset moves, because it numbers items from
                // the old offset. The offset grows by the number of returned sets.
                addOffset(mResponseObject.sheet_list.size());
            } else {
                // A zero total empties the list whatever the offset is.
                mListViewAdapter.clearItems();

                addOffset(0);
            }
            onLoadCompleted(false);
        } else {
            onLoadCompleted(true);
        }


    }

    /**
     * Pairs sets into rows: index i goes to firstBean and i + 1 to secondBean, and position
     * numbers each set from the current offset. For 5 sets with the offset at 10, the rows hold
     * positions 10 and 11, then 12 and 13, then 14 alone with no secondBean set. A null list adds
     * nothing.
     */
    private void handleAddData(List<SheetInfo> pSheetInfoList) {
        if (pSheetInfoList != null) {
            List<CompilationListItemBean> itemList = new ArrayList<>();
            for (int i = 0; i < pSheetInfoList.size(); i += 2) {
                CompilationListItemBean compilationListItemBean = new CompilationListItemBean();
                if (i < pSheetInfoList.size()) {
                    CompilationInfoBean compilationInfoBean = new CompilationInfoBean(pSheetInfoList.get(i));
                    compilationInfoBean.position = getOffset() + i;
                    compilationListItemBean.firstBean = compilationInfoBean;
                }

                int secondIndex = i + 1;
                if (secondIndex < pSheetInfoList.size()) {
                    CompilationInfoBean compilationInfoBean = new CompilationInfoBean(pSheetInfoList.get(secondIndex));
                    compilationInfoBean.position = getOffset() + secondIndex;
                    compilationListItemBean.secondBean = compilationInfoBean;
                }
                itemList.add(compilationListItemBean);
            }
            mListViewAdapter.appendItems(itemList);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Continues from the offset left by the last reply; it does not reset it.
        addData();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context pContext) {

        return null;
    }

    @Override
    protected HeaderAdapter createCustomPcListViewAdapter(Context pContext, ArrayList pArrayList) {
        // The adapter always gets one header view, which is why PcTestAdapter shifts item
        // positions by one.
        mAdapter = new PcTestAdapter(getActivity());
        View headView = LayoutInflater.from(mContext).inflate(R.layout.list_item_head_hold, null, false);
        mAdapter.addHeaderView(headView);
        return mAdapter;
    }

    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }
}
