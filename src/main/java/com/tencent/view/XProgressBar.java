/*
 * A ProgressBar whose indeterminate drawable is replaced by center_loading_6 in every constructor,
 * whether it is built in code or from XML.
 */
package com.tencent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.R;

/**
 * note：自定义ProgressBar，设置为无限转动状态
 */

public class XProgressBar extends ProgressBar{



    public XProgressBar(Context context) {
        super(context);
        initDrawable();
    }

    public XProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public XProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    private void initDrawable(){
        // Runs after super, so it overrides any indeterminate drawable set by style attributes.
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.center_loading_6));
    }

}
