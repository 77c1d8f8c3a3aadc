/*
 * Pairs a list screen's display callbacks with the paging and deletion requests it sends; the
 * fragment implements the view, and a presenter passed to setPresenter implements the requests.
 */
package com.tencent.txentertainment.personalcenter.listpage;

import java.util.ArrayList;

public class ListContract {
	public interface PcListView{

		void showViews(ArrayList list,int totalcount,boolean isRefresh);

		void showEmptyView();

		void showExceptionView();

		void deleteQuestionOk(String id);

		void deleteAnswerOk(String id);
	}

	interface PcListPresenter{
		void loadPage(int offset,int limit);

		void deleteQuestion(int position,String id);

		void deleteAnswer(int position,String id);
	}
}
