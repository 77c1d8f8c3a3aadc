/*
 * Generic single-result database callback, plus an untyped success and failure pair for batch
 * work.
 */
package com.tencent.db;

public interface DatabaseCallback<T> {
    void onResult(QueryResult<T> result);

    interface BatchCallback {
        void onSuccess(Object data);

        void onFailure(Object error);
    }
}
