/*
 * Caches the child views of a channel module that shows four video entries, a more-videos area and
 * three film entries. Each entry view is wrapped in its own per-item holder, so the adapter can
 * fill the entries without repeated lookups. Every lookup and wrapper is made once, in the
 * constructor, after the base holder is set up. Binding code then reads the public fields
 * directly.
 */
package com.tencent.txentertainment.home.japanesetv.holder;

import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.txentertainment.viewholder.ChannelVideoViewHolder;
import com.tencent.txentertainment.viewholder.FilmGridViewHolder;

public class ChannelVideoHolder extends ModuleViewHolder {

    public View filmItemViewOne;

    public FilmGridViewHolder filmItemOne;

    public View filmItemViewTwo;

    public FilmGridViewHolder filmItemTwo;

    public View filmItemViewThree;

    public FilmGridViewHolder filmItemThree;

    public View videoItemViewOne;

    public ChannelVideoViewHolder videoItemOne;

    public View videoItemViewTwo;

    public ChannelVideoViewHolder videoItemTwo;

    public View videoItemViewThree;

    public ChannelVideoViewHolder videoItemThree;

    public View videoItemViewFour;

    public ChannelVideoViewHolder videoItemFour;

    public View videoMoreContainer;


    /**
     * Each entry keeps both its raw view and its wrapper, so callers can change the view's
     * visibility and bind data through the wrapper. The film entries use the same
     * FilmGridViewHolder type as the grid module.
     */
    public ChannelVideoHolder(View viewRoot) {
        super(viewRoot);
        //第一个视频
        videoItemViewOne = viewRoot.findViewById(R.id.channel_video_one);
        videoItemOne = new ChannelVideoViewHolder(videoItemViewOne);
        //第二个视频
        videoItemViewTwo = viewRoot.findViewById(R.id.channel_video_two);
        videoItemTwo = new ChannelVideoViewHolder(videoItemViewTwo);
        //第三个视频
        videoItemViewThree = viewRoot.findViewById(R.id.channel_video_three);
        videoItemThree = new ChannelVideoViewHolder(videoItemViewThree);
        //第四个视频
        videoItemViewFour = viewRoot.findViewById(R.id.channel_video_four);
        videoItemFour = new ChannelVideoViewHolder(videoItemViewFour);

        // The more-videos area gets no wrapper and is exposed only as a plain view.
        videoMoreContainer = viewRoot.findViewById(R.id.ll_channel_video_more);

        filmItemViewOne = viewRoot.findViewById(R.id.ll_film_item_one);
        filmItemOne = new FilmGridViewHolder(filmItemViewOne);

        filmItemViewTwo = viewRoot.findViewById(R.id.ll_film_item_two);
        filmItemTwo = new FilmGridViewHolder(filmItemViewTwo);

        filmItemViewThree = viewRoot.findViewById(R.id.ll_film_item_three);
        filmItemThree = new FilmGridViewHolder(filmItemViewThree);
    }

}
