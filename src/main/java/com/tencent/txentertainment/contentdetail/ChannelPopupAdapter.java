/*
 * Adapts a list of VideoInfoBean items for a popup list, one top_popup_item row per item showing
 * the item's channelTitle beside its icon. getView reuses a recycled row through the
 * ChannelViewHolder kept in the view's tag, so findViewById runs only when a row is first
 * inflated. The list is held by reference, so getCount and getVideo reflect whatever that list
 * holds when they are called.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.utils.PhotosUrlUtils;

import java.util.List;

public class ChannelPopupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<VideoInfoBean> videos;

    public ChannelPopupAdapter(Context context, List<VideoInfoBean> videos) {
        this.context = context;
        this.videos = videos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int i) {
        return getVideo(i);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ChannelViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ChannelViewHolder();
            view = inflater.inflate(R.layout.top_popup_item, null);
            viewHolder.titleText = (TextView) view.findViewById(R.id.popup_tv);
            viewHolder.icon = (ImageView) view.findViewById(R.id.ivHead);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder)view.getTag();
        }
        VideoInfoBean bean = getVideo(i);
        viewHolder.titleText.setText(bean.channelTitle);
        // The icon URL is requested at ORIGINAL size, and bg_default_item is passed as the
        // placeholder image.
        ImageLoader.loadUrl(viewHolder.icon, PhotosUrlUtils.appendSizeSuffix(bean.icon, PhotosUrlUtils.Size.ORIGINAL),
                AppContext.getContext(), R.drawable.bg_default_item);
        return view;
    }

    public VideoInfoBean getVideo(int i) {
        return videos.get(i);
    }
    private class ChannelViewHolder {
        TextView titleText;
        ImageView icon;
    }
}
