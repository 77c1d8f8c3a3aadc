/*
 * Shows a titled synopsis block with an ExpandableTextView and a "more" overlay that appears only
 * when the text overflows. setIntroduceText fills in the text, using a fallback message when it is
 * empty. It sets hasOverflow when the text view reports a different length from the one it was
 * given. Tapping the content area toggles expansion only while the overlay is visible. Expanding
 * hides the overlay and sends a click report, and shrinking shows it again when hasOverflow is
 * true. setData stores the ids for the exposure report sent on attach, so it should be called
 * first.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;
import com.tencent.utils.StringUtils;
import com.tencent.view.ExpandableTextView;

/**
 * 简介
 */

public class IntroduceView extends FrameLayout {

    View contentView;
    ContentDetailTitleView titleBar;
    View moreLayout;
    View moreIcon;
    ExpandableTextView introduceText;
    View contentLayout;
    /**
     * itemId and itemName feed the expand click report and default to empty strings. movieId and
     * movieTitle stay null until setData is called.
     */
    private String itemId = "";
    private String itemName = "";
    private String movieId;
    private String movieTitle;
    /**
     * Only ever set to true. Once any text has overflowed, later shrinks show the overlay again.
     */
    private Boolean hasOverflow = false;

    public void setItemId(String item) {
        this.itemId = item;
    }

    public void setItemName(String name) {
        this.itemName = name;
    }

    public IntroduceView(@NonNull Context context) {
        this(context, null);
    }

    public IntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.content_introduce_view, null);
        this.addView(contentView);
        titleBar = (ContentDetailTitleView) contentView.findViewById(R.id.introduce_title_bar);
        titleBar.setTitle("剧情及演员");
        contentLayout = contentView.findViewById(R.id.fl_content);
        introduceText = (ExpandableTextView) contentView.findViewById(R.id.tv_introduce);
        moreIcon = contentView.findViewById(R.id.iv_introduce_more);
        moreLayout = contentView.findViewById(R.id.fl_introduce_more);
        // The icon inside the overlay is visible, but the overlay itself starts hidden until
        // overflow is detected.
        moreIcon.setVisibility(VISIBLE);
        moreLayout.setVisibility(GONE);
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多按钮可见时，点击切换展开状态
                if (moreLayout.getVisibility() == VISIBLE) {
                    introduceText.toggle();
                }
            }
        });
        introduceText.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                reportTextCollapsed();
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                showMoreButton();
            }
        });
    }

    /**
     * Runs from onExpand: the full text is now showing, so the overlay is hidden before the intro
     * click is reported with itemId and itemName.
     */
    private void reportTextCollapsed() {
        moreLayout.setVisibility(GONE);
        ReportHelper.reportClickTiaomuIntro(itemId, itemName);
    }

    private void showMoreButton() {
        if (hasOverflow) {
            moreLayout.setVisibility(VISIBLE);
        }
    }

    public void setIntroduceText(String text) {
        // Null or empty text falls back to a fixed message with its line breaks removed. The
        // result is then trimmed, so surrounding whitespace never counts toward the length check
        // below.
        String introduce = TextUtils.isEmpty(text) ? StringUtils.removeLineBreaks("暂时没有TA的介绍，有点神秘") : text;
        introduce = introduce.trim();
        // The mask is looked up on this view and hidden as soon as any text, including the
        // fallback, is set.
        findViewById(R.id.ll_mask).setVisibility(GONE);
        introduceText.setText(introduce);
        // Overflow is inferred from length. If the view reports 120 characters for a 300-character
        // input, the text is treated as truncated: the overlay is shown and hasOverflow is set.
        // Equal lengths leave both unchanged.
        if (introduce.length() != introduceText.getText().toString().length()) {
            moreLayout.setVisibility(VISIBLE);
            hasOverflow = true;
        }
    }

    public void setData(String id, String name) {
        this.movieId = id;
        this.movieTitle = name;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports on every attach, using whatever setData stored, or nulls if it has not been
        // called yet.
        ReportHelper.reportExposeTiaomuIntro(movieId, movieTitle);
    }
}
