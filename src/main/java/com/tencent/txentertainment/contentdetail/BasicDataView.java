/*
 * Shows the header block of a film detail page: the release date, the main and original titles,
 * the category path, the grade and a cover image with a blurred copy behind it. The constructor
 * inflates the layout and wires a click on the grade container. setBasicData later fills every
 * widget from a FilmInfoResponseBean and keeps the bean, which that click handler reads to open
 * the score dialog. The cover is fetched at medium size first. From that bitmap the code requests
 * the big size and builds the blurred background on a background thread, then posts the result
 * back to the UI thread.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.image.BlurUtils;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.apputils.UiUtil;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.CoverImageView;

import java.util.ArrayList;

public class BasicDataView extends FrameLayout {
    View contentView;
    WaitingTextView dateText;
    WaitingTextView movieTypeText;
    View markContainer;
    WaitingTextView movieNameText;
    TextView otherNameText;
    ImageView coverImage;
    RelativeLayout container;
    CoverImageView coverImageView;
    /**
     * Stays null until setBasicData runs, so the grade click handler must check it before reading
     * scores or the movie id.
     */
    FilmInfoResponseBean filmInfoResponse;


    public BasicDataView(@NonNull Context context) {
        this(context, null);
    }

    public BasicDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);

    }

    public void setupViews(final Context context) {
        // No parent is passed, so the root's XML layout attributes are dropped; addView then gives
        // it FrameLayout's default params.
        contentView = LayoutInflater.from(context).inflate(R.layout.content_basic_data_view, null);
        dateText = (WaitingTextView) contentView.findViewById(R.id.date);
        movieTypeText = (WaitingTextView) contentView.findViewById(R.id.movie_type_text);
        markContainer = contentView.findViewById(R.id.ll_mark_container);
        movieNameText = (WaitingTextView) contentView.findViewById(R.id.movie_name);
        otherNameText = (TextView) contentView.findViewById(R.id.tv_otherName);

        markContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that arrives before the film data has loaded only shows a toast, so the
                // dialog is never built from missing data.
                if (filmInfoResponse == null) {
                    Toast.makeText(context, "网络有误，稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The grade is divided by 10, the same scale as the label that setBasicData
                // writes. The cast requires this view's context to be a FragmentActivity, or the
                // cast throws.
                BiKanExponentDialog.newInstance((ArrayList) filmInfoResponse.score_vec, filmInfoResponse.filmInfo.grade / 10).showDialog((FragmentActivity) context);
                AppActionStats.reportMovieClick(filmInfoResponse.filmInfo.movie_id);
            }
        });
        coverImage = (ImageView) contentView.findViewById(R.id.iv_cover);
        container = (RelativeLayout) contentView.findViewById(R.id.rlContainer);
        coverImageView = (CoverImageView) contentView.findViewById(R.id.coverImageView);
        addView(contentView);

    }

    /**
     * filmInfoResponse and its filmInfo must be non-null, because both are dereferenced at once
     * and the response is kept for later clicks.
     */
    public void setBasicData(FilmInfoResponseBean filmInfoResponse, final View view) {
        this.filmInfoResponse = filmInfoResponse;
        final FilmInfoBean filmInfoBean = filmInfoResponse.filmInfo;
        // If the formatted date is empty, the label is hidden instead of showing only the release
        // suffix.
        String dateStr = DateUtils.formatMonthDay(filmInfoBean.date);
        if (!TextUtils.isEmpty(dateStr)) {
            dateText.setText(dateStr + "上映");
            dateText.setVisibility(VISIBLE);
        } else {
            dateText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(filmInfoBean.original_title)) {
            otherNameText.setText(filmInfoBean.original_title);
            otherNameText.setVisibility(VISIBLE);
        } else {
            otherNameText.setVisibility(GONE);
        }
        // There is no else branch, so an empty title leaves whatever text the view already held.
        if (!TextUtils.isEmpty(filmInfoBean.movie_title)) {
            movieNameText.setText(filmInfoBean.movie_title);
        }

        movieTypeText.setText(UiUtil.buildCategoryPath(filmInfoBean.style, filmInfoBean.type_vec, filmInfoBean.region_vec));
        // A grade of 87 is shown as "8.7". A grade of zero or below hides the container, so the
        // score dialog can't be opened for ungraded films.
        if (filmInfoBean.grade > 0) {
            markContainer.setVisibility(VISIBLE);
            TextView gradeView = (TextView) markContainer.findViewById(R.id.gradeNumber);
            gradeView.setText(filmInfoBean.grade / 10.0f + "");
        } else {
            markContainer.setVisibility(GONE);
        }

        // The medium image goes to a SimpleTarget instead of straight into a view, so the same
        // bitmap can be shown and also blurred.
        ImageLoader.loadWithTarget(ApplicationContextHolder.getContext(),
                PhotosUrlUtils.appendSizeSuffix(filmInfoBean.cover_url, PhotosUrlUtils.Size.MIDDLE), -1, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The medium-size bitmap is shown here and also used as the source of the
                        // blur. The big cover is only requested after it, so it is never replaced.
                        coverImage.setImageBitmap(resource);
                        // The big cover is loaded into the same view without a placeholder, so the
                        // medium bitmap stays until it arrives.
                        ImageLoader.load(coverImage, PhotosUrlUtils.appendSizeSuffix(filmInfoBean.cover_url, PhotosUrlUtils.Size.BIG), ApplicationContextHolder.getContext(), -1);
                        // blur the cover off the main thread, then show it on the cover view
                        ThreadUtils.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                // Blurring runs on a background thread so the work stays off the
                                // UI thread.
                                final Bitmap blur = BlurUtils.blur(resource);
                                // post hands the finished bitmap back to the UI thread, because
                                // views may only be changed there.
                                coverImageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        coverImageView.setImageBitmap(blur);
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure only the big cover is tried, with bg_default as placeholder,
                        // so the blurred background is not set in this case.
                        ImageLoader.load(coverImage, PhotosUrlUtils.appendSizeSuffix(filmInfoBean.cover_url, PhotosUrlUtils.Size.BIG), ApplicationContextHolder.getContext(), R.drawable.bg_default);
                    }
                });
    }
}
