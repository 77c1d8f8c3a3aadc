package com.tencent.txentertainment.personalcenter;

import android.view.View;
import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.FilmGridViewHolder;

public class MovieGridViewHolder extends FilmGridViewHolder {

    private ClickableViewHolder.OnItemClickListener defaultClickListener;
    public MovieGridViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The remind icon is hidden first, so a recycled holder never keeps a stale dot.
     */
    public void bindMovie(SimItemInfoBean item, int adapterPosition, Boolean isOwner, int unReadCount) {

        ImageView remindIcon = (ImageView) itemView.findViewById(R.id.remind_icon);
        if (remindIcon != null) remindIcon.setVisibility(View.GONE);

        super.bindItem(adapterPosition, SimItemInfoBean.translateToFilmInfoBean(item));

        // The style icon, title line count and cover height are set on every bind because holders
        // are reused. Type 100 hides the icon, allows two title lines and uses the sheet_h cover
        // height.
        setStyleIconVisible(true);

        if (item.item_type == 100) {
            if (tvMovieName.getMaxLines() != 2) {
                tvMovieName.setMaxLines(2);
            }
            setStyleIconVisible(false);
            pivMovieCover.getLayoutParams().height = (int) AppContext.getContext().getResources().getDimension(R.dimen.sheet_h);

        } else {
            if (tvMovieName.getMaxLines() != 1) {
                tvMovieName.setMaxLines(1);
            }
        }


       // Owners only. The first unReadCount positions get a deep-pink dot, otherwise new_tag 1
       // gets a white dot, otherwise no dot. For example, unReadCount 3 marks positions 0–2.
       if (isOwner  && remindIcon != null) {

            if ( adapterPosition < unReadCount) {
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
