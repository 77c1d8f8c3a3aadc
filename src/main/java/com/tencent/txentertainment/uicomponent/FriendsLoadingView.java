/*
 * Provides a full-size loading overlay. A caller puts it into a container while hiding the real
 * content, then removes it again to show that content. attachTo and detachFrom are meant to be
 * called as a pair with the same parent and target views.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;

/**
 * Custom Loading View for loading state.
 *
 */

public class FriendsLoadingView extends FrameLayout {

    private LinearLayout loadingContainer;

    private ImageView loadingImage;

    private Context context;

    public FriendsLoadingView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FriendsLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout root's own params, so addView then gives it
        // this frame's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.friends_rank_loading, null);
        loadingContainer = (LinearLayout) view.findViewById(R.id.ll_loading);
        loadingImage = (ImageView) view.findViewById(R.id.mIvLoadig);
        addView(view);
    }

    /**
     * The view is first removed from any current parent, because adding a view that already has a
     * parent throws. It is then added at match_parent size, and the loading drawable is passed to
     * ImageLoader along with a second drawable and a null callback. The target is hidden even when
     * parent is null.
     */
    public void attachTo(ViewGroup parent, ViewGroup target) {
        if (parent != null) {
            ViewGroup grandParent = (ViewGroup) getParent();
            if (grandParent != null) {
                grandParent.removeView(this);
            }
            parent.addView(FriendsLoadingView.this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadResourceWithCallback(context, loadingImage, R.drawable.ic_bikan_loading, R.drawable.ic_load_default, null);
        }
        if (target != null) {
            target.setVisibility(GONE);
        }

    }

    /**
     * Reverses attachTo. Removing from a parent that does not hold this view leaves it where it
     * is, but the target is still shown.
     */
    public void detachFrom(ViewGroup parent, ViewGroup target) {
        if (parent != null) {
            parent.removeView(this);
        }
        if (target != null) {
            target.setVisibility(VISIBLE);
        }

    }

}
