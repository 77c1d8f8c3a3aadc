/*
 * Popup that shows one line of tip text and closes when the user touches outside it, or on its own
 * 4 s after showAtLocation. The constructor inflates the layout, finds the text view and sets
 * size, touch and focus behaviour; setTips then changes the text.
 */
package com.tencent.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.R;

public class TipPopupWindow extends PopupWindow {
	/**
	 * Taken from the activity's LAYOUT_INFLATER_SERVICE in the constructor.
	 */
	LayoutInflater inflater = null;
	View popupView;
	private TextView tipsText;
	
	public TipPopupWindow(Activity parent) {
		super(parent);
		inflater = (LayoutInflater) parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root, so the popup's own WRAP_CONTENT sizes apply.
        popupView = inflater.inflate(R.layout.dialog_common_popup, null);
        
        tipsText = (TextView) popupView.findViewById(R.id.mTvPopTips);

        // set the popup's layout
        this.setContentView(popupView);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // Closes the popup window when touch outside.
        this.setTouchable(true);
        this.setOutsideTouchable(true);
 
        // Removes default background.
        this.setFocusable(true);
        // An empty BitmapDrawable is set so outside touches can reach the popup and dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable(parent.getResources()));
        
        update();

        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        
        // The animation style is the app theme resource.
        this.setAnimationStyle(R.style.AppTheme);
    }
	
	public void setTips(String tip) {
		// Does nothing if the text view was not found in the layout.
		if (tipsText != null) {
			tipsText.setText(tip);
		}
	}

    @Override
    public void showAtLocation(final View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Posted on the anchor view, so the dismissal runs on the UI thread; it is skipped if the
        // popup has already closed, and any exception from dismiss is swallowed.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isShowing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 4000);
    }
}
