/*
 * Turns a down or up touch on a TextView into a text offset. A ClickableSpan at that offset is
 * fired on release and flags a ClickTextView; any other touch falls to the stock link or scroll
 * handling.
 */
package com.tencent.textVeiwUtil;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickMovementMethod extends LinkMovementMethod {

	/**
	 * Made lazily by getInstance, then shared by every caller.
	 */
	static ClickMovementMethod instance;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {

		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Move to layout coordinates by removing padding and adding scroll; x 50 with left
			// padding 10 and scrollX 0 gives 40.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] link = buffer.getSpans(off, off,
					ClickableSpan.class);
			// Both down and up are consumed on a hit, but only up fires, and only the first span
			// found.
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP)
					link[0].onClick(widget);
				if (widget instanceof ClickTextView) {
					ClickTextView llTextView = (ClickTextView) widget;
					llTextView.linkHit = true;
				}
				return true;
			} else {
				Selection.removeSelection(buffer);
				super.onTouchEvent(widget, buffer, event);
				return false;
			}
		}
		return Touch.onTouchEvent(widget, buffer, event);

	}

	public static ClickMovementMethod getInstance() {
		if (instance == null)
			instance = new ClickMovementMethod();
		return instance;
	}

}
