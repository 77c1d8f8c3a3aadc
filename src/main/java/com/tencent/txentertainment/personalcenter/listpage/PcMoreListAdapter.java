/*
 * Turns one content type's items into rows: onCreateItemViewHolder picks a holder class from the
 * type fixed at construction, and onBindItem casts the item at that position, fills the view and
 * registers a click listener that reports the item's id and title with the source FromTypeBean.
 * For types 3 and 4 it also shows a delete icon to the owner and, after a confirm dialog, asks the
 * presenter to delete. The fragment's deleteQuestionOk and deleteAnswerOk callbacks then call
 * removeQuestion or removeAnswer, which drop the item, show a toast and post an EventBus event.
 */
package com.tencent.txentertainment.personalcenter.listpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.model.NameHolder;
import com.tencent.txentertainment.model.TitleHolder;
import com.tencent.txentertainment.personalcenter.ShareResViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.ArticleViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.FollowQuestionViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyAnswerViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyQuestionViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.SheetViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.TiaoMuViewHolder;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.CommomTiaoMuItemListView;
import com.tencent.txentertainment.widgetview.CommonArticleItemView;
import com.tencent.txentertainment.widgetview.PcFollowQuestionListItemView;
import com.tencent.txentertainment.widgetview.PcMyAnswerListItemView;
import com.tencent.txentertainment.widgetview.PcMyQuestionListItemView;
import com.tencent.txentertainment.widgetview.SheetGridItemView;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DialogUtils;
import com.tencent.view.PageListAdapter;

import java.util.ArrayList;

public class PcMoreListAdapter extends PageListAdapter{

	/**
	 * Null until setPresenter is called; delete confirmations do nothing while it is null.
	 */
	private ListContract.PcListPresenter mPresenter;
	private int mContentType;
	protected FromTypeBean mFromType;

	public PcMoreListAdapter(Context context, int spanCount,int type,FromTypeBean fromType,String searchTxt,int searchType) {
		super(context, spanCount);
		mContentType = type;
		mFromType = fromType;
	}

