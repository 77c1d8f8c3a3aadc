/*
 * Click listener for a recommendation card that forwards the card's FilmDynamicsInfoBean to the
 * fragment's current RecommendClickListener.
 */
package com.tencent.txentertainment.home;

import android.view.View;

import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;

/**
 * 卡片的点击处理：转给 RecommendFragment 当时设置的 RecommendClickListener。
 */
public class RecommendClickAction implements View.OnClickListener {
    private final RecommendFragment fragment;
    private final FilmDynamicsInfoBean info;

    public RecommendClickAction(RecommendFragment fragment, FilmDynamicsInfoBean info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not at construction, so one set or cleared later
        // still takes effect; when it is null the click does nothing.
        if (fragment.mOnItemClickListener != null) {
            fragment.mOnItemClickListener.onItemClick(v, info);
        }
    }
}
