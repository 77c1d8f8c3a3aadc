/*
 * Turns each QueryResult into a JobResult copy and passes it to the abstract overload; the nested
 * Listener is an untyped success and fail pair.
 */
package com.tencent.db;

/**
 * 以JobResult接收结果的DatabaseCallback
 */
public abstract class JobCallback<T> implements DatabaseCallback<T> {

    public interface Listener {
        void onSuccess(Object data);

        void onFail(Object error);
    }

    @Override
    public void onResult(QueryResult<T> result) {
        // The static type JobResult picks the abstract overload, not this method.
        onResult(new JobResult<T>(result));
    }

    public abstract void onResult(JobResult<T> jobResult);
}
