/*
 * A list row that inflates the award item layout into itself and offers setters for its title and
 * description text. It keeps no data of its own, so each bind overwrites what the row showed
 * before.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class AwardItemView extends FrameLayout {
    private Context context;
    private View itemView;

    private TextView titleText;
    private TextView descText;
    public AwardItemView(@NonNull Context context) {
        this(context, null);
    }

    public AwardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated without a parent and then added, so this frame is its only
        // container. Both text views are looked up once here and reused by every setter.
        itemView = LayoutInflater.from(context).inflate(R.layout.rv_content_award_item, null);
        this.addView(itemView);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setDesc(String desc){
        descText.setText(desc);
    }
}
