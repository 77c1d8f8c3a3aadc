/*
 * Shows a detail page's IP list as cover images in a RecyclerView, one ip_rc_item per IpBean.
 * setIps replaces the list and redraws it, and setIpId sets the themeId sent with every exposure
 * and click report. Binding an item reports its exposure and loads its cover; tapping the cover
 * reports the click and opens the item's h5_url in BiKanH5WebviewActivity.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.IpBean;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 详情页ip列表适配器
 */

public class IpListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount reports its placeholder count until setIps is called.
     */
    List<IpBean> ipList = new ArrayList<>();
    String themeId = "";
    LayoutInflater inflater;
    Context context;

    public IpListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setIpId(String ipId) {
        themeId = ipId;
    }

    public void setIps(List<IpBean> ips) {
        ipList = ips;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIpViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIpViewHolder((IpViewHolder)holder, position);
    }

    public IpViewHolder createIpViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ip_rc_item, parent, false);
        return new IpViewHolder(view);
    }

    public void bindIpViewHolder(IpViewHolder holder, int position) {
        // With no IPs, the placeholder rows from getItemCount bind nothing and show the layout as
        // inflated.
        if (ipList.size() == 0) {
            return;
        }
        // Exposure is reported on every bind, so a row scrolled back into view is reported again.
        final IpBean ip = ipList.get(position);
        // 上报曝光
        ReportHelper.reportExposeIp(themeId, ip.theme_id);
        //加载封面
        ImageLoader.loadUrl(holder.ivCover, PhotosUrlUtils.appendSizeSuffix(ip.cover_url, PhotosUrlUtils.Size.LARGE),
                AppContext.getContext(), R.drawable.bg_default_sheet);
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportClickIp(themeId, ip.theme_id);
                // Opens with a fresh CookieInfoBean and the application context rather than the
                // adapter's context.
                BiKanH5WebviewActivity.launchBiKanH5(AppContext.getContext(), ip.h5_url, ip.title, new CookieInfoBean());
            }
        });


    }

    @Override
    public int getItemCount() {
        // 不加载ip的空状态
        int count = 10;
        // An empty or null list yields 10 rows; otherwise there is one row per IP, e.g. 3 IPs give
        // 3 rows.
        if (ipList != null && ipList.size() != 0) {
            count = ipList.size();
        }
        return count;
    }

    class IpViewHolder extends RecyclerView.ViewHolder {

        public PressedImageView ivCover;

        public IpViewHolder(View view) {
            super(view);
            ivCover = (PressedImageView) view.findViewById(R.id.ivCover);
        }
    }
}
