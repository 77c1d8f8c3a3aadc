/*
 * Holds one RecyclerView row. mView is set only when the row is a PcItemArticleView; otherwise it
 * stays null, so callers must check it first.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.personalcenter.fragments.common.commonviews.PcItemArticleView;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public PcItemArticleView mView;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof PcItemArticleView) {
            mView = (PcItemArticleView) itemView;
        }
    }
}
