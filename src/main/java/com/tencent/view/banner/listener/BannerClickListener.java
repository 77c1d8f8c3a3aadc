package com.tencent.view.banner.listener;

public interface BannerClickListener {
    /**
     * @param position zero-based index of the image in the list given to setImages
     */
    void onItemClick(int position);
}
