/*
 * Empty BaseWidgetView subclass. It returns layout id 0, has no click target and no listener, and
 * its binding hooks do nothing, so it binds no data and fills in no views of its own.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TestView extends BaseWidgetView {

    public TestView(@NonNull Context context) {
        super(context);
    }

    public TestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View view) {

    }

    @Override
    protected int getLayoutId() {
        // 0 is never a valid Android resource id, so this view names no layout.
        return 0;
    }

    @Override
    protected View getClickTarget() {
        return null;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return null;
    }

    @Override
    protected void bindData(Object data) {

    }


}
