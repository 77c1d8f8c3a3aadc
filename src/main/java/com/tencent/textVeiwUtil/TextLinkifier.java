/*
 * Turns message text into a spannable with clickable links. The text goes through ContentParser
 * and Html.fromHtml, and URLs are found with the WEB_URL pattern. Each resulting URLSpan is
 * swapped for a ColoredLinkSpan that hands a cleaned URL to the listener. Links starting with www
 * or http are replaced by their URL text plus a label; other url: spans are dropped. The view gets
 * ClickMovementMethod only when a listener is given.
 */
package com.tencent.textVeiwUtil;

import android.content.Context;
import android.support.v4.util.PatternsCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.parser.ContentParser;
import com.tencent.text.LinkDrawableSpan;

import java.util.regex.Pattern;

public class TextLinkifier {
	public interface OnLinkClickListener {
		void onLinkClick(String url);
	}

	public static final String REGEX_TOPIC = "#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#";
	public static final String REGEX_EMOTION = "\\[(\\S+?)\\]";
	public static final String REGEX_URL = "(^|\\s+)((http[s]?://|www\\.)\\S*?)(\\s+|$)";
	public static final String REGEX_AT = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}";

	public static final String SCHEME_TOPIC = "topic:";
	public static final String SCHEME_AT = "at:";
	public static final String SCHEME_URL = "url:";

	public static final Pattern PATTERN_TOPIC = Pattern.compile(REGEX_TOPIC);
 

	public static final Pattern PATTERN_EMOTION = Pattern.compile(REGEX_EMOTION);
	public static final Pattern PATTERN_URL = PatternsCompat.WEB_URL;
	public static final Pattern PATTERN_AT = Pattern.compile(REGEX_AT);

	public static SpannableStringBuilder linkify(final Context context, String content, TextView view, final OnLinkClickListener listener) {
		// The text is HTML-escaped first (already escaped text stays as it is), so markup in it is
		// shown as written. Fullwidth commas become spaces. Newlines become <br /> because
		// Html.fromHtml treats a raw newline as plain whitespace.
		Spanned html = Html.fromHtml(ContentParser.parse(content).replaceAll("，", " ").replace("\n", "<br />"));

		final int textSize = (int) view.getTextSize();
		if (listener != null)
			view.setMovementMethod(ClickMovementMethod.getInstance());

		SpannableStringBuilder ssb = new SpannableStringBuilder(html);
		// Linkify puts url: in front of each match, which lets the branches below tell these apart
		// from other URLSpans in the HTML.
		Linkify.addLinks(ssb, PATTERN_URL, SCHEME_URL);
		// Spans are collected once before the loop, so spans added inside it are not visited
		// again.
		URLSpan[] urlSpans = ssb.getSpans(0, ssb.length(), URLSpan.class);

		for (final URLSpan span : urlSpans) {
			ColoredLinkSpan spanx = new ColoredLinkSpan() {
				public void onClick(View widget) {
					String content = span.getURL().trim();
					if (content.startsWith(SCHEME_URL)) {
						content = content.replace(SCHEME_URL, "");
						if (!(content.startsWith("https://") || content.startsWith("http://"))) content = "http://" + content;
					}
					if (listener != null)
						listener.onLinkClick(content.trim());
				}
			};

			if (span.getURL().startsWith(SCHEME_TOPIC)) {
				// Offsets are read just before each edit because earlier replacements in this loop
				// may have shifted the text.
				int start = ssb.getSpanStart(span);
				int end = ssb.getSpanEnd(span);
				ssb.removeSpan(span);
				ssb.setSpan(spanx, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (span.getURL().startsWith(SCHEME_AT)) {
				int start = ssb.getSpanStart(span);
				int end = ssb.getSpanEnd(span);
				ssb.removeSpan(span);
				ssb.setSpan(spanx, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (span.getURL().startsWith(SCHEME_URL)) {
				// only links written as "www..." or "http..." are kept and shown as web links
				if(span.getURL().substring(4, 7).equals("www") || span.getURL().substring(4, 8).equals("http")) {
					int start = ssb.getSpanStart(span);
					int end = ssb.getSpanEnd(span);
					ssb.removeSpan(span);
					SpannableStringBuilder ssba = buildWebLinkSpan(context, span.getURL(), textSize);
					// The matched text is replaced by getURL(), still carrying its url: prefix,
					// plus a five-char label, and the click span covers the new length; a 20-char
					// URL gives start + 25.
					ssb.replace(start, end, ssba);
					ssb.setSpan(spanx, start, start + ssba.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					// Matches not starting with www or http keep no span and show as plain text.
					ssb.removeSpan(span);
				}
			}
		}

		return ssb;
	}

	private static SpannableStringBuilder buildWebLinkSpan(Context context, String url, int textSize) {
		// The drawable span covers only the URL text; the appended label stays plain.
		SpannableStringBuilder ssba = new SpannableStringBuilder(url);
		ssba.setSpan(new LinkDrawableSpan(context, R.drawable.link), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssba.append(" 网页链接");
		return ssba;
	}
}
