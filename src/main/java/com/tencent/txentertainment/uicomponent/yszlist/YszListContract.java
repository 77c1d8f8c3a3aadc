/*
 * Declares a page loader called with offset and size, and a list view that shows data, an error
 * state or an empty state.
 */
package com.tencent.txentertainment.uicomponent.yszlist;

import java.util.ArrayList;

public interface YszListContract {
    interface LoadListener{
        void onLoad(int offset, int size);
    }

    interface YszListView{
        void showViews(final ArrayList dataList, final int totalCount, final boolean isCache);
        void showExceptionView();
        void showEmptyView();
    }
}
