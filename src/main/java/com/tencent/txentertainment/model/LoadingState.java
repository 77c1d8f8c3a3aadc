/*
 * Wraps one boxed Boolean loading flag. The constructor replaces the false default, even with
 * null.
 */
package com.tencent.txentertainment.model;

public class LoadingState {
    public LoadingState(Boolean isloading) {
        isLoading = isloading;
    }

    public Boolean isLoading = false;
}
