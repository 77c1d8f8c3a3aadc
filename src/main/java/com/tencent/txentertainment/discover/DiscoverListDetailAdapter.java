/*
 * Binds film rows for the ranking detail list from FilmDynamicsInfoBean items.
 * onCreateItemViewHolder inflates the row layout into a FilmHolder that caches its four views, and
 * onBindItem fills them: a row with a null film is cleared and made unclickable, while other rows
 * show title, formatted type, score and a small cover. A click is sent to the first listener in
 * the list passed to the constructor, with the item and its position.
 */
package com.tencent.txentertainment.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.UiUtil;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.BaseListAdapter;

import java.util.ArrayList;

/**
 * 榜单详情的影片行：封面、片名、类型、评分；点击交给传入的第一个 ItemClickListener。
 * 还没有数据的占位项（film 为空）只显示空行。
 */
public class DiscoverListDetailAdapter extends BaseListAdapter<FilmDynamicsInfoBean> {

    public DiscoverListDetailAdapter(Context context, ArrayList<PtrListFragment.ItemClickListener> listeners) {
        super(context, listeners);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent while leaving
        // attachment to RecyclerView.
        return new FilmHolder(inflater.inflate(R.layout.item_discover_list_detail, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position, final ArrayList<PtrListFragment.ItemClickListener> listeners) {
        final FilmDynamicsInfoBean item = items.get(position);
        FilmHolder h = (FilmHolder) holder;
        // Holders are recycled, so a placeholder must reset every view and drop the click
        // listener; otherwise it would show, and open, the film last bound to the holder.
        if (item.film == null) {
            h.title.setText("");
            h.type.setText("");
            h.score.setText("");
            h.cover.setImageResource(R.drawable.bg_default);
            h.itemView.setOnClickListener(null);
            return;
        }
        h.title.setText(item.film.title);
        h.type.setText(UiUtil.formatTypedTitle(item.film.item_type, item.film.content_tag));
        // grade is divided by ten for display: 85 shows "8.5" and 80 shows "8.0"; 0 or below shows
        // empty text.
        h.score.setText(item.film.grade > 0 ? String.valueOf(item.film.grade / 10.0f) : "");
        // Requests the SMALL-size variant of the cover URL, with bg_default shown in the meantime.
        ImageLoader.loadUrl(h.cover, PhotosUrlUtils.getSizedUrl(item.film.cover_url, PhotosUrlUtils.Size.SMALL), context, R.drawable.bg_default);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty listener list makes the click do nothing; only listeners.get(0)
                // is ever called.
                if (listeners != null && !listeners.isEmpty()) {
                    listeners.get(0).onItemClick(v, item, position);
                }
            }
        });
    }

    /**
     * Caches the four child views once per inflated row, so binding does no findViewById lookups.
     */
    static class FilmHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView type;
        final TextView score;

        FilmHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_film_cover);
            title = (TextView) itemView.findViewById(R.id.tv_film_title);
            type = (TextView) itemView.findViewById(R.id.tv_film_type);
            score = (TextView) itemView.findViewById(R.id.tv_film_score);
        }
    }
}
