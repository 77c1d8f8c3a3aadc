/*
 * Pins the exact text that the app's formatting helpers give for durations, counts, dates,
 * relative times, truncation, highlighting, version order, URL parameters, stored content,
 * paragraphs and ClickableSpanTextView.
 */
package com.tencent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.tencent.parser.ContentParser;
import com.tencent.txentertainment.uicomponent.ClickableSpanTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFormatTest {

    @Test
    public void durationsAndCounts() {
        // DurationUtils takes milliseconds: 95000 gives 01:35, and 3725000 (1 h 2 min 5 s) gives
        // 1:02:05 with the hour unpadded. A negative value gives 00:00, and StringUtils takes
        // seconds, so 90 gives 01:30.
        assertEquals("01:35", DurationUtils.formatDuration(95 * 1000L));
        assertEquals("1:02:05", DurationUtils.formatDuration(3725 * 1000L));
        assertEquals("00:00", DurationUtils.formatDuration(-5));
        assertEquals("01:30", StringUtils.formatDuration(90));
        // Counts under 10000 stay as digits, and 12999 gives 1.2万, cut rather than rounded. 30000
        // gives 3万 with no .0, and 150000000 gives 1.5亿.
        assertEquals("9999", NumberFormatUtils.formatCount(9999));
        assertEquals("1.2万", DurationUtils.formatCount(12999));
        assertEquals("3万", NumberFormatUtils.format(30000));
        assertEquals("1.5亿", NumberFormatUtils.formatCount(150000000L));
    }

    @Test
    public void datesAndRelativeTimes() {
        assertEquals("2015/10/20", DateFormatUtils.format("2015-10-20"));
        // An all-zero date gives an empty string.
        assertEquals("", DateFormatUtils.formatDate("0000-00-00"));
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", StringUtils.formatTime(String.valueOf(now - 30)));
        assertEquals("2小时前", StringUtils.formatTime(String.valueOf(now - 2 * 3600 - 10)));
        // Text that is not a timestamp is returned unchanged.
        assertEquals("2小时前", StringUtils.formatTime("2小时前"));
    }

    @Test
    public void searchTextIsCutOnCharactersAndHighlighted() throws Exception {
        // Both kept results fit the limit in UTF-8 bytes, 9 of 10 and 5 of 6, with no character
        // split.
        assertEquals("星河远", StringUtils.truncate("星河远航", 10));
        assertEquals("ab星", StringUtils.truncateBytes("ab星河", 6));
        SpannableStringBuilder text = StringUtils.highlight("星河与星", "星", 0xFF000000);
        // Each of the two occurrences of 星 gets its own colour span.
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // Parts compare as numbers, so 2 is less than 10, and 2.0 equals 2.0.0.
        assertTrue(StringUtils.compareVersion("1.2.0", "1.10.0") < 0);
        assertEquals(0, StringUtils.compareVersion("2.0", "2.0.0"));
        // The parameter goes before the #top fragment, and its value is percent-encoded as UTF-8.
        assertEquals("http://h5.example/p?a=1&showtitle=%E6%A0%87%E9%A2%98#top",
                StringUtils.appendUrlParam("http://h5.example/p?a=1#top", "showtitle", "标题"));
    }

    @Test
    public void contentIsEncodedForStorageAndDecodedForEditing() {
        String encoded = ContentParser.encode("<b>好</b> & \"片\"");
        assertEquals("&lt;b&gt;好&lt;/b&gt; &amp; &quot;片&quot;", encoded);
        assertEquals("<b>好</b> & \"片\"", ContentParser.decode(encoded));
        // Text that is already escaped is not escaped twice, while a bare < is.
        assertEquals(encoded, ContentParser.parse(encoded));
        assertEquals("a &lt; b", ContentParser.parse("a < b"));
        // The text is trimmed and the blank line dropped, and each paragraph starts with two
        // U+3000 spaces.
        assertEquals("\u3000\u3000第一段\n\u3000\u3000第二段", TextFormatter.format(" 第一段\r\n\n第二段 "));
    }

    @Test
    public void markupInLinkedTextIsShownAsWritten() {
        ClickableSpanTextView view = new ClickableSpanTextView(RuntimeEnvironment.getApplication());
        // The markup is shown literally, and even the topic link gets no clickable span.
        view.setText("1 <b>2</b> <a href='topic:x'>#x#</a>");
        Spanned shown = (Spanned) view.getText();
        assertEquals("1 <b>2</b> <a href='topic:x'>#x#</a>", shown.toString());
        assertEquals(0, shown.getSpans(0, shown.length(), ClickableSpan.class).length);
    }
}
