/*
 * Shows a one-column list of short videos that plays the visible item automatically. onShow
 * creates a TXPlayer once and hands it to ShortVideoHolder; onHide releases it through
 * ShortVideoHolder and drops the reference, so the next onShow builds a fresh player. Playback
 * starts after a page is shown and whenever scrolling settles, and stops while the list scrolls.
 * Rows are ShortVideoHolder instances from a layout file, all sharing one ShareDialog.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.listitem.ShortVideoHolder;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;

import java.util.ArrayList;

public class ShortVideoAdapter extends YszModuleAdapter{

    /**
     * Created lazily in createViewHolder and shared by every holder built after that.
     */
    private ShareDialog shareHelper;
    /**
     * Non-null only between preparePlayer and the next onHide.
     */
    private TXPlayer player;

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ShortVideoHolder shortVideoHolder = new ShortVideoHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_list_item,
                        parent, false));

        // The dialog is created only once a resumed activity is available; holders created before
        // that receive null.
        if (shareHelper == null && BaseActivity.getOnResumeActivity() != null){
            shareHelper = new ShareDialog(BaseActivity.getOnResumeActivity());
        }
        shortVideoHolder.setShareHelper(shareHelper);
        return shortVideoHolder;
    }

    @Override
    public void onShow() {
        super.onShow();
        preparePlayer();
    }

    @Override
    public void onHide() {
        super.onHide();
        // The player is released through ShortVideoHolder before the local reference is cleared,
        // so preparePlayer must run again before playback can resume.
        ShortVideoHolder.releasePlayer();
        player = null;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
        // Rows that are not SvideoExtInfoBean get no data and no click listener from this method.
        if (getDatas().get(position) instanceof SvideoExtInfoBean) {
            shortVideoHolder.bindItem(position, getDatas().get(position));
            shortVideoHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
                @Override
                public void onViewClick() {
                    // The bean is looked up again by the captured position at click time, so it
                    // reads whatever is at that index when clicked.
                    ReportEvents.ShortVideoReport.reportClickYszShortVideo(
                            ((SvideoExtInfoBean) getDatas().get(position)).svideo_info, getFromTypeBean());
                }
            });
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new LinearDividerDecoration(1, 0, 15f, 0, 13.46f);
    }

    @Override
    public void showViews(ArrayList datas, int pos, boolean isHasMore) {
        super.showViews(datas, pos, isHasMore);
        // The visible-item search runs only after super.showViews has processed the new page.
        ShortVideoHolder.autoPlayVisibleItem(recyclerView, getDatas(), 0);
    }

    @Override
    protected void init(Bundle extras) {
        super.init(extras);
        // The listener is registered in init, so getFragment() must already be available when init
        // runs.
        getFragment().setIPtrRvScrollListener(new PtrListFragment.ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int scrollState) {
                // Auto-play once scrolling settles, stop playback while scrolling
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The callback's own recyclerView parameter shadows the field, so the
                    // adapter's field is named through ShortVideoAdapter.this.
                    ShortVideoHolder.autoPlayVisibleItem(ShortVideoAdapter.this.recyclerView, getDatas(), 0);
                } else {
                    ShortVideoHolder.stopPlaybackOnScroll(recyclerView);
                }
            }
        });
    }

    /**
     * Builds the player only on the first call after creation or onHide; later calls just hand the
     * existing player back to ShortVideoHolder.
     */
    private void preparePlayer(){
        if (player == null){
            player = new TXPlayer(AppContext.getContext());
            // Uses the from-type bean's page id, so that bean must be set before onShow runs.
            player.setUpPageId(getFromTypeBean().getPageId());
            player.lockControls();
        }
        ShortVideoHolder.resumePlayer(player);
    }
}
