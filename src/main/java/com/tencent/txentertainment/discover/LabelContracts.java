/*
 * Declares MVP contracts for two list screens. Each pairs a view interface with the presenter
 * interface it is bound to through BaseView's type argument. The paged-list presenter is asked for
 * data by offset and count. The label-list presenter is told which label, focused index and page
 * were selected.
 */
package com.tencent.txentertainment.discover;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.mvp.view.BaseView;
import com.tencent.txentertainment.bean.LabelInfoBean;

/**
 * 列表页业务流程对应的契约模式
 *
 */

public class LabelContracts {

    /**
     * 分页列表对应的View
     */
    public interface PagedView<T> extends BaseView<PageRequestListener> {

        void showData(T data, boolean append);

        void showEmptyView();

        void showNoNetworkView();

        void showSeverErrorView();
    }

    /**
     * 分页列表对应的Presenter
     */
    public interface PageRequestListener extends Presenter {

        void onPageRequested(int offset, int count);
    }

    /**
     * 标签列表对应的View
     */
    public interface LabelView<T> extends BaseView<LabelSelectListener> {

        void showData(T data);

        void showEmptyView();

        void showSeverErrorView();
    }

    /**
     * 标签列表对应的Presenter
     */
    public interface LabelSelectListener extends Presenter {

        void onLabelSelected(LabelInfoBean label, int focusedIndex, int page);
    }
}
