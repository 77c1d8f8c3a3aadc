/*
 * A frame view that inflates one sheet layout as its only child when constructed and holds a click
 * listener for sheet items. When the clicked item is a SheetInfoBean and the model's cached film
 * info is present, the listener reports the sheet id and title together with the film's id and
 * title. Any other click does nothing.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;

public class SheetsView extends FrameLayout {

    View contentView;

    /**
     * Starts null; while it stays null, sheet clicks report nothing.
     */
    ContentModel contentModel = null;
    FilmInfoResponseBean filmInfo;
    public SheetsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public SheetsView(@NonNull Context context) {
        this(context, null);
    }


    private void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_sheets_view, null);
        addView(contentView);
    }

    private ClickableViewHolder.OnItemClickListener sheetClickListener = new ClickableViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view, Object data) {
            if (data != null && data instanceof SheetInfoBean) {
                SheetInfoBean sheetInfoBean = (SheetInfoBean) data;
                // Every link in the chain is checked, because getFilmInfo returns null until film
                // info has loaded.
                if (contentModel != null && contentModel.getFilmInfo() != null &&
                        contentModel.getFilmInfo().filmInfo != null) {
                    ReportHelper.reportClickListDetail(sheetInfoBean.sheet_id, sheetInfoBean.sheet_title,
                            contentModel.getFilmInfo().filmInfo.movie_title, "3", contentModel.getFilmInfo().filmInfo.movie_id, contentModel.getFilmInfo().filmInfo.movie_title);
                }
            }
        }
    };

}
