/*
 * Shows a short attitude tag in a frame whose background and default wording depend on an integer
 * type. Every constructor inflates the same child layout and keeps its label view, which
 * setAttitude later fills. A non-empty content string replaces the preset wording.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;

public class AttitudeView extends FrameLayout {
    private TextView tagView;

    public AttitudeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AttitudeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttitudeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView makes the inflated root this
        // frame's single child; tagView is looked up inside it and must be set before setAttitude
        // is called.
        View view = inflater.inflate(R.layout.item_attitude_layout,this,false);
        addView(view);
        tagView = (TextView) view.findViewById(R.id.tv_tag_recommend);
    }

    public void setAttitude(int type,String content){
        // Type 0 hides the view and any other value shows it; types outside 1 to 3 fall to the
        // default branch and keep whatever background and text were set before.
        setVisibility(type==0?GONE:VISIBLE);
        switch (type){
            case 1:
                setBackgroundResource(R.drawable.bg_attitude_worth);
                tagView.setText("墙裂推荐");
                break;
            case 2:
                setBackgroundResource(R.drawable.bg_attitude_fine);
                tagView.setText("还行吧");
                break;
            case 3:
                setBackgroundResource(R.drawable.bg_attitude_not_worth);
                tagView.setText("无力吐槽");
                break;
            default:
                break;
        }
        // Non-empty content overrides the preset label, so setAttitude(2, "x") shows the fine
        // background with the text "x"; this also runs for type 0, even though the view is gone.
        if(!StringUtils.isEmpty(content)) {
            tagView.setText(content);
        }
    }
}
