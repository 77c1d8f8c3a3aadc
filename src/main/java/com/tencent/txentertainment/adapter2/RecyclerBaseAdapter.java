/*
 * Empty abstract base over the raw RecyclerView.Adapter type, adding no members of its own.
 */
package com.tencent.txentertainment.adapter2;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter {
}
