/*
 * Lists a film's video sources vertically, one row per VideoInfoBean. newInstance packs the film
 * id, title, cover and source list into the arguments. onCreateView reads them in initData and
 * then builds the list in initView. The inner adapter binds each entry through
 * CelebrityViewBinder.bindVideo. PlayOnlineAndDownloadActivity adds this fragment to its online
 * pane when it does not use the episode view.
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
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.itemview.CelebrityViewBinder;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class FilmPlaySourceFragment extends BaseFragment {

    private RecyclerView          rcVideo;
    private SourceVideoAdapter    rcVideoAdapter;
    private ArrayList<VideoInfoBean>           videoInfoBeanList;
    private String        filmId;
    private String title;
    private String cover;

    public static FilmPlaySourceFragment newInstance(String filmId, ArrayList<VideoInfoBean> videoInfoBeanList,String title,String cover) {
        FilmPlaySourceFragment fragment = new FilmPlaySourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filmId", filmId);
        bundle.putString("title", title);
        bundle.putString("cover", cover);
        // Stored with putSerializable, so the VideoInfoBean elements must be serializable for the
        // arguments to survive a save and restore.
        bundle.putSerializable("sourceList", videoInfoBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs before initView because the adapter setup reads the list and the film
        // fields it fills.
        View view = inflater.inflate(R.layout.content_videos_view, null);
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        filmId = bundle.getString("filmId");
        title = bundle.getString("title");
        cover = bundle.getString("cover");
        videoInfoBeanList = (ArrayList<VideoInfoBean>) bundle.getSerializable("sourceList");
    }

    private void initView(View view) {
        rcVideo = (RecyclerView) view.findViewById(R.id.rc_video);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The list is vertical here, unlike the horizontal online strip, so the spacing goes below
        // each row instead of beside it.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcVideo.setLayoutManager(manager);
        rcVideoAdapter = new SourceVideoAdapter();
        // BottomSpacingItemDecoration leaves the last row without a gap; 14.4dp is truncated to
        // whole pixels, for example 43.2 becomes 43 at density 3.
        rcVideo.addItemDecoration(
                new BottomSpacingItemDecoration((int) DensityUtils.dpToPx(mContext, 14.4f)));
        rcVideo.setAdapter(rcVideoAdapter);
        // Called after setAdapter, so notifyDataSetChanged inside setVideoList refreshes the
        // attached list.
        rcVideoAdapter.setVideoList(videoInfoBeanList);
    }

    @Override
    protected String getPageName() {
        return null;
    }


    class SourceVideoAdapter extends RecyclerView.Adapter {
        ArrayList<VideoInfoBean> videoList;

        public void setVideoList(ArrayList<VideoInfoBean> videoList) {
            this.videoList = videoList;
            notifyDataSetChanged();
        }

        /**
         * Created when the adapter is constructed during initView, while the fragment is attached
         * and getContext() is available.
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemview = inflater.inflate(R.layout.movie_detail_v_rcitem, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemview);
            holder.nameText = (TextView) itemview.findViewById(R.id.tv_name);
            // This item layout names its icon view mIvChannleIcon, unlike the online strip's
            // layout, so the id must match this layout.
            holder.mImg = (ImageView) itemview.findViewById(R.id.mIvChannleIcon);
            holder.mRelativeLayout = (RelativeLayout) itemview.findViewById(R.id.mRlContainer);
            return holder;
        }

        public void bindItemView(ItemViewHolder holder, int position) {
            if (videoList != null) {
                // Rows are left unbound while videoList is null; otherwise each row gets its item
                // plus the film id, cover and title.
                CelebrityViewBinder.bindVideo(getActivity(), filmId, holder, videoList.get(position), cover, title);
            }
        }

        @Override
        public int getItemCount() {
            // A null list reports 5 placeholder rows, and an empty list reports none.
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
