/*
 * Compound view that inflates content_tags_view into this FrameLayout and keeps its FlowLayout,
 * fl_tag, in a package-visible field. Code in the same package can reach that field directly.
 * Nothing else happens at construction.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.view.FlowLayout;

public class TagView extends FrameLayout{

    String TAG = "TagView";
    View contentView;
    FlowLayout tagLayout;

    public TagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TagView(@NonNull Context context) {
        this(context,null);
    }


    /**
     * Inflating with a null parent drops the root's layout_* attributes. addView applies
     * FrameLayout defaults instead.
     */
    public void setupViews(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.content_tags_view, null);
        addView(contentView);

        tagLayout = (FlowLayout) contentView.findViewById(R.id.fl_tag);
    }
}
