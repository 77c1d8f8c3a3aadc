/*
 * Binds an item into the shared grid cell layout through the novel holder. It adjusts title lines
 * and cover height for item_type 100 and, when isOwner is true, shows an unread or new marker. The
 * adapter's click listener is stored here and returned by getDefaultClickListener.
 */
package com.tencent.txentertainment.personalcenter;

import android.view.View;
import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.NovelViewHolder;

public class NovelGridViewHolder extends NovelViewHolder {

    private ClickableViewHolder.OnItemClickListener defaultClickListener;
    public NovelGridViewHolder(View itemView) {
        super(itemView);
    }

    public void bindNovel(SimItemInfoBean item, int adapterPosition, Boolean isOwner, int unReadCount) {

        // Hidden first so a recycled cell does not keep the previous item's marker.
        ImageView remindIcon = (ImageView) itemView.findViewById(R.id.remind_icon);
        if (remindIcon != null) remindIcon.setVisibility(View.GONE);
        super.bindItem(adapterPosition, SimItemInfoBean.translateToNovelInfoBean(item));

        setStyleIconVisible(true);
        if (item.item_type == 100) {
            // Comparing before setting skips setMaxLines, which requests a relayout, when a
            // recycled view already has the right value.
            if (tvNovelName.getMaxLines() != 2) {
                tvNovelName.setMaxLines(2);
            }
            setStyleIconVisible(false);
            pivNovelCover.getLayoutParams().height = (int) AppContext.getContext().getResources().getDimension(R.dimen.sheet_h);

        } else {
            if (tvNovelName.getMaxLines() != 1) {
                tvNovelName.setMaxLines(1);
            }
        }

        if (isOwner && remindIcon != null) {


            // Positions below unReadCount get the deep pink dot, and later items with new_tag 1
            // get the white dot. With unReadCount 3, position 2 is pink, and position 3 is white
            // only if its new_tag is 1.
            if (adapterPosition < unReadCount) {
                remindIcon.setVisibility(View.VISIBLE);
                remindIcon.setImageResource(R.drawable.circle_deeppink_dot);
                return;
            }
            if (item.new_tag == 1) {
                remindIcon.setVisibility(View.VISIBLE);
                remindIcon.setImageResource(R.drawable.circle_white_dot);
                return;
            }
            remindIcon.setVisibility(View.GONE);
        }

    }

    public void setClickListener(final ClickableViewHolder.OnItemClickListener listener) {
        defaultClickListener = listener;
    }

    @Override
    public ClickableViewHolder.OnItemClickListener getDefaultClickListener() {
        return defaultClickListener;
    }
}
