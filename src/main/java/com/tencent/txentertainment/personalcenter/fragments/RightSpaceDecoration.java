/*
 * Item decoration that reserves a fixed gap to the right of every RecyclerView item; only the
 * right offset is set, from the constructor value.
 */
package com.tencent.txentertainment.personalcenter.fragments;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightSpaceDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public RightSpaceDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
