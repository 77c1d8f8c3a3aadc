/*
 * Shows a horizontal row of ticket channels, each with an icon and a name. Tapping an icon first
 * promotes the channel's package in SortListCache. It then tries to open the channel's appUrl with
 * an ACTION_VIEW intent and, if that throws, opens playUrl in the in-app web view. While tickets
 * is null, the adapter reports five rows that are inflated but not bound.
 */
package com.tencent.txentertainment.contentdetail.views;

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
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.Logger;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.SortListCache;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.itemview.SpacingItemDecoration;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.util.List;

public class TicketView extends FrameLayout {
  String logTag = "TicketView";
  View contentView;
  RecyclerView ticketRecycler;
  TicketAdapter adapter;

  public TicketView(@NonNull Context context) {
    this(context, null);
  }

  public TicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  private void setupViews(Context context) {
    contentView = LayoutInflater.from(context).inflate(R.layout.content_ticket_view, null);
    this.addView(contentView);
    ticketRecycler = contentView.findViewById(R.id.rc_ticket_buying);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    ticketRecycler.setLayoutManager(layoutManager);

    adapter = new TicketAdapter();
    ticketRecycler.addItemDecoration(
        new SpacingItemDecoration((int) DensityUtils.dpToPx(context, 38)));
    ticketRecycler.setAdapter(adapter);
  }

  class TicketAdapter extends RecyclerView.Adapter<ItemViewHolder> {


    LayoutInflater inflater = LayoutInflater.from(getContext());
    List<FilmSalesInfoBean> tickets;

    public TicketAdapter() {
      super();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      bindItem(holder, position);
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.movie_detail_ticketbuy_rcitem, parent, false);
      ItemViewHolder holder = new ItemViewHolder(view);
      holder.nameText = (TextView) view.findViewById(R.id.tv_name);
      holder.mImg = (ImageView) view.findViewById(R.id.iv_head);

      return holder;
    }

    public void bindItem(final ItemViewHolder holder, int position) {
      bindItemContent(holder, position);
    }

    @Override
    public int getItemCount() {
      if (tickets == null) {
        // With no list, five rows are inflated; bindItemContent skips them.
        return 5;
      }
      return tickets.size();
    }

    private void bindItemContent(ItemViewHolder holder, int position) {
      if (tickets != null) {
        // Held final so the click handler opens the channel this row was bound to.
        final FilmSalesInfoBean sales = tickets.get(position);
        holder.nameText.setText(sales.channelTitle);
        // The icon URL gets the ORIGINAL size suffix, and bg_default_item is passed as the
        // loader's default drawable.
        ImageLoader.loadUrl(holder.mImg, PhotosUrlUtils.appendSizeSuffix(sales.icon, PhotosUrlUtils.Size.ORIGINAL), AppContext.getContext(), R.drawable.bg_default_item);
        holder.mImg.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            // Runs before the launch attempt, so the package is promoted whether the app opens or
            // the fallback is used.
            SortListCache.getInstance().promoteSort(sales.packageStr);
            try {
              Logger.debug("TICKET", "URL:" + Uri.parse(sales.appUrl));
              // startActivity throws ActivityNotFoundException when no installed app handles the
              // URI. Any exception here leads to the web fallback.
              getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sales.appUrl)));
            } catch (Exception e) {
              Logger.debug("TICKET BUY DOWNLOAD", "URL:" + sales.playUrl);
              // The fallback loads playUrl rather than appUrl, with a fixed page title.
              WebviewActivity.launch(getContext(), sales.playUrl, "相关下载", false);
            }
          }
        });
      }
    }
  }
}
