/*
 * Lets sharing code use the host's image loader and task runner instead of bundling its own.
 */
package com.tencent.oneshare;

import android.widget.ImageView;

/**
 * 宿主提供的外部能力：加载网络图片、在后台执行任务。
 */
public interface ShareExternalFunction {
    void loadImage(String url, ImageView imageView);

    void execute(Runnable runnable);
}
