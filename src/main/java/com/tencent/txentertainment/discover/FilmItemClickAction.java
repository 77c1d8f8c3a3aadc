/*
 * Ranking click handler: a real film opens its detail page through ReportHelper; placeholder rows
 * are ignored.
 */
package com.tencent.txentertainment.discover;

import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;

/**
 * 榜单里点一部影片：打开它的详情页。
 */
public class FilmItemClickAction implements PtrListFragment.ItemClickListener<FilmDynamicsInfoBean> {

    @Override
    public void onItemClick(View v, FilmDynamicsInfoBean data, int position) {
        // Placeholder rows have a null film, so a click on one opens nothing.
        if (data != null && data.film != null) {
            // The clicked view's own context starts the detail page, so no Activity reference is
            // held.
            ReportHelper.openDetail(v.getContext(), data.film.item_type, data.film.item_id, data.film.title);
        }
    }
}
