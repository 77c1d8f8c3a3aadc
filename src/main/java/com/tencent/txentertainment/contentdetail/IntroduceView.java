/*
 * Compound view that shows a drama's plot introduction. The constructors inflate
 * content_introduce_view into this FrameLayout and keep the ExpandableTextView from it.
 * setIntroduce then fills the title and the body, and hides the ll_mask overlay.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.TextFormatter;
import com.tencent.view.ExpandableTextView;

public class IntroduceView extends FrameLayout{

    View contentView;
    ExpandableTextView introduceText;

    public IntroduceView(@NonNull Context context) {
        this(context,null);
    }

    public IntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    /**
     * The layout is inflated with a null parent, so the layout_* attributes on its root are
     * dropped. addView then gives the child FrameLayout's default parameters, which match the
     * parent in both directions.
     */
    public void setupViews(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.content_introduce_view, null);
        this.addView(contentView);

        introduceText = (ExpandableTextView) contentView.findViewById(R.id.tv_introduce);
    }

    /**
     * A null or empty introduce is replaced with fixed fallback text from TextFormatter. The title
     * and mask lookups only succeed because setupViews has already added contentView under this
     * view.
     */
    public void setIntroduce(String introduce){
        if(TextUtils.isEmpty(introduce)){
            introduce = TextFormatter.format("暂时没有TA的介绍，有点神秘");
        }


        WaitingTextView waitingTextView = (WaitingTextView)findViewById(R.id.wt_introduce_title);
        waitingTextView.setText("剧情简介");

        findViewById(R.id.ll_mask).setVisibility(GONE);

        introduceText.setText(introduce);
    }
}