	@Override
	public boolean isSpecialPosition(int position) {
		return false;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int initialOffset) {
		RecyclerView.ViewHolder viewHolder = null;
		// Types 2 and 7 share the sheet grid view; a type outside 0 to 7 returns null.
		switch (mContentType){
			case 0://0:分享记录
				viewHolder = new ShareResViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pc_recent, parent, false));
				break;
			case 1://1:影视综
				viewHolder = new TiaoMuViewHolder(new CommomTiaoMuItemListView(context));
				break;
			case 2://2:个人清单
			case 7:
				viewHolder = new SheetViewHolder(new SheetGridItemView(context));
				break;
			case 3:
				viewHolder = new MyQuestionViewHolder(new PcMyQuestionListItemView(context));
				break;
			case 4:
				viewHolder = new MyAnswerViewHolder(new PcMyAnswerListItemView(context));
				break;
			case 5:
				viewHolder = new FollowQuestionViewHolder(new PcFollowQuestionListItemView(context));
				break;
			case 6:
				viewHolder = new ArticleViewHolder(new CommonArticleItemView(context));
				break;
		}
		return viewHolder ;
	}

	/**
	 * Owner id compared with GlobalInfo.mUserId to decide whether delete icons show.
	 */
	private String mUserId = "";
	public void setUserId(String id){
		mUserId=id;
	}
	/**
	 * Boxed Boolean that is unboxed in the delete-icon test, so it must not be set to null.
	 */
	private Boolean mFromMine = false;
	public void setFromMine(Boolean isfrommine){
		mFromMine = isfrommine;
	}

	@Override
	protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList data) {
		// Skips binding when items is empty or the position lies outside it, so the casts below
		// only see real entries.
		if(!items.isEmpty()&&!CollectionUtils.isIndexOutOfBounds(position, items)){
			switch (mContentType){
				case 0://0:分享记录
					// The item is cast without an instanceof check, so type 0 lists must hold
					// ShareUser2ResBean; a click reports the record and then opens the content
					// detail page for its resource id.
					if(holder instanceof ShareResViewHolder){
						final ShareUser2ResBean shareBean = (ShareUser2ResBean)items.get(position);
						((ShareResViewHolder)holder).bindItem(position,items.get(position));
						((ShareResViewHolder)holder).setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
							@Override
							public void onViewClick() {
								ReportEvents.ModuleReport.reportRecordClick(shareBean.getResId(), shareBean.getResTitle(), mFromType);
								ContentDetailActivity.actionStart(context, shareBean.getResId(), 0);
							}
						});

					}
					break;
				case 1://1:影视综
					if(holder instanceof TiaoMuViewHolder){
						// Items of another class bind nothing, leaving a recycled view's previous
						// content in place.
						if(items.get(position)instanceof YszBasicInfoBean){
							final YszBasicInfoBean yszBean = (YszBasicInfoBean)items.get(position);
							((TiaoMuViewHolder)holder).mView.setData(yszBean);
							((TiaoMuViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
								@Override
								public void onPreClick() {
									ReportEvents.ModuleReport.reportClickTiaomu(yszBean.movie_id, yszBean.movie_title, mFromType);
								}
							});
						}
					}
					break;
				case 2://2:个人清单
					// The cast below is unchecked, so type 2 lists must hold YszSheetInfoBean.
					if(holder instanceof SheetViewHolder){
						((SheetViewHolder)holder).mView.setData(items.get(position));
						final YszSheetInfoBean sheetBean = (YszSheetInfoBean)items.get(position);
						((SheetViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
							@Override
							public void onPreClick() {
								ReportEvents.ModuleReport.reportClickList(sheetBean.sheet_id, sheetBean.title, mFromType);
							}
						});
					}
					break;
				case 3:
					if(holder instanceof MyQuestionViewHolder){
						if(items.get(position) instanceof QAInfo){
							// The delete icon below shows only when the list was opened as mine
							// and its user id matches the signed-in user; for example mUserId "42"
							// and GlobalInfo.mUserId 42 give String.valueOf(42) equal to "42", so
							// the icon shows.
							final QAInfo qaInfo = (QAInfo)items.get(position);
							((MyQuestionViewHolder)holder).mView.setData((QAInfo) items.get(position));
							((MyQuestionViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
								@Override
								public void onPreClick() {
									ReportEvents.ModuleReport.reportClickQuestion(qaInfo.id, qaInfo.question, mFromType);
								}
							});
							((MyQuestionViewHolder) holder).mView.setDeleteIconVisible(mFromMine && mUserId.equals(String.valueOf(GlobalInfo.mUserId)));
							// Registered again on every bind so the listener captures this row's
							// current position and item.
							setQuestionDeleteListener(position, qaInfo, ((MyQuestionViewHolder) holder).mView);
						}
					}
					break;
				case 4:
					if(holder instanceof MyAnswerViewHolder){
						if (items.get(position) instanceof QAInfo) {
							final QAInfo qaInfo = (QAInfo) items.get(position);
							((MyAnswerViewHolder) holder).mView.setData(qaInfo);
							((MyAnswerViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
								@Override
								public void onPreClick() {
									ReportEvents.ModuleReport.reportClickAnswer(qaInfo.id, qaInfo.answer, mFromType);
								}
							});
							((MyAnswerViewHolder) holder).mView.setDeleteIconVisible(mFromMine && mUserId.equals(String.valueOf(GlobalInfo.mUserId)));
							// Same owner rule and rebinding as the question case, routed to
							// deleteAnswer.
							setAnswerDeleteListener(position, qaInfo, ((MyAnswerViewHolder) holder).mView);
						}
					}
					break;
				case 5://我的关注中的问题
					if(holder instanceof FollowQuestionViewHolder){
						if (items.get(position) instanceof QAInfo) {
							final QAInfo qaInfo = (QAInfo) items.get(position);
							((FollowQuestionViewHolder) holder).mView.setData(qaInfo);
							((FollowQuestionViewHolder) holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
								@Override
								public void onPreClick() {
									ReportEvents.ModuleReport.reportClickQuestion(qaInfo.id, qaInfo.question, mFromType);
								}
							});
						}
					}
					break;
				case 6://文章
					if(holder instanceof ArticleViewHolder){
						if(items.get(position) instanceof NewsInfoBean){
							final NewsInfoBean newsBean = (NewsInfoBean)items.get(position);
							((ArticleViewHolder)holder).mView.setData(newsBean);
							((ArticleViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
								@Override
								public void onPreClick() {
									ReportEvents.ModuleReport.reportClickNews(newsBean.news_id, newsBean.title, mFromType);
								}
							});
						}
					}
					break;
				// Bound the same way as type 2, with the same unchecked cast to YszSheetInfoBean.
				case 7: // 关注榜单
					if(holder instanceof SheetViewHolder){
						((SheetViewHolder)holder).mView.setData(items.get(position));
						final YszSheetInfoBean sheetBean = (YszSheetInfoBean)items.get(position);
						((SheetViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
							@Override
							public void onPreClick() {
								ReportEvents.ModuleReport.reportClickList(sheetBean.sheet_id, sheetBean.title, mFromType);
							}
						});
					}
					break;
			}
		}
	}
	/**
	 * The confirm dialog attaches to whichever activity is currently resumed. The captured
	 * position can be out of date after earlier removals, so onPositive first checks that the item
	 * is still in items; removeAnswer later finds the row by id, not by position.
	 */
	private void setAnswerDeleteListener(final int position, final QAInfo qaInfo, PcMyAnswerListItemView view){
		view.setDeleteClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showSingleButtonDialog(BaseActivity.getOnResumeActivity(), "确定要删除吗?", new DialogUtils.DialogCallback() {
					@Override
					public void onPositive() {
						if (mPresenter != null && items.contains(qaInfo)) {
							mPresenter.deleteAnswer(position, qaInfo.id);
						}
					}

					@Override
					public void onNegative() {
					}
				});
			}
		});
	}

	/**
	 * Question counterpart of setAnswerDeleteListener, calling deleteQuestion after the same
	 * confirmation and membership check.
	 */
	private void setQuestionDeleteListener(final int position, final QAInfo qaInfo, PcMyQuestionListItemView view){
		view.setDeleteClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showSingleButtonDialog(BaseActivity.getOnResumeActivity(), "确定要删除吗?", new DialogUtils.DialogCallback() {
					@Override
					public void onPositive() {
						if (mPresenter != null && items.contains(qaInfo)) {
							mPresenter.deleteQuestion(position, qaInfo.id);
						}
					}

					@Override
					public void onNegative() {
					}
				});
			}
		});
	}

	@Override
	public int getItemViewType(int position) {
		// -2 marks positions the base class reports as out of range; every data row shares type 0,
		// so the content type alone decides the row view.
		return isOutOfRange(position) ?-2 : 0;
	}


	public void setPresenter(ListContract.PcListPresenter presenter){
		mPresenter = presenter;
	}

   /**
    * Scans for the first QAInfo whose id equals id. Only item 0's class is checked before each
    * element is cast, so the whole list must hold QAInfo with non-null ids. On a match it removes
    * the item, shows a toast and posts a TitleHolder with the id; notifyDataSetChanged runs even
    * when nothing matched.
    */
   public void removeQuestion(String id){
		QAInfo question = null;
	   if(items != null&&items.size()>0&&items.get(0) instanceof QAInfo){
		   for (int i = 0 ; i < items.size();i++){
			   QAInfo questionItem = (QAInfo)items.get(i);
			   if(questionItem.id.equals(id)){
						question = questionItem;
					   break;
			   }
		   }
	   }
		if (question != null){
			items.remove(question);
			Toast.makeText(AppContext.getContext(),"删除成功",Toast.LENGTH_SHORT).show();
			org.greenrobot.eventbus.EventBus.getDefault().post(new TitleHolder(question.id));
		}
		notifyDataSetChanged();
	}

	/**
	 * Mirrors removeQuestion for answers, but posts a NameHolder instead of a TitleHolder.
	 */
	public void removeAnswer(String id){
		QAInfo answer = null;
		if(items != null&&items.size()>0&&items.get(0) instanceof QAInfo){
			for (int i = 0 ; i < items.size();i++){
				QAInfo answerItem = (QAInfo)items.get(i);
				if(answerItem.id.equals(id)){
					answer = answerItem;
					break;
				}
			}
		}
		if (answer != null){
			items.remove(answer);
			Toast.makeText(AppContext.getContext(),"删除成功",Toast.LENGTH_SHORT).show();
			org.greenrobot.eventbus.EventBus.getDefault().post(new NameHolder(answer.id));
		}
		notifyDataSetChanged();
	}

}
