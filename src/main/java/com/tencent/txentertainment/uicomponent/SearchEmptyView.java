/*
 * Shows an empty-result message with two text lines, an image and a button that opens
 * BiKanAssistActivity. Both constructors inflate search_empty_view and add it as this view's only
 * child. The setters change the texts, image or button, and showEmptyState puts back the built-in
 * texts, the bg_search_empty image and a visible button, undoing earlier setTips,
 * setEmptyBackground and hideJumpButton calls.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;

public class SearchEmptyView extends FrameLayout {
    private TextView firstLine;
    private TextView secondLine;
    private ImageView emptyImage;
    private Button jumpButton;

    public SearchEmptyView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SearchEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating without a parent means the layout root's own layout attributes are ignored;
        // addView then gives it this FrameLayout's default layout parameters.
        View parent = LayoutInflater.from(context).inflate(R.layout.search_empty_view, null, false);
        firstLine = (TextView) parent.findViewById(R.id.mTvFisrtLine);
        secondLine = (TextView) parent.findViewById(R.id.mTvSecondLine);
        emptyImage = (ImageView) parent.findViewById(R.id.mIvEmpty);
        jumpButton = (Button) parent.findViewById(R.id.mBtnJump);
        jumpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with the application context rather than this view's context.
                BiKanAssistActivity.actionStart(AppContext.getContext());
            }
        });
        addView(parent);
    }

    public void setTips(String line0, String line1){
        // Texts change only when both views were found.
        if(firstLine != null && secondLine != null) {
            firstLine.setText(line0);
            secondLine.setText(line1);
        }
    }

    public void setEmptyBackground(int res) {
        if(emptyImage!= null) {
            emptyImage.setBackgroundResource(res);
        }
    }

    public void hideJumpButton() {
        if(jumpButton != null) {
            jumpButton.setVisibility(GONE);
        }
    }

    public void showEmptyState() {
        if (firstLine != null && secondLine != null) {
            firstLine.setText("没有找到相关内容哦");
            secondLine.setText("阅片无数的小必期待为你找片");
        }
        if(emptyImage!= null) {
            emptyImage.setBackgroundResource(R.drawable.bg_search_empty);
        }
        if(jumpButton != null) {
            jumpButton.setVisibility(VISIBLE);
        }
    }
}
