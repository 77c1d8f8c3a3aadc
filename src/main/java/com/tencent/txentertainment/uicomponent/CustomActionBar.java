/*
 * Builds a composite action bar by inflating R.layout.custom_actionbar into this FrameLayout and
 * caching its child views once, at construction. Each public setter then shows and configures one
 * of those views. The back button, right icon and title keep the visibility the layout gives them
 * until a setter touches them, and showTabStrip swaps the title for the tab strip. Taps reach
 * callers through the two nested listener interfaces. setBackgroundResource is redirected to the
 * inner header view rather than the outer frame.
 */
package com.tencent.txentertainment.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.searchpage.SearchActivity;

/**
 * Custom action bar with a back button, title, loading indicator, tab strip and right icon.
 * CustomActionBar is used instead of system default ActionBar.
 *
 */
public class CustomActionBar extends FrameLayout {

    /**
     * Each view field is filled once by setupViews and can be null if the layout lacks the id,
     * which is why most setters check for null first.
     */
    private IconFontTextView backButton;
    private TextView titleView;
    private LinearLayout headerContentWrapper;
    private BKSlidingTabStrip tabStrip;
    private View headerView;
    private ProgressBar loadingBar;
    private IconFontTextView searchIcon;

    public CustomActionBar(Context context) {
        super(context);
        setupViews(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Every constructor calls this. Inflating with this as the root attaches the layout as a child
     * of the frame, so the returned view is the one searched for the child ids.
     */
    private void setupViews(Context context) {
        // inflate action bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_actionbar, this);
        backButton = (IconFontTextView) rootView.findViewById(R.id.actionbar_back);
        headerContentWrapper = (LinearLayout) rootView.findViewById(R.id.actionbar_header_content_wrapper);
        tabStrip = (BKSlidingTabStrip) rootView.findViewById(R.id.bksts_tab_strip);
        // The right icon is bound to the search-icon id, so setRightIconAction, setRightIconFont
        // and setRightClick all act on this one view.
        searchIcon = (IconFontTextView) rootView.findViewById(R.id.ll_search_icon_wrapper);
        titleView = (TextView) rootView.findViewById(R.id.actionbar_title);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.actionbar_loading);
        headerView = rootView.findViewById(R.id.header_actionbar);

    }

    /**
     * Makes the right icon visible; a tap then opens SearchActivity with a fade in/out transition.
     * A null activity makes the tap do nothing. Calling setRightClick later replaces this
     * listener, because a view holds only one click listener.
     */
    public void setRightIconAction(final Activity activity, int type) {
        if (searchIcon != null) {
            searchIcon.setVisibility(VISIBLE);
            searchIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        SearchActivity.actionStart(activity, 1);
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
        }
    }

    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
    }

    public void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Hide action bar back button.
     *
     */
    public void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * Add action bar back button and set click listener..
     *
     * @param listener {@link OnBackClickListener}
     */
    public void setActionBarBackListener(final OnBackClickListener listener) {
        // A null listener leaves the button's visibility and any earlier listener untouched, so
        // this call cannot clear the handler; use hideBackButton for that.
        if (listener != null && backButton != null) {
            backButton.setVisibility(VISIBLE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBackClick(v);
                }
            });
        }
    }

    /**
     * Set title.
     *
     * @param title title
     */
    public void setTitle(String title) {
        // Forces the title visible, which undoes the hiding done by showTabStrip.
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Size is applied in dip, so 18 gives 18dp and ignores the user's font scale. A size of 0 or
     * less keeps the current size. The color goes straight to setTextColor, so it must be a color
     * value, not a resource id.
     */
    public void setRightIconFont(String text, int color, float size) {
        if (searchIcon != null) {
            searchIcon.setVisibility(VISIBLE);
            searchIcon.setText(text);
            searchIcon.setTextColor(color);
            if (size > 0) {
                searchIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }
        }
    }

    /**
     * Set click listener of the right icon.
     *
     * @param listener the {@link OnRightClickListener}
     */
    public void setRightClick(final OnRightClickListener listener) {
        // Does not change visibility, so pair it with setRightIconFont or setRightIconAction to
        // make the icon appear. The null check runs at tap time, so passing null leaves a tap that
        // does nothing.
        if (searchIcon != null) {
            searchIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick(v);
                    }
                }
            });
        }
    }

    public TextView getActionBarTitle() {
        return titleView;
    }

    /**
     * Get ActionBar content wrapper, which will contains header views.
     *
     * @return ActionBar header content wrapper
     */
    public LinearLayout getActionBarContentWrapper() {
        return headerContentWrapper;
    }

    /**
     * Takes a drawable resource id and places it left of the title at its intrinsic size; passing
     * 0 removes any left drawable.
     */
    public void setTitleLeftIcon(int leftDrawable) {
        if (titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        }
    }

    /**
     * Show tab strip in the ActionBar. At the same time, title will be hidden.
     *
     * @param position value passed to the tab strip's default tab styles
     * @return {@link BKSlidingTabStrip}
     */
    public BKSlidingTabStrip showTabStrip(int position) {
        // Unlike the other setters this has no null checks, so the layout must contain both the
        // tab strip id and the title id.
        tabStrip.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        tabStrip.setDefaultTabStyles(position);
        return tabStrip;
    }


    @Override
    public void setBackgroundResource(int resid) {
        // Does not call super, so only the header view changes and the frame keeps its own
        // background.
        headerView.setBackgroundResource(resid);
    }

    /**
     * Receives the back button view on tap; it is registered through setActionBarBackListener.
     */
    public interface OnBackClickListener {

        void onBackClick(View view);
    }
    /**
     * Receives the right icon view on tap; it is registered through setRightClick.
     */
    public interface OnRightClickListener {
        void onRightClick(View v);
    }
}
