/*
 * A frame view that lists ticket sellers in a vertical RecyclerView with bottom spacing between
 * rows. showTicketBuyers hides the whole view when it gets no sellers; otherwise it shows the view
 * and appends the list after SortListCache has ordered it. Tapping a row promotes that seller in
 * SortListCache, then tries to open its app link. If that launch throws, it opens an in-app web
 * page on the seller's play URL instead.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.SortListCache;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.contentdetail.inner.BottomSpacingItemDecoration;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketView extends FrameLayout {

    RecyclerView ticketRecycler;

    TicketBuyerAdapter adapter;
    View contentView;

    String logTag = "TicketView";


    public TicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TicketView(@NonNull Context context) {
        this(context, null);
    }


    private void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_ticket_view, null);
        addView(contentView);
        ticketRecycler = (RecyclerView) contentView.findViewById(R.id.rc_ticket_buying);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketRecycler.setLayoutManager(layoutManager);
        adapter = new TicketBuyerAdapter();
        // The 14.4dp spacing is converted to pixels and truncated to an int for the decoration.
        ticketRecycler.addItemDecoration(new BottomSpacingItemDecoration((int) DensityUtils.dpToPx(getContext(), 14.4F)));
        ticketRecycler.setAdapter(adapter);
    }

    public void setSearchText(String string) {
    }

    /**
     * Null and empty input are treated alike: the view becomes GONE and the adapter keeps whatever
     * rows it already held. Non-empty input is appended rather than swapped in, so two calls with
     * two sellers each leave four rows.
     */
    public void showTicketBuyers(ArrayList<FilmSalesInfoBean> filmSalesInfoBeanArrayList){
        if(filmSalesInfoBeanArrayList==null||filmSalesInfoBeanArrayList.size()==0){
            LogUtil.info(logTag,"showTicketBuyer|购票数据为空");
            setVisibility(GONE);
        } else{
            setVisibility(VISIBLE);
            List<FilmSalesInfoBean> sortedBuyers= SortListCache.getInstance().sortSales(filmSalesInfoBeanArrayList);
            adapter.addBuyers(sortedBuyers);
        }
    }

    class TicketBuyerAdapter extends RecyclerView.Adapter {

        LayoutInflater inflater;
        /**
         * Starts empty and only grows through addBuyers.
         */
        List<FilmSalesInfoBean> buyers = new ArrayList<>();

        public TicketBuyerAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        public void addBuyers(List<FilmSalesInfoBean> buyerList) {
            this.buyers.addAll(buyerList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Looks up the container, name and icon views in the item layout and stores them on the
         * ItemViewHolder fields that bindItem fills.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.movie_detail_v_rcitem, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRlContainer);
            itemViewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            itemViewHolder.mImg = (ImageView)view.findViewById(R.id.mIvChannleIcon);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemViewHolder is the only kind of holder this adapter
            // creates.
            bindViewHolder((ItemViewHolder) holder, position);
        }

        public void bindViewHolder(ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // buyers is set at construction and never reassigned here, so the count is its size;
            // the value 5 applies only when it is null.
            return buyers == null ? 5 : buyers.size();
        }

        private void bindItem(ItemViewHolder holder, int position){
            if(buyers!=null){
                // Final so the click listener below reads this row's seller rather than one from a
                // later binding.
                final FilmSalesInfoBean salesInfo=buyers.get(position);
                holder.nameText.setText(salesInfo.channelTitle);
                ImageLoader.loadUrl(holder.mImg, PhotosUrlUtils.appendSizeSuffix(salesInfo.icon, PhotosUrlUtils.Size.ORIGINAL), AppContext.getContext(), R.drawable.bg_default_item);
                holder.mRelativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The seller is promoted before the launch attempt, so it is promoted even
                        // when the fallback page opens.
                        SortListCache.getInstance().promoteSort(salesInfo.packageStr);
                        // The catch covers every Exception, so any failure to launch the app link
                        // takes the fallback.
                        try {
                            LogUtil.debug("TICKET","URL:"+ Uri.parse(salesInfo.appUrl));
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(salesInfo.appUrl)));
                        }catch (Exception e){
                            // no app can open the link, fall back to the download page
                            LogUtil.debug("TICKET BUY DOWNLOAD", "URL:" + salesInfo.playUrl);
                            WebviewActivity.launch(getContext(), salesInfo.playUrl, "相关下载", false);
                        }
                    }
                });
            }
        }
    }
}
