/*
 * Holds a grid's pictures and handles a tap on one of them. It tells the optional listener the
 * index, then starts ImagePreviewActivity with every picture's big-image URL, opened at that
 * index.
 */
package com.tencent.view.ninegrid.preview;

import android.app.Activity;
import android.content.Context;

import com.tencent.view.ninegrid.ImageInfo;
import com.tencent.view.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of a NineGridView; a tap tells the listener and opens the big images in
 * ImagePreviewActivity at the tapped one.
 */
public class NineGridViewClickAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<ImageInfo> imageInfo;
    private final OnItemClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, OnItemClickListener listener) {
        this.context = context;
        this.imageInfo = imageInfo;
        this.listener = listener;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context viewContext, NineGridView nineGridView, int index) {
        if (listener != null) {
            listener.onItemClick(index);
        }
        // Every picture is listed, not only the nine shown. Cells follow list order, so index
        // still points at the tapped picture.
        ArrayList<String> bigUrls = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            bigUrls.add(info.getBigImageUrl());
        }
        // The constructor's context is preferred over the view's. The preview starts only when the
        // chosen context is an Activity; otherwise the listener call is the only effect.
        Context start = context != null ? context : viewContext;
        if (start instanceof Activity) {
            ImagePreviewActivity.actionStart4Pics((Activity) start, bigUrls, index);
        }
    }
}
