/*
 * Clickable span drawn in one fixed color without underline; its onClick does nothing, so callers
 * subclass it to add behavior.
 */
package com.tencent.textVeiwUtil;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredLinkSpan extends ClickableSpan {

	@Override
	public void onClick(View widget) {

	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(0xff03a9f4);
		ds.setUnderlineText(false);
	}
}
