/*
 * Skips the view's own click when the last touch landed on a link span, using a flag that
 * ClickMovementMethod sets.
 */
package com.tencent.textVeiwUtil;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.view.EllipsizeTextView;

public class ClickTextView extends EllipsizeTextView {
	public boolean linkHit;

	public ClickTextView(Context context) {
		super(context);
	}

	public ClickTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickTextView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean performClick() {
		return linkHit ? true : super.performClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Cleared before dispatch so the movement method, reached inside super, can set it again
		// for this touch only.
		linkHit = false;
		return super.onTouchEvent(event);
	}

}
