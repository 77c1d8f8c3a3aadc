package com.tencent.view.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: the thumbnail shown in the grid and the big image for the preview.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
