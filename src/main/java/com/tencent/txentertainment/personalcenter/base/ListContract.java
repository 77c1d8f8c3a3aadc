/*
 * Lets a list expose its RecyclerView and accept requests to reload.
 */
package com.tencent.txentertainment.personalcenter.base;

import android.support.v7.widget.RecyclerView;

public interface ListContract {
    interface ListHost {
        void requestUpdate();
        RecyclerView getRecyclerView();
    }
}
