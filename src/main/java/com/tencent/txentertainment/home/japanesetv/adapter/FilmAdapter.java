/*
 * Segment for film modules, used for several content types. A single FilmGridHolder shows the
 * module's film list, and each time the row attaches, an exposure is reported for every film on a
 * background thread. The page size requested for loading is 6.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.japanesetv.holder.FilmGridHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.ThreadUtils;

/**
 * <p/>
 * Description : Module 影视栏目
 */
public class FilmAdapter extends JapaneseModuleBase {
    /**
     * Returned by getPageSize, so each page request asks for 6 films.
     */
    private final int viewType = 6;



    public FilmAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return viewType;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilmGridHolder) {
            bindFilmItems((FilmGridHolder) holder, mModuleInfoBean, items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return
                new FilmGridHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_film_item, parent, false));
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtils.isEmpty(getItems())) {
                    for (Object object : getItems()) {
                        FromTypeBean fromTypeBean = getFromType();
                        FilmInfoBean item = (FilmInfoBean) object;
                        ReportEvents.FilmReport.reportExposeTiaomu(item, pageId,
                                fromTypeBean.getFromId(), fromTypeBean.getFromType(),
                                fromTypeBean.getFromName());
                    }
                }
            }
        });
    }

}
