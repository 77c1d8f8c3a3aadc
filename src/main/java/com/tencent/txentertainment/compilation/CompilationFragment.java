/*
 * Loads sets page by page, PAGE_LIMIT at a time, and shows them two per row. onInitView and a
 * retry call initData, which resets the offset to 0 and calls addData; loadMore calls addData at
 * the current offset. addData sends a request through EveSetListMessager with the offset and
 * limit. Its listener passes the response to handleResponseData, which stores the total, clears or
 * appends rows through handleAddData, advances the offset and ends the load. The offset held by
 * the base fragment is the state shared by these steps.
 */
package com.tencent.txentertainment.compilation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.net.RequestError;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.CompilationInfoBean;
import com.tencent.txentertainment.bean.CompilationListItemBean;
import com.tencent.txentertainment.resolver.response.GetEveSetListResponse;
import com.tencent.txentertainment.resolver.yszresolver.EveSetListMessager;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompilationFragment extends PtrListFragment {
    /**
     * One messager instance serves every page request, and the offset and limit are passed on each
     * call.
     */
    private EveSetListMessager getEveSetListResolver = new EveSetListMessager();
    private static final int PAGE_LIMIT = 10;

    @Override
    protected String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_compilation_list,container,false);
        initView(view);
        return view;
    }

    @Override
    public void onRetryBtnClick(View v) { // 从网络异常界面点击重试执行的操作
        // The offset restarts at 0, so a retry reloads from the first page rather than from the
        // page that failed.
        initData();
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {
    }

    @Override
    protected void onInitView() {
        LinearDividerDecoration itemDecoration = new LinearDividerDecoration(0, 0.0F, 0.0F, 0.0F, 0.0F);
        itemDecoration.setDividerColor(Color.parseColor("#ffffff"));
        mRecyclerView.addItemDecoration(itemDecoration);
        initData();
        ReportHelper.reportExposePageWithId("1061505645963883686");
    }

    private void initData(){
        // Offset 0 marks a fresh load: handleResponseData then stores the total and clears the old
        // rows.
        setOffset(0);
        addData();
    }

    private void addData(){
        // The response is handled only when isLocal is true. Every other outcome, errors included,
        // ends the load with onLoadCompleted(true) and changes neither the rows nor the offset.
        getEveSetListResolver.sendRequest(new MessageListener() {
            @Override
            public void onResponse(JsonMessageRequest request, Object isLocal, Object message) {
                if((Boolean)isLocal){
                    GetEveSetListResponse response = (GetEveSetListResponse)message;
                    handleResponseData(response);
                }else{
                    onLoadCompleted(true);
                }
            }
            @Override
            public void onError(JsonMessageRequest request, RequestError error) {
                onLoadCompleted(true);
            }
        },getOffset(), PAGE_LIMIT);
    }

    private void handleResponseData(GetEveSetListResponse response) {
        // If any part of the response is missing, the page ends with onLoadCompleted(true) and the
        // items, offset and total stay as they were.
        if( response == null || response.sheet_list == null || response.base_res == null || response.base_res.db_param == null){
            onLoadCompleted(true);
            return;
        }
        // The total is taken only from the first page, so later pages cannot change it.
        if(getOffset() == 0){
            setTotalCnt(response.base_res.db_param.total);
        }
        if(response.base_res.db_param.total != 0) {
            // Clearing only at offset 0 makes a reload replace the rows, while loadMore appends to
            // them.
            if (getOffset() == 0) {
                mListViewAdapter.clearItems();
            }
            handleAddData(response.sheet_list);
            // The offset advances by sheets, not rows: 10 sheets become 5 rows but still move the
            // offset from 0 to 10. This matches the positions that handleAddData assigns.
            addOffset(response.sheet_list.size());
        }else {
            // When the total is 0, the list is emptied and the offset does not move.
            mListViewAdapter.clearItems();
            addOffset(0);
        }
        onLoadCompleted(false);
    }

    private void handleAddData(List<SheetInfo> sheet_list) {
        if(sheet_list != null) {
            List<CompilationListItemBean> datas = new ArrayList<>();
            // Packs the sheets two to a row. For example, offset 10 with 5 sheets gives rows with
            // positions (10,11), (12,13) and (14, none), so an odd count leaves the last row's
            // secondBean null.
            for (int i = 0; i < sheet_list.size(); i+=2) {
                CompilationListItemBean compilationListItemBean = new CompilationListItemBean();
                if(i < sheet_list.size()){
                    CompilationInfoBean firstDetailInfoBean = new CompilationInfoBean(sheet_list.get(i));
                    // getOffset() still holds the value from before this page, because addOffset
                    // runs after this method; the position is therefore the sheet's index in the
                    // whole list.
                    firstDetailInfoBean.position = getOffset() + i;
                    compilationListItemBean.firstBean = firstDetailInfoBean;
                }
                if(i+1 < sheet_list.size()){
                    CompilationInfoBean secondDetailInfoBean = new CompilationInfoBean(sheet_list.get(i+1));
                    secondDetailInfoBean.position = getOffset() + i + 1;
                    compilationListItemBean.secondBean = secondDetailInfoBean;
                }
                datas.add(compilationListItemBean);
            }
            mListViewAdapter.appendItems(datas);
        }
    }

    @Override
    protected int getNoMoreDataFooterTips(){
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Requests from the current offset, which handleResponseData advanced after the previous
        // page.
        addData();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected LoadMoreAdapter createListViewAdapter(Context context, ArrayList onItemClickListeners) {
        // The adapter handles clicks itself through CompilationGridItem, which is why
        // getOnItemClickListener returns null.
        return new CompilationListAdapter(getActivity());
    }
}
