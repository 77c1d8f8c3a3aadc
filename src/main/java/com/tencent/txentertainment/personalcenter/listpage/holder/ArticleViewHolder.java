/*
 * Wraps a list row for RecyclerView and keeps it in mView typed as CommonArticleItemView, or
 * leaves mView null when the row is another view type.
 */
package com.tencent.txentertainment.personalcenter.listpage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.widgetview.CommonArticleItemView;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public CommonArticleItemView mView = null;
    public ArticleViewHolder(View itemView) {
        super(itemView);
        if(itemView instanceof CommonArticleItemView){
            mView  = (CommonArticleItemView) itemView;
        }
    }
}
