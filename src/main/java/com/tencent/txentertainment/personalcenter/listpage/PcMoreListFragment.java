/*
 * Shows one personal-center list whose pages come from a presenter, PAGE_LIMIT items at a time.
 * onCreate reads the content type, column count, an optional preloaded list, the user id and the
 * fromMine flag from the arguments; onInitView shows the preloaded list or requests offset 0.
 * loadMore asks for the next page at the current offset, and the presenter answers through the
 * PcListView callbacks, where showViews decides between replacing and appending. mAdapter is
 * created in createGridAdapter, and showViews, showExceptionView and the delete callbacks use it
 * without a null check.
 */
package com.tencent.txentertainment.personalcenter.listpage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.uicomponent.ToggleFirstDividerDecoration;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心公用列表Fragment
 */
public class PcMoreListFragment extends PtrGridFragment implements ListContract.PcListView {
	/**
	 * Page size used for every loadPage call.
	 */
	private int PAGE_LIMIT = 10;
	private int mContentType;				//数据类型 0:分享记录，1:影视综，2:清单,3:个人问题,4:个人回答,5:我关注的问题,6:我的头条关注,7:我关注的榜单
	private int mSpanCount;					//一行几列
	private ArrayList mInitialDatas;
	private String mSearchTxt;				//搜索内容
	private int mSearchType;				//搜索类型
	/**
	 * True until a load completes; onLoadCompleted clears it, and loadMore sets it again only at
	 * offset 0, so showViews replaces rather than appends that page.
	 */
	private boolean isRefresh = true;
	private ListContract.PcListPresenter mPresenter;
	protected PcMoreListAdapter mAdapter;
	/**
	 * A null args becomes a fresh Bundle, and contentType is written into it, overwriting any
	 * value already under that key.
	 */
	public static PcMoreListFragment newInstance(int contentType,Bundle args){
		PcMoreListFragment contentFragment = new PcMoreListFragment();

		if(args == null){
			args = new Bundle();
		}
		args.putInt("contentType", contentType);
		contentFragment.setArguments(args);
		return contentFragment;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			// fromType is taken only when it is a FromTypeBean; otherwise mFromType stays null and
			// the adapter reports clicks with null.
			if(getArguments().getSerializable("fromType")!=null&&getArguments().getSerializable("fromType") instanceof FromTypeBean){
				mFromType = (FromTypeBean) getArguments().getSerializable("fromType");
			}
			mContentType = getArguments().getInt("contentType");
			// Defaults to one column when spanCount is absent.
			mSpanCount = getArguments().getInt("spanCount", 1);
			if(getArguments().getSerializable("dataList")!=null){
				mInitialDatas =(ArrayList) getArguments().getSerializable("dataList");
			}
			mSearchTxt =getArguments().getString("searchCxt") ;
			mSearchType = getArguments().getInt("searchType");
			mUserId = getArguments().getString("userId");
			mFromMine = getArguments().getBoolean("fromMine",false);
		}
	}

	@Override
	protected void onFragmentArgument(Bundle bundle) {

	}

	@Override
	protected void onInitView() {
		// A preloaded list goes through showViews: the offset is still 0 and isRefresh is still
		// true, so it replaces the items and sets the offset to the list size. With neither a
		// preloaded list nor a presenter, nothing loads.
		if(mInitialDatas != null){
			showViews(mInitialDatas,mInitialDatas.size(),false);
		}else {
			if(mPresenter != null){
				mPresenter.loadPage(0,PAGE_LIMIT);
			}
		}

	}

	protected FromTypeBean mFromType;
	@Override
	public void onRetryBtnClick(View view) {
		if(mPresenter != null){
			mPresenter.loadPage(0,PAGE_LIMIT);
		}
	}

	@Override
	public PageListAdapter createGridAdapter(Context context, ArrayList data) {
		// The presenter must already be set here, or the adapter keeps null and ignores delete
		// confirmations.
		mAdapter = new PcMoreListAdapter(context, mSpanCount,mContentType,mFromType,mSearchTxt,mSearchType);
		mAdapter.setPresenter(mPresenter);
		mAdapter.setUserId(mUserId);
		mAdapter.setFromMine(mFromMine);
		return mAdapter;
	}

	@Override
	public int getSpanCount() {
		return mSpanCount;
	}

	@Override
	protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
		RecyclerView.ItemDecoration mItemDecoration;
		// Types 0, 1, 3 and 4 get the same thin #EEEEEE line divider, inset at the start; types 2
		// and 7, type 5 and type 6 each get a ToggleFirstDividerDecoration with their own spacing.
		// No branch draws a divider after the last item.
		switch (mContentType){
			case 0://0:分享记录
				LinearDividerDecoration decoration = new LinearDividerDecoration(0,1,0,0,0);
				decoration.setDividerColor(Color.parseColor("#EEEEEE"));
				decoration.setStartInset(13.46F);
				decoration.setDrawLastDivider(false);
				mItemDecoration = decoration;
				break;
			case 2:
			case 7:
				mItemDecoration = new ToggleFirstDividerDecoration(2,7.7F,14.42F,19.23F,14.42F);
			    ((ToggleFirstDividerDecoration) mItemDecoration).setDrawLastDivider(false);
				break;
			case 5:
				mItemDecoration = new ToggleFirstDividerDecoration(1,9.62F,9.62F,14.42F,0);

				((ToggleFirstDividerDecoration) mItemDecoration).setDrawLastDivider(false);
				break;
			case 6:
				mItemDecoration = new ToggleFirstDividerDecoration(1,9.62F,9.62F,14.42F,14.42F);

				((ToggleFirstDividerDecoration) mItemDecoration).setDrawLastDivider(false);
				break;
			default:
				mItemDecoration = new LinearDividerDecoration(0,1,0,0,0);
				((LinearDividerDecoration) mItemDecoration).setDividerColor(Color.parseColor("#EEEEEE"));
				((LinearDividerDecoration) mItemDecoration).setStartInset(13.46F);
				((LinearDividerDecoration) mItemDecoration).setDrawLastDivider(false);
				break;
		}

		ArrayList<RecyclerView.ItemDecoration> mItemDecorationList = new ArrayList<>();
		mItemDecorationList.add(mItemDecoration);
		return mItemDecorationList;
	}

	public void setPresenter(ListContract.PcListPresenter presenter){
		mPresenter = presenter;
	}

	@Override
	protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
		return null;
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	public void showExceptionView() {
		// Ends the load with the network-error flag set.
		mAdapter.setMinCount(0);
		onLoadCompleted(true);
	}

	@Override
	public void deleteQuestionOk(String questionId) {
		mAdapter.removeQuestion(questionId);
	}

	private String mUserId;


	private Boolean mFromMine = false;
	@Override
	public void deleteAnswerOk(String answerId) {
		mAdapter.removeAnswer(answerId);
	}

	@Override
	protected void onLoadCompleted(boolean isNetworkError) {
		// Clearing isRefresh before the base runs makes the next page append unless loadMore sees
		// offset 0 again.
		isRefresh = false;
		super.onLoadCompleted(isNetworkError);
	}

	/**
	 * Example: a first page of 10 with totalcount 25 arrives at offset 0, so the items are
	 * cleared, isRefresh is still true, setItems runs and the offset becomes 10; the next page at
	 * offset 10 is appended and its size is added. A totalcount of 0 falls back to the list size.
	 * A null list only refreshes the adapter and never calls onLoadCompleted.
	 */
	@Override
	public void showViews(ArrayList list, int totalcount, boolean isRefresh) {
		mAdapter.setMinCount(0);
		if(list == null){
			mAdapter.notifyDataSetChanged();
		}else {
			if (getOffset() == 0) {
				mAdapter.clearItems();
			}
			if (isRefresh || this.isRefresh) {
				mAdapter.setItems(list);
				setOffset(list == null ? 0 : list.size());
			} else if (list != null) {
				mAdapter.appendItems(list);
				addOffset(list.size());
			}

			setTotalCnt(totalcount == 0 ? list.size() : totalcount);
			onLoadCompleted(false);
		}
	}

	@Override
	public void showEmptyView() {
		// Unlike the other callbacks, this one returns early when the adapter is not built yet;
		// otherwise it clears the rows and sets the total count to 0 through the base's mLoadInfo.
		if (mAdapter == null) return;
		mAdapter.setMinCount(0);
		mAdapter.clearItems();
		mLoadInfo.setTotalCount(0);
		onLoadCompleted(false);
	}

	@Override
	protected int getNoMoreDataFooterTips() {
		return R.string.finish_none_tips;
	}

	@Override
	protected void loadMore(){
		if(mPresenter != null){
			// Offset 0 means this request starts over, so its result replaces the list instead of
			// being appended.
			if(this.getOffset() == 0){
				isRefresh = true;
			}else {
				isRefresh = false;
			}
			mPresenter.loadPage(getOffset(),PAGE_LIMIT);
		}
	}

	@Override
	public void setEnableRefresh(boolean isRefresh) {
		mEnableRefresh = isRefresh;
	}

	private boolean mEnableRefresh = true;

	@Override
	protected boolean canRefresh(){
		// Pull-to-refresh needs both the base class's permission and mEnableRefresh, which
		// setEnableRefresh sets.
		return super.canRefresh()&&mEnableRefresh;
	}
}
