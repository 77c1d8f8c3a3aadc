/*
 * A header view for the question detail screen, showing the question text, an optional picture and
 * a follower count. Construction inflates the layout and adds it as the only child. setData fills
 * in the text and either hides the picture or loads a middle-size rounded thumbnail; tapping that
 * thumbnail reports the click and opens an original-size preview. setAnswerSize shows or hides the
 * count label and its icon.
 */
package com.tencent.txentertainment.question;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ninegrid.preview.ImagePreviewActivity;

public class QuestionDetaiHeader extends FrameLayout {
    /**
     * Kept for image loading and for the preview launch, which casts it to Activity.
     */
    private Context context;
    private TextView questionView;
    private ImageView imageView;
    private IconFontTextView iconView;
    private TextView askCountView;

    public QuestionDetaiHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QuestionDetaiHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with a null root and then added with addView, so the layout's own root layout_*
        // attributes are not applied; the FrameLayout's default params are used instead.
        View headerView = LayoutInflater.from(context).inflate(R.layout.question_detail_header,
                null);
        questionView = (TextView) headerView.findViewById(R.id.mTvQuestion);
        askCountView = (TextView) headerView.findViewById(R.id.mTvAskCnt);
        iconView = (IconFontTextView) headerView.findViewById(R.id.mIft);
        imageView = (ImageView) headerView.findViewById(R.id.mIvQuestionImg);
        addView(headerView);
    }

    public void setData(final QuestionBean bean) {
        // A null bean leaves every view as it was.
        if (bean != null) {
            questionView.setText(bean.question);

            if (StringUtils.isEmpty(bean.pic_url)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The original-size URL is built at click time from the bean captured when
                        // setData ran.
                        String originUrl =
                                PhotosUrlUtils.appendSizeSuffix(bean.pic_url, PhotosUrlUtils.Size.ORIGINAL);
                        ReportHelper.QuestionReport.reportClickPicFromUrl(originUrl, bean.id,
                                bean.question);
                        // The context must be an Activity; QuestionDetailActivity creates this
                        // header with itself as the context.
                        ImagePreviewActivity.actionStart4Pic((Activity) context, originUrl);
                    }
                });
                // Loads the middle-size variant with a 3.8dp corner radius, showing detail_bg
                // until the image arrives.
                ImageLoader.loadRoundedImageRadius(context,
                        PhotosUrlUtils.appendSizeSuffix(bean.pic_url, PhotosUrlUtils.Size.MIDDLE), imageView,
                        DisplayUtils.dp2px(context, 3.8f), R.drawable.detail_bg);
            }
        }
    }

    public void setAnswerSize(int cnt) {
        if (askCountView != null && iconView != null) {
            // INVISIBLE rather than GONE keeps the row's space. Example: cnt 0 hides both views
            // but the text is still set to "0同问"; cnt 3 shows "3同问".
            askCountView.setVisibility(cnt == 0 ? INVISIBLE : VISIBLE);
            iconView.setVisibility(cnt == 0 ? INVISIBLE : VISIBLE);
            askCountView.setText(cnt + "同问");
        }
    }
}
