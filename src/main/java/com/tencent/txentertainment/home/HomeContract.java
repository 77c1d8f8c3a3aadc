package com.tencent.txentertainment.home;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.mvp.view.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public class HomeContract {

	/**
	 * Marker interfaces that add nothing to BaseView and Presenter.
	 */
	public interface HomeView extends BaseView {

	}

	public interface HomePresenter extends Presenter {

	}
}
