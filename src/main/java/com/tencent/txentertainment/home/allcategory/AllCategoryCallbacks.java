/*
 * Declares the view contracts the presenter drives: a tag view for module tags and content, a list
 * view for items, and the presenter type.
 */
package com.tencent.txentertainment.home.allcategory;

import com.tencent.mvp.presenter.Presenter;

public class AllCategoryCallbacks {
    public interface TagView<T> {
        void showTag(T tags);
        void showTagFail();

        void showTagContent(T response);

        void showNativeTagContent();
    }

    public interface ListView2<T> {
        void showList(T details);
        void showListFail();
    }
    public interface ViewCallback extends Presenter {

    }
}
