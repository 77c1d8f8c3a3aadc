/*
 * Shows a film's online video sources as a horizontal strip under a title bar, with a "check all"
 * link. newInstance packs the film id, item type, title, cover and source list into the fragment
 * arguments. onCreateView reads them back in initData before initView builds the list, so initView
 * relies on fields already set. The inner adapter hands each entry to
 * CelebrityViewBinder.bindVideoClick. The check-all link opens PlayOnlineAndDownloadActivity with
 * the same sources and its download tab hidden at start.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.itemview.CelebrityViewBinder;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.txentertainment.contentdetail.SpaceItemDecoration;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class FilmOnlinePlayFragment extends BaseFragment {

    private RecyclerView          rcVideo;
    private OnlineVideoAdapter    rcVideoAdapter;
    private ArrayList<VideoInfoBean>           videoInfoBeanList;
    private String        filmId;
    private ContentDetailTitleView title_bar;
    private TextView mTvCheckAll;
    private String title;
    private String cover;

    public static FilmOnlinePlayFragment newInstance(int itemType, String filmId, ArrayList<VideoInfoBean> videoInfoBeanList, String title, String cover) {
        FilmOnlinePlayFragment fragment = new FilmOnlinePlayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemType", itemType);
        bundle.putString("filmId", filmId);
        bundle.putString("title", title);
        bundle.putString("cover", cover);
        // The list is stored with putSerializable, so its elements must be serializable for the
        // arguments to be saved and restored with the fragment.
        bundle.putSerializable("sourceList", videoInfoBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.content_outside_videos_view, null);
        // initData must run first, because initView uses videoInfoBeanList, filmId, title and
        // cover from the fields it sets.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        filmId = bundle.getString("filmId");
        title = bundle.getString("title");
        cover = bundle.getString("cover");
        // A missing list leaves videoInfoBeanList null, which puts the adapter into its five-row
        // placeholder state.
        videoInfoBeanList = (ArrayList<VideoInfoBean>) bundle.getSerializable("sourceList");
    }

    private void initView(View view) {
        rcVideo = (RecyclerView) view.findViewById(R.id.rc_video);
        // SpaceItemDecoration gets 14.4dp in pixels, truncated by the int cast; at density 3 that
        // is 43.2, which becomes 43.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcVideo.setLayoutManager(manager);
        rcVideoAdapter = new OnlineVideoAdapter();
        rcVideo.addItemDecoration(
                new SpaceItemDecoration((int) DensityUtils.dpToPx(mContext, 14.4f)));
        rcVideo.setAdapter(rcVideoAdapter);
        // Called after setAdapter; setVideoList calls notifyDataSetChanged, so the attached list
        // redraws with the real items.
        rcVideoAdapter.setVideoList(videoInfoBeanList);

        title_bar = (ContentDetailTitleView) view.findViewById(R.id.title_bar);
        title_bar.setTitle("在线播");
        mTvCheckAll = (TextView) view.findViewById(R.id.mTvCheckAll);

        // Bundle.getInt returns 0 for absent keys, and newInstance puts no toEpiNum, allEpiNum or
        // targetEpi. The activity therefore receives allEpiNum 0 and shows the plain source list
        // rather than episodes.
        final int itemType = getArguments().getInt("itemType");
        final int toEpiNum = getArguments().getInt("toEpiNum");
        final int allEpiNum = getArguments().getInt("allEpiNum");
        final int targetEpi = getArguments().getInt("targetEpi");
        // These are re-read into final locals so the click listener can capture them; title and
        // cover shadow the fields and hold the same values.
        final ArrayList<VideoInfoBean> sourceList = (ArrayList<VideoInfoBean>) getArguments().getSerializable("sourceList");
        final String title = getArguments().getString("title");
        final String cover = getArguments().getString("cover");

        mTvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the activity is launched, using the film id and
                // title.
                ReportHelper.reportCheckPlayAll(filmId, title);
                PlayOnlineAndDownloadActivity.actionStartOnlineSource(getContext(), itemType, filmId, toEpiNum, allEpiNum, targetEpi, sourceList, title, cover);
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }


    class OnlineVideoAdapter extends RecyclerView.Adapter {
        ArrayList<VideoInfoBean> videoList;

        public void setVideoList(ArrayList<VideoInfoBean> videoList) {
            this.videoList = videoList;
            notifyDataSetChanged();
        }

        /**
         * Initialised when the adapter is constructed inside initView, while the fragment is
         * attached, so getContext() is available here.
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemview = inflater.inflate(R.layout.movie_detail_outside_v_rcitem, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemview);
            holder.nameText = (TextView) itemview.findViewById(R.id.tv_name);
            holder.mRelativeLayout = (RelativeLayout) itemview.findViewById(R.id.mRlContainer);
            holder.mImg = (ImageView) itemview.findViewById(R.id.mIvChannel);
            return holder;
        }

        public void bindItemView(ItemViewHolder holder, int position) {
            if (videoList != null) {
                // Binding is skipped while videoList is null, so placeholder rows stay as
                // inflated; each item is passed with the film id, cover and title.
                CelebrityViewBinder.bindVideoClick(getActivity(), filmId, holder, videoList.get(position), cover, title);
            }
        }

        @Override
        public int getItemCount() {
            // A null list reports 5 rows so the strip shows placeholders; an empty list reports 0.
            return videoList == null ? 5 : videoList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }


}
