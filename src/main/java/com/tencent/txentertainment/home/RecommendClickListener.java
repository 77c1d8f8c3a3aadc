/*
 * Callback for card clicks, given the clicked view and its FilmDynamicsInfoBean by
 * RecommendClickAction.
 */
package com.tencent.txentertainment.home;

import android.view.View;

import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;

/**
 * RecommendFragment 的卡片点击：交出被点的推荐影片。
 */
public interface RecommendClickListener {
    void onItemClick(View view, FilmDynamicsInfoBean info);
}
