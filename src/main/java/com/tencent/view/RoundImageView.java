/*
 * Adds nothing to RoundImageViewNoCopy: each constructor passes its arguments to the matching
 * superclass constructor, so all drawing is inherited.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角ImageView：与RoundImageViewNoCopy相同（裁剪绘制，不拷贝图片）。
 */
public class RoundImageView extends RoundImageViewNoCopy {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
