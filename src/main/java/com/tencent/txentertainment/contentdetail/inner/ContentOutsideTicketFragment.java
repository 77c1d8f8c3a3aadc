/*
 * Lists a film's ticket-buying sources in a horizontal strip and lets the user open one, plus a
 * link that opens the full ticket page. newInstance stores the film id, title and source list as
 * arguments. onCreateView copies them into fields with initData before initView builds the list,
 * so the adapter and click handlers see them. A row click first calls promoteSort on SortListCache
 * with the source's package, then tries the source's app link and falls back to a webview of its
 * play URL.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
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

import com.tencent.app.AppContext;
import com.tencent.app.BaseFragment;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.SortListCache;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.util.ArrayList;

public class ContentOutsideTicketFragment extends BaseFragment {

    private ContentDetailTitleView title_bar;
    private RecyclerView rcVideo;

    private TicketSourceAdapter rcVideoAdapter;
    private ArrayList<FilmSalesInfoBean> mSourceList;
    private String mTitle;
    private String mFilmId;
    private TextView mTvCheckAll;

    @Override
    protected String getPageName() {
        return null;
    }

    public static ContentOutsideTicketFragment newInstance(String filmId, String title, ArrayList<FilmSalesInfoBean> sourceList) {
        ContentOutsideTicketFragment fragment = new ContentOutsideTicketFragment();
        Bundle args = new Bundle();

        args.putString("filmId", filmId);
        args.putString("title", title);
        args.putSerializable("sourceList", sourceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_outside_ticket_view, container, false);
        // initData must come before initView, which hands mSourceList to the adapter and reads
        // mFilmId and mTitle in the click handler.
        initData();
        initView(view);
        return view;
    }
    private void initData() {
        Bundle args = getArguments();
        mFilmId = args.getString("filmId");
        mTitle = args.getString("title");
        mSourceList = (ArrayList<FilmSalesInfoBean>) args.getSerializable("sourceList");
    }

    private void initView(View view) {
        rcVideo = (RecyclerView) view.findViewById(R.id.rc_video);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcVideo.setLayoutManager(layoutManager);

        rcVideoAdapter = new TicketSourceAdapter();
        // The spacing is 14.4dp converted to pixels and goes after each item except the last,
        // through ItemSpaceDecoration.
        rcVideo.addItemDecoration(new ContentOutsideTicketFragment.ItemSpaceDecoration((int) DensityUtils.dpToPx(mContext, 14.4f)));
        rcVideo.setAdapter(rcVideoAdapter);
        // setItems also calls notifyDataSetChanged; a null list leaves the adapter at its fixed
        // count of five.
        rcVideoAdapter.setItems(mSourceList);

        title_bar = (ContentDetailTitleView) view.findViewById(R.id.title_bar);
        title_bar.setTitle("购票源");

        mTvCheckAll = (TextView) view.findViewById(R.id.mTvCheckAll);
        mTvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportHelper.reportCheckPlayInfoWithType(mFilmId,mTitle,"0");
                // Reports the click with type "0" (the online-episode label reports "1") and opens
                // TicketActivity with the full source list and 0 as its fourth argument.
                TicketActivity.actionStart(getContext(),mFilmId,getArguments().getInt("itemType"),0,mSourceList);
            }
        });

    }

    /**
     * Adds spacing to the right and bottom of every item except the last, so gaps fall only
     * between items. With three items and spacing 40px, positions 0 and 1 get right and bottom set
     * to 40px and position 2 gets none.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildLayoutPosition returns a negative value for a view with no layout position,
            // which the first test skips; the position is looked up once per bound.
            if (parent.getChildLayoutPosition(view) >= 0 && parent.getChildLayoutPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing;
                outRect.right = spacing;
            }
        }
    }

    /**
     * Inner, non-static adapter: it builds its inflater from the fragment's context when
     * constructed, so it must be created while the fragment is attached, as initView does.
     */
    class TicketSourceAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ArrayList<FilmSalesInfoBean> items;

        public void setItems(ArrayList<FilmSalesInfoBean> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        /**
         * Inflates one row and caches its name text, icon and clickable container on the
         * ItemViewHolder, so binding does no view lookups.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.movie_detail_outside_v_rcitem, parent, false);
            ItemViewHolder holder = new ItemViewHolder(convertView);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivRole = (ImageView)convertView.findViewById(R.id.mIvChannel);
            holder.mRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.mRlContainer);
            return holder;
        }

        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            // With no list set, rows are created but left unfilled.
            if (items != null) {
                final FilmSalesInfoBean salesInfo = items.get(position);
                holder.nameText.setText(salesInfo.channelTitle);
                // The icon URL gets the small size suffix before loading.
                ImageLoader.loadUrl(holder.ivRole, PhotosUrlUtils.appendSizeSuffix(salesInfo.icon, PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.drawable.bg_default_item);

                LogUtil.info("TICKET BUY DOWNLOAD", salesInfo.toString());

                holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls promoteSort for this source's package before trying either link,
                        // so it runs even when the app link fails.
                        SortListCache.getInstance().promoteSort(salesInfo.packageStr);
                        // Any exception while opening the app link, such as no activity handling
                        // the intent or a null appUrl making Uri.parse throw, falls back to the
                        // play URL in a webview titled for related downloads.
                        try{
                            LogUtil.debug("TICKET","URL:"+ Uri.parse(salesInfo.appUrl));
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(salesInfo.appUrl)));
                        }catch (Exception e){
                            LogUtil.debug("TICKET BUY DOWNLOAD","URL:"+ salesInfo.playUrl);
                            WebviewActivity.launch(getContext(),salesInfo.playUrl,"相关下载",false);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports five rows when no list was set; bindItemViewHolder leaves those blank.
            return items == null ? 5 : items.size();
        }
    }

}
