/*
 * Binds one module's short videos into a single card with four video slots. For modules of content
 * type 11 it also fills a row of up to three related films below the videos. JapaneseModuleBase
 * fetches the module and puts the short videos into the shared items list. For type 11 it first
 * passes the film list through setFilms and then sets the items. bindItemView then fills the whole
 * card from both lists, and each video click is reported with the module title.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.home.japanesetv.holder.ChannelVideoHolder;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.viewholder.ChannelVideoViewHolder;
import com.tencent.txentertainment.viewholder.ClickableViewHolder.OnViewClickListener;

import java.util.ArrayList;

public class ChannelVideoAdapter extends JapaneseModuleBase {
    /**
     * Films for the related row. Only a non-null list from setFilms replaces it, so passing null
     * keeps the earlier list.
     */
    ArrayList<FilmInfoBean> films = new ArrayList<>();

    public ChannelVideoAdapter(Context context) {
        super(context);
    }

    private final int itemCount = 4;

    @Override
    public int getPageSize() {
        // Four matches the four video slots in the card layout. The presenter also uses a page
        // size of four for content types 8, 11 and 14.
        return 4;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder baseHolder, int position) {
        // The position is not used. The whole item list goes into the one holder, which shows at
        // most its first four entries.
        if (baseHolder instanceof ChannelVideoHolder) {
            ChannelVideoHolder itemHolder = (ChannelVideoHolder) baseHolder;
            bindVideoItems(itemHolder, mModuleInfoBean, items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.channel_video_four_item, parent, false);
        return new ChannelVideoHolder(view);
    }


    private void bindVideoItems(final ChannelVideoHolder videoHolder,
                                final ModuleInfoBean moduleInfoBean,
                                final ArrayList shortVideoInfoBeans) {
        // Without module info nothing is bound, not even the film row.
        if (null == moduleInfoBean) {
            return;
        }

        if (null != shortVideoInfoBeans && !shortVideoInfoBeans.isEmpty()) {
            // Only the first element's type is checked. If the first entry is not a
            // ShortVideoInfoBean, the method returns before touching the film row as well.
            if (!(shortVideoInfoBeans.get(0) instanceof ShortVideoInfoBean)) {
                return;
            }
            if (null != shortVideoInfoBeans.get(0)) {
                bindVideoItem(0, moduleInfoBean, (ShortVideoInfoBean) shortVideoInfoBeans.get(0), videoHolder.videoItemViewOne, videoHolder.videoItemOne);
            }
            // Slots past the end of the list are hidden. Only slots that receive data
            // are made visible here.
            if (shortVideoInfoBeans.size() > 1 && null != shortVideoInfoBeans.get(1)) {
                bindVideoItem(1, moduleInfoBean, (ShortVideoInfoBean) shortVideoInfoBeans.get(1), videoHolder.videoItemViewTwo, videoHolder.videoItemTwo);
            } else {
                videoHolder.videoItemViewTwo.setVisibility(View.GONE);
            }
            if (shortVideoInfoBeans.size() > 2 && null != shortVideoInfoBeans.get(2)) {
                bindVideoItem(2, moduleInfoBean, (ShortVideoInfoBean) shortVideoInfoBeans.get(2), videoHolder.videoItemViewThree, videoHolder.videoItemThree);
            } else {
                videoHolder.videoItemViewThree.setVisibility(View.GONE);
            }
            if (shortVideoInfoBeans.size() > 3 && null != shortVideoInfoBeans.get(3)) {
                bindVideoItem(3, moduleInfoBean, (ShortVideoInfoBean) shortVideoInfoBeans.get(3), videoHolder.videoItemViewFour, videoHolder.videoItemFour);
            } else {
                videoHolder.videoItemViewFour.setVisibility(View.GONE);
            }
        }

        // The film row appears only for content type 11 with a non-empty film list, and its
        // container is hidden otherwise. Example: three films fill all three film slots, while one
        // film hides slots two and three.
        if (moduleInfoBean.contentType == 11 && null != films && !films.isEmpty()) {
            videoHolder.videoMoreContainer.setVisibility(View.VISIBLE);
            if (null != films.get(0)) {
                bindFilmItem(0, videoHolder.filmItemViewOne, films.get(0), moduleInfoBean, videoHolder.filmItemOne);
            }
            if (films.size() > 1 && null != films.get(1)) {
                videoHolder.filmItemViewTwo.setVisibility(View.VISIBLE);
                bindFilmItem(1, videoHolder.filmItemViewTwo, films.get(1), moduleInfoBean, videoHolder.filmItemTwo);
            } else {
                videoHolder.filmItemViewTwo.setVisibility(View.GONE);
            }
            if (films.size() > 2 && null != films.get(2)) {
                videoHolder.filmItemViewThree.setVisibility(View.VISIBLE);
                bindFilmItem(2, videoHolder.filmItemViewThree, films.get(2), moduleInfoBean, videoHolder.filmItemThree);
            } else {
                videoHolder.filmItemViewThree.setVisibility(View.GONE);
            }
        } else {
            videoHolder.videoMoreContainer.setVisibility(View.GONE);
        }
    }

    private void bindVideoItem(final int position,
                               final ModuleInfoBean moduleInfo,
                               final ShortVideoInfoBean shortVideo,
                               View itemView,
                               ChannelVideoViewHolder itemVH) {
        // Makes a slot visible again if an earlier bind hid it, since RecyclerView reuses holders
        // with their old visibility.
        if (itemView.getVisibility() == View.GONE) {
            itemView.setVisibility(View.VISIBLE);
        }
        itemVH.bindItem(position, shortVideo);
        // Set on every bind, so the click reports the video now bound along with the page id and
        // the module title.
        itemVH.setMainClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick() {
                ReportEvents.ShortVideoReport.reportClickShortVideo(shortVideo, String.valueOf(pageId), 1, moduleInfo.title);
            }
        });
    }


    public void setFilms(ArrayList films) {
        if (null != films) {
            this.films = films;
        }
    }

}
