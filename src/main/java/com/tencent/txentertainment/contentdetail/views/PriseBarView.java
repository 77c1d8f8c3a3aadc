/*
 * Shows a like counter with a solid or hollow hand icon, plus a user area that displays either an
 * avatar with a name or a source text. The avatar, name and source text all start hidden.
 * setFromThird shows the source text and hides the avatar and name. setAvatar and setAvatarName
 * reveal their parts and hide the source text. The last of these calls therefore decides which
 * form is visible. setUserId makes both the avatar and the name open that user's profile page.
 * Callers set the click listener and visibility of the mark area.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.ThrottleClickListener;

/**
 * 点赞和评论区
 */

public class PriseBarView extends FrameLayout {
    View contentView;
    private IconFontTextView likeIcon;
    private TextView likeCountText;
    private TextView answerTimeText;
    private TextView avatarNameText;
    private ImageView avatarView;
    private View markView;
    private Context context;

    public PriseBarView(@NonNull Context context) {
        this(context, null);
    }

    public PriseBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.content_prise_bar_view, null);
        this.addView(contentView);
        answerTimeText = (TextView) contentView.findViewById(R.id.tv_answer_time_text);
        likeCountText = (TextView) contentView.findViewById(R.id.tvLikeNum);
        likeIcon = (IconFontTextView) contentView.findViewById(R.id.icLike2);
        avatarView = (ImageView) contentView.findViewById(R.id.ivAnswerHear);
        avatarNameText = (TextView) contentView.findViewById(R.id.tvAnswerNameA);
        // Hidden at construction, so nothing in the user area shows until a setter supplies data.
        answerTimeText.setVisibility(GONE);
        avatarNameText.setVisibility(GONE);
        avatarView.setVisibility(GONE);
        markView = contentView.findViewById(R.id.llMark);
    }

    public void setAvatar(String url) {
        // An empty url leaves the avatar hidden and the source text unchanged.
        if (!StringUtils.isEmpty(url)) {
            // Loads the small-sized variant of the url as a circular image into avatarView,
            // passing the default head drawable.
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(url, PhotosUrlUtils.Size.SMALL),
                    avatarView, R.drawable.default_head_circle);
            avatarView.setVisibility(VISIBLE);
            if (answerTimeText.getVisibility() == VISIBLE) {
                answerTimeText.setVisibility(GONE);
            }
        }
    }

    public void setAvatarName(String name) {
        if (!StringUtils.isEmpty(name)) {
            avatarNameText.setText(name);
            avatarNameText.setVisibility(VISIBLE);
        }
        // Unlike setAvatar, this hides the source text even when name is empty.
        if (answerTimeText.getVisibility() == VISIBLE) {
            answerTimeText.setVisibility(GONE);
        }
    }

    public void setUserId(final String userId) {
        // Only a non-empty id installs a listener; an empty id leaves any earlier listener in
        // place.
        if (!StringUtils.isEmpty(userId)) {
            setUserAreaClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottledClick(View v) {
                    // Long.valueOf runs at click time, so a non-numeric id throws
                    // NumberFormatException on the tap, not here. The profile opens from whichever
                    // activity is currently resumed.
                    OtherPcActivity.actionStart(BaseActivity.getOnResumeActivity(), Long.valueOf(userId));
                }
            });
        }
    }

    public void setFromThird(String from) {
        // Showing the source text hides the avatar and name even if they were set earlier.
        answerTimeText.setText(from);
        answerTimeText.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
        avatarNameText.setVisibility(GONE);
    }

    public void setUserAreaClickListener(ThrottleClickListener listener) {
        // The avatar and the name share one listener, so both open the same target.
        avatarView.setOnClickListener(listener);
        avatarNameText.setOnClickListener(listener);
    }

    public void setLikeStatus(Boolean auth, String likeNum) {
        likeCountText.setText(likeNum);
        // true selects the solid hand icon and the highlight color for both the icon and the
        // count. false selects the hollow icon and the off color. The count text is set in both
        // cases.
        if (auth) {
            likeIcon.setText(context.getResources().getString(R.string.fg_hand_solid));
            likeIcon.setTextColor(context.getResources().getColor(R.color.iftv_prise));
            likeCountText.setTextColor(context.getResources().getColor(R.color.iftv_prise));
        } else {
            likeIcon.setText(context.getResources().getString(R.string.fg_hand_hollow));
            likeIcon.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
            likeCountText.setTextColor(context.getResources().getColor(R.color.content_btn_off_c));
        }
    }

    public void setMarkClickListener(OnClickListener click) {
        markView.setOnClickListener(click);
    }

    public void hideMark() {
        markView.setVisibility(GONE);
    }

}
