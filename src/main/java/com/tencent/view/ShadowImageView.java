/*
 * Plain ImageView subclass that adds only the XML-inflation constructor and no behavior of its
 * own.
 */
package com.tencent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {
    public ShadowImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
