/*
 * Shows a list of TagInfoBean tags as clickable text chips in a RecyclerView, styling each chip
 * from its hasSelected flag. setData swaps in the list and, after a 100 ms delay on the given
 * Handler, tells the caller that the data is bound. A click runs onTagSelected, which makes the
 * clicked tag the only one with hasSelected set and rebinds every row, then forwards the tag to
 * the OnTagItemListener. The style helpers write hasSelected back into the beans, so selection
 * state lives in the caller's list objects.
 */
package com.tencent.txentertainment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.TagInfoBean;
import com.tencent.txentertainment.home.allcategory.AllCategoryContentFragment;
import com.tencent.txentertainment.home.allcategory.AllCategoryHeaderView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.ArrayUtils;

import java.util.List;

/**
 * The RecyclerViewAdapter for Filter Header View.
 */
public class AllCategoryTagAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<TagInfoBean> tags;

    private String filterKey;

    /**
     * Passed through to OnTagItemListener.onTagClick; the adapter does not otherwise use it.
     */
    private long categoryId;

    private AllCategoryHeaderView.OnTagItemListener clickListener;

    /**
     * Last TextView bound at each adapter position, keyed by position rather than by tag, so
     * entries are overwritten as rows are rebound.
     */
    private SparseArray<TextView> tagViews;

    /**
     * Keeps the list by reference, so later selection changes mutate these same beans. The
     * listener runs 100 ms later on handler rather than at once, because notifyDataSetChanged only
     * requests a relayout; handler must be non-null whenever listener is.
     */
    public void setData(List<TagInfoBean> tags, long categoryId, Handler handler, final AllCategoryContentFragment.OnDataBoundListener listener) {
        this.tags = tags;
        this.categoryId = categoryId;
        notifyDataSetChanged();

        if (listener != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onDataBound();
                }
            }, 100) ;
        }

    }

    public AllCategoryTagAdapter(Context context, AllCategoryHeaderView.OnTagItemListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        tagViews = new SparseArray<>();
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_category_header_item, parent, false));
    }

    public void bindTagViewHolder(final TagViewHolder holder, int position) {
        final TextView tagText = holder.tagText;

        final TagInfoBean tag = tags.get(position);
        if (tag != null) {

            String title = tag.tagTitle;
            tagText.setText(title);

            // Captured at bind time; the click handler reports this value to the listener but uses
            // the live position for onTagSelected.
            final int adapterPosition = holder.getAdapterPosition();

            // Also captured at bind time, so the listener receives the state from before the
            // click, e.g. false when an unselected tag is tapped.
            final boolean selected = tag.hasSelected;
            if (selected) {
                setSelectedStyle(tagText, tag);
            } else {
                setUnselectedStyle(tagText, tag);
            }

            // Padding depends on the title length
            int textLength = TextUtils.isEmpty(title) ? 0 : title.length();
            // Two-character titles get 7.2 dp of horizontal padding against 4.8 dp for longer
            // ones, which widens short chips; titles of length 0 or 1 keep whatever padding the
            // view already has.
            if (textLength == 2) {
                int paddingLeft = (int) DensityUtils.dpToPx(context, 7.2f);
                int padding = (int) DensityUtils.dpToPx(context, 4.8f);
                tagText.setPadding(paddingLeft, padding, paddingLeft, padding);
            } else if (textLength > 2) {
                int padding = (int) DensityUtils.dpToPx(context, 4.8f);
                tagText.setPadding(padding, padding, padding, padding);
            }

            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs before the listener, so the beans already reflect the new selection
                    // when onTagClick is called.
                    onTagSelected(tagText, holder.getAdapterPosition(), filterKey);

                    if (clickListener != null) {
                        clickListener.onTagClick(tagText, tag, categoryId, adapterPosition, selected);
                    }
                }
            });

            tagViews.put(adapterPosition, tagText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagViewHolder((TagViewHolder) holder, position);
    }

    /**
     * Also sets the bean's flag, so the next bind restyles this row the same way.
     */
    private void setSelectedStyle(TextView tagText, TagInfoBean outerTag) {
        tagText.setBackground(context.getResources().getDrawable(R.drawable.black_circle_selected));
        tagText.setTextColor(Color.parseColor("#FFFFFF"));
        outerTag.hasSelected = true;
    }

    private void setUnselectedStyle(TextView tagText, TagInfoBean outerTag) {
        tagText.setTextColor(Color.parseColor("#333333"));
        tagText.setBackground(null);
        outerTag.hasSelected = false;
    }

    /**
     * Only the clicked index ends with hasSelected true and every other tag is cleared. The styles
     * applied to textView inside the loop are replaced when notifyDataSetChanged rebinds each row
     * from its flag, so the flags are what lasts. Example: with tags A, B, C and B tapped at
     * position 1, the flags become false, true, false.
     */
    public void onTagSelected(TextView textView, int position, String filterKey) {
        this.filterKey = filterKey;
        final int tagSize = tags.size();
        for (int j = 0; j < tagSize; j++) {
            TagInfoBean outerTag = tags.get(j);

            if (j == position) {
                setSelectedStyle(textView, outerTag);
            } else {
                setUnselectedStyle(textView, outerTag);
            }

        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so no rows are shown before setData.
        return tags != null && !ArrayUtils.isEmpty(tags) ? tags.size() : 0;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;

        TagViewHolder(View view) {
            super(view);
            tagText = (TextView) view.findViewById(R.id.tv_all_category_tag);
        }
    }
}
