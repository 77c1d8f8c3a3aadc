/*
 * Converts between plain text and the stored escaped form. parse accepts input that may or may not
 * already be escaped: it decodes first and then re-encodes.
 */
package com.tencent.parser;

import android.text.TextUtils;

/**
 * 问答、评论正文的存储格式：HTML转义后的文字（&amp; &lt; &gt; &quot; &#39;），换行保留。
 * encode用于发布前，decode还原成可编辑的文字，parse给出可交给Html.fromHtml显示的形式（未编码的纯文字也会被转义）
 */
public class ContentParser {

    public static String encode(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    public static String decode(String content) {
        if (content == null) {
            return "";
        }
        // &amp; is replaced last so that a stored &amp;lt; becomes the text &lt; rather than <.
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }

    public static String parse(String content) {
        // Example: both "a<b" and "a&lt;b" come out as "a&lt;b", so already escaped text is not
        // escaped twice; null gives "".
        return encode(decode(content));
    }
}
