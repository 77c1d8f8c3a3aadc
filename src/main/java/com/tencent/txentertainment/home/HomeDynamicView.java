/*
 * A View subclass that adds no behavior; its three constructors pass the context, XML attributes
 * and default style attribute to View, so it can be created in code or inflated from layout XML.
 */
package com.tencent.txentertainment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HomeDynamicView extends View{
    public HomeDynamicView(Context context) {
        super(context);
    }

    public HomeDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
