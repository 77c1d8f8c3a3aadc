/*
 * DatabaseCallback subtype adding a nested listener with list, item, deleted-id and error
 * callbacks.
 */
package com.tencent.db;

import java.util.List;

public interface QueryCallback<T> extends DatabaseCallback<T> {

    /**
     * 把查询结果交给界面层
     */
    interface ResultListener {
        void onList(List<?> list);

        void onItem(Object item);

        void onDeleted(int id);

        void onError(String message);
    }
}
