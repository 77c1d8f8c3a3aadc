/*
 * Builds a recommended film card from a YszInfoBean: an optional time header, a cover whose
 * blurred copy becomes the header background, a title, the recommending user's avatar and name, up
 * to three comments and three tags, and a short-video icon. bindViews caches the views and creates
 * the main-looper Handler that bindData needs, so it must run first. The blur comes back through
 * an image-load callback and then a blur callback, and is posted to the main thread. Tapping the
 * card opens ContentDetailActivity with the movie id and style.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.FocusInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.BlurDrawableHelper;

/**
 * 推荐影视剧卡片
 */

public class RecommendFilmView extends BaseWidgetView<YszInfoBean> {

    private static final String TAG = RecommendFilmView.class.getSimpleName();

    ImageView  headerBg;

    View dotOneWrapper;
    View dotTwoWrapper;
    View dotThreeWrapper;

    TextView tagOne;
    TextView tagTwo;
    TextView tagThree;

    ImageView avatar;
    TextView  nickname;
    TextView  commentOne;
    TextView  commentTwo;
    TextView  commentThree;
    private TextView headerTime;

    private View headerWrapper;
    ImageView coverImage;
    private ImageView quickWatchIcon;
    TextView  filmTitle;
    /**
     * Carries the finished blur background back to the main thread, where views may be changed.
     */
    private Handler handler;
    /**
     * The bean from the latest bindData call, compared by identity when a blur result arrives.
     */
    private YszInfoBean headerBgData;

    public RecommendFilmView(@NonNull Context context) {
        super(context);
    }

    public RecommendFilmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendFilmView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews(Context context, View root) {
        headerBg = (ImageView) root.findViewById(R.id.iv_recommend_header_bg);
        coverImage = (ImageView) root.findViewById(R.id.recommend_film_cover);
        filmTitle = (TextView) root.findViewById(R.id.tv_recommend_film_title);
        tagOne = (TextView) root.findViewById(R.id.tv_recommend_tag_one);
        tagTwo = (TextView) root.findViewById(R.id.tv_recommend_tag_two);
        tagThree = (TextView) root.findViewById(R.id.tv_recommend_tag_three);
        avatar = (ImageView) root.findViewById(R.id.iv_recommend_avatar);
        quickWatchIcon = (ImageView) root.findViewById(R.id.iv_quick_watch);
        nickname = (TextView) root.findViewById(R.id.iv_recommend_avatar_nickname);
        commentOne = (TextView) root.findViewById(R.id.tv_comment_one);
        dotOneWrapper = root.findViewById(R.id.ll_dot_one_wrapper);
        dotTwoWrapper = root.findViewById(R.id.ll_dot_two_wrapper);
        dotThreeWrapper = root.findViewById(R.id.ll_dot_three_wrapper);
        commentTwo = (TextView) root.findViewById(R.id.tv_comment_two);
        commentThree = (TextView) root.findViewById(R.id.tv_comment_three);
        headerTime = (TextView) root.findViewById(R.id.tv_recommend_header_time);
        headerWrapper = root.findViewById(R.id.ll_recommend_header_wrapper);
        // Bound to the main looper whichever thread the blur callback runs on.
        handler=new Handler(Looper.getMainLooper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recommend_film;
    }

    @Override
    protected View getClickTarget() {
        return this;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                YszInfoBean data = getData();
                if (data != null && data.basic_info != null) {
                    // Nothing happens when there is no data or no basic_info.
                    ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), data.basic_info.movie_id, data.basic_info.style);
                }
            }
        };
    }

    @Override
    public void bindData(final YszInfoBean data) {
        if (data != null) {
            // The header row appears only when timeStamp is non-empty.
            headerWrapper.setVisibility(StringUtils.isEmpty(data.timeStamp) ? GONE : VISIBLE);
            if (!StringUtils.isEmpty(data.timeStamp)) {
                headerTime.setText(data.timeStamp);
            }

            // Recorded before the image request starts, so a blur still pending for an earlier
            // bean sees a different bean and skips its update.
            headerBgData = data;
            // Clears the previous background and title first, so a reused view never shows the
            // last bean's values while the new ones load.
            headerBg.setImageDrawable(null);
            filmTitle.setText("");
            if (data.basic_info != null) {
                if (!StringUtils.isEmpty(data.basic_info.movie_title)) {
                    filmTitle.setText(data.basic_info.movie_title);
                }
                // Loads the small cover with the corner radius from item_corner and
                // bg_default_item as the placeholder. The loaded bitmap is then blurred to make
                // the header background.
                ImageLoader.loadWithAppContextRadius(PhotosUrlUtils.appendSizeSuffix(data.basic_info.cover_url, PhotosUrlUtils.Size.SMALL), coverImage, AppContext.getContext().getResources().getDimension(R.dimen.item_corner), R.drawable.bg_default_item, new ImageLoader.ImageLoadedListener() {
                    @Override
                    public void onImageLoaded(ImageView imageView, String s, final Bitmap bitmap) {
                        // The blur runs with the fixed value 230 and hands back a LayerDrawable
                        // through its callback.
                        BlurDrawableHelper.blurAndCallback(bitmap, 230, new BlurDrawableHelper.OnBlurDoneListener() {
                            @Override
                            public void onBlurred(final LayerDrawable drawable) {
                             handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Applies the drawable only if this view is still bound to the
                                    // same bean that started the load.
                                    if (headerBgData == data) {
                                        headerBg.setImageDrawable(drawable);
                                    }
                                }
                            });
                            }
                        });
                    }
                });
            }
            if (data.recom_user_info != null) {
                // Shows default_head_circle until the small avatar loads.
                ImageLoader.loadWithAppContext(PhotosUrlUtils.getSizedUrl(data.recom_user_info.user_img, PhotosUrlUtils.Size.SMALL), avatar, R.drawable.default_head_circle);
                if (!StringUtils.isEmpty(data.recom_user_info.user_name)) {
                    // Writes the name only when it is non-empty, with three spaces before the
                    // recommendation label.
                    nickname.setText(String.format("%s   推荐", data.recom_user_info.user_name));
                }
            }
            bindFocusInfo(data);
            quickWatchIcon.setVisibility(data.svideo_info != null ? VISIBLE : GONE);
            // The icon drawable is set as the background on every bind.
            quickWatchIcon.setBackgroundResource(R.drawable.icon_quick_watch);
            if (data.svideo_info != null) {
                // The listener is attached only when a short video exists; without one the icon is
                // GONE.
                quickWatchIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), data.svideo_info.svideo_id);
                    }
                });
            }
        }
    }

    /**
     * Hides all three comment rows and all three tags, then shows only the slots that receive
     * text. Entries of type 1 fill the comment slots in order and entries of type 2 fill the tag
     * slots. Null entries and other types are skipped, and once three of a kind are placed, the
     * rest of that kind are ignored.
     */
    protected void bindFocusInfo(YszInfoBean data) {
        dotOneWrapper.setVisibility(GONE);
        dotTwoWrapper.setVisibility(GONE);
        dotThreeWrapper.setVisibility(GONE);

        tagOne.setVisibility(GONE);
        tagTwo.setVisibility(GONE);
        tagThree.setVisibility(GONE);

        if (data.focus_vec != null) {
            int tagNum = 0;
            int commentNum = 0;
            int tagSize = 0;
            for (FocusInfoBean info : data.focus_vec) {

                if (info != null) {
                    if (info.type == 1) {
                        if (commentNum == 3) {
                            continue;
                        }
                        setCommentText(commentNum, info.content);
                        commentNum += 1;
                    }
                    if (info.type == 2) {
                        if (tagNum == 3) {
                            continue;
                        }
                        // Once the first two tags total more than 12 characters, a third tag
                        // longer than 2 is skipped and its slot stays hidden. tagNum still reaches
                        // 3, so no later tag is tried. With tags of 6 and 7 characters (13 in
                        // total), a 4-character third tag is dropped, while a 2-character one
                        // would be shown.
                        if (tagSize > 12 && tagNum == 2 && info.content.length() > 2) {// 长度小于3 也要显示出来
                            tagNum += 1;
                            continue;
                        }
                        // The running length counts only the tags that are actually shown.
                        tagSize += info.content.length();
                        setTagText(tagNum, info.content);
                        tagNum += 1;
                    }

                }
            }
        }
    }

    /**
     * Indexes 0, 1 and 2 map to the first, second and third tag views; any other index is ignored.
     */
    private void setTagText(int index, String content) {
        switch (index) {
            case 0: {
                tagOne.setVisibility(VISIBLE);
                tagOne.setText(content);
            }
            break;
            case 1: {
                tagTwo.setVisibility(VISIBLE);
                tagTwo.setText(content);
            }
            break;
            case 2: {
                tagThree.setVisibility(VISIBLE);
                tagThree.setText(content);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Indexes 0, 1 and 2 show the matching dotted row and fill in its comment; any other index is
     * ignored.
     */
    private void setCommentText(int index, String content) {
        switch (index) {
            case 0: {
                dotOneWrapper.setVisibility(VISIBLE);
                commentOne.setText(content);
            }
            break;
            case 1: {
                dotTwoWrapper.setVisibility(VISIBLE);
                commentTwo.setText(content);
            }
            break;
            case 2: {
                dotThreeWrapper.setVisibility(VISIBLE);
                commentThree.setText(content);
            }
            break;
            default:
                break;
        }
    }
}
