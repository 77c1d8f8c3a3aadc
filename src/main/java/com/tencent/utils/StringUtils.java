/*
 * Static helpers for text shown in the UI and for URL and JSON input: cleanup, hex encoding,
 * coloring with spans, byte-limited truncation, time and duration formatting, version comparison
 * and query parameter handling. The methods keep no shared state, and most of them turn null or
 * empty input into an empty result instead of throwing; time formatting relies on DateUtils and
 * DurationUtils.
 */
package com.tencent.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
    public static String removeLineBreaks(String text) {
        if (text != null && !text.isEmpty()) {
            int len = text.length();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < len; ++i) {
                char c = text.charAt(i);
                // Chars 10 and 13 are LF and CR; every occurrence is dropped, so "a\r\nb" becomes
                // "ab".
                if (c != 10 && c != 13) {
                    sb.append(c);
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    public static String removeTrailingSlash(String pathName) {
        // Cuts one trailing "|", or one trailing "/" unless the string is just "/"; pathName must
        // be non-null.
        return !pathName.endsWith("|") && (!pathName.endsWith("/") || pathName.length() <= 1) ? pathName : pathName
                .substring(0, pathName.length() - 1);
    }

    public static String toHexString(byte[] data) {
        if (data != null && data.length != 0) {
            char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            char[] hexs = new char[data.length * 2];

            for (int i = 0; i < data.length; ++i) {
                // Masking with 255 reads the byte as unsigned, so -1 gives 255 and is written as
                // "FF"; output is upper-case, two chars per byte.
                int v = data[i] & 255;
                hexs[i * 2] = hex[v >>> 4];
                hexs[i * 2 + 1] = hex[v & 15];
            }

            return new String(hexs);
        } else {
            return "";
        }
    }

    /**
     * 将带有spaceCnt个空格插到指定的截取位置上
     *
     * @param source        源字符串
     * @param interceptCnt  截取的长度
     * @param spaceCnt      空格的长度
     * @return 截取的字符串
     */
    public static String insertSpaces(String source, int interceptCnt, int spaceCnt) {
        // Only a string of exactly interceptCnt chars is changed; any other string comes back as
        // given.
        if (com.tencent.utils.StringUtils.isEmpty(source) || source.length() != interceptCnt) {
            return source;
        }

        // The spaces go at the midpoint, rounded down: "abcde" with 5 and 1 gives "ab cde".
        int i = interceptCnt / 2;
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < i; j++) {
            sb.append(source.charAt(j));
        }
        for (int m = 0; m < spaceCnt; m++) {
            sb.append(" ");
        }
        for (int n = i; n < source.length(); n++) {
            sb.append(source.charAt(n));
        }
        return sb.toString();
    }

    /**
     * 整段文字着色
     */
    public static SpannableString colorText(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableStringBuilder highlight(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 把text中每处出现的key着色
     */
    public static SpannableStringBuilder highlight(String text, String key, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (isEmpty(text) || isEmpty(key)) {
            return builder;
        }
        int from = 0;
        int index;
        // The search resumes after each match, so matches never overlap: in "aaa" with key "aa",
        // only the first two chars are colored.
        while ((index = text.indexOf(key, from)) >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return builder;
    }

    /**
     * 按UTF-8字节数截断，不截断半个字符
     */
    public static String truncate(String text, int maxBytes) {
        try {
            return truncateBytes(text, maxBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String truncateBytes(String text, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(text, maxBytes, null);
    }

    public static String truncateByBytes(String text, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(text, maxBytes, null);
    }

    /**
     * Walks whole code points so a surrogate pair is never split, adding each one's encoded size
     * and stopping before the one that would pass maxBytes. Example in UTF-8: "a中b" with 3 gives
     * "a", because 1 + 3 = 4 exceeds 3. A null charset uses the platform default, and a negative
     * limit returns "".
     */
    private static String truncateBytes(String text, int maxBytes, String charset) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            String ch = text.substring(end, next);
            bytes += charset == null ? ch.getBytes().length : ch.getBytes(charset).length;
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }

    /**
     * 时间显示：秒级时间戳或"yyyy-MM-dd HH:mm:ss"转为"刚刚"、"x分钟前"等；无法解析时原样返回
     */
    public static String formatTime(String time) {
        if (isEmpty(time)) {
            return time;
        }
        long seconds;
        if (time.matches("\\d+")) {
            seconds = Long.parseLong(time);
            // Numbers above 100000000000 are taken as milliseconds and divided down; for example,
            // 100000000001 becomes 100000000 seconds.
            if (seconds > 100000000000L) {
                seconds /= 1000;
            }
        } else if (time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            seconds = DateUtils.parseTimestamp(time) / 1000;
        } else {
            return time;
        }
        return DateUtils.getRelativeTime(seconds);
    }

    /**
     * 秒数显示为"mm:ss"，满一小时为"h:mm:ss"
     */
    public static String formatDuration(int seconds) {
        // Multiplying by 1000L makes the arithmetic long, so large second counts do not overflow
        // int.
        return DurationUtils.formatDuration(seconds * 1000L);
    }

    /**
     * 文本的非负哈希（hashCode 按无符号 32 位取值），两个相加也不会溢出
     */
    public static long hashOf(String text) {
        // Masking to 32 bits maps a negative hashCode such as -1 to 4294967295.
        return text == null ? 0 : text.hashCode() & 0xffffffffL;
    }

    /**
     * 内容展示前的整理：统一换行、去掉首尾空白
     */
    public static String processText(String text) {
        if (text == null) {
            return "";
        }
        // CRLF is replaced first so that it becomes one newline rather than two; any lone CR is
        // replaced after that.
        return text.replace("\r\n", "\n").replace('\r', '\n').trim();
    }

    /**
     * 在processText之外再把连续空行压成一个
     */
    public static String normalize(String text) {
        // Three or more newlines, which means two or more blank lines, become exactly two, leaving
        // one blank line.
        return processText(text).replaceAll("\n{3,}", "\n\n");
    }

    /**
     * 逐段比较"1.2.10"这样的版本号，返回负数表示v1较旧
     */
    public static int compareVersion(String v1, String v2) {
        // Segments are split on dots, missing segments count as 0, and only leading digits are
        // read, so "1.2" equals "1.2.0", "1.10" is newer than "1.9", and "1.2a" equals "1.2".
        String[] a = (v1 == null ? "" : v1).split("\\.");
        String[] b = (v2 == null ? "" : v2).split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parseLeadingInt(a[i]) : 0;
            int y = i < b.length ? parseLeadingInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseLeadingInt(String s) {
        int value = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            value = value * 10 + (s.charAt(i) - '0');
        }
        return value;
    }

    public static String appendUrlParam(String url, String key, String value) {
        if (url == null || isEmpty(key)) {
            return url;
        }
        String encoded;
        try {
            encoded = java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        // The parameter is inserted before any #fragment, so the fragment stays last.
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        // Adds "?" when there is no query yet, nothing after a trailing "?" or "&", and "&"
        // otherwise. Example: "/p?a=1#top" with b and "x y" gives "/p?a=1&b=x+y#top".
        String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + key + "=" + encoded + fragment;
    }

    /**
     * 取出url中query部分的参数
     */
    public static HashMap<String, Object> parseUrlParams(String url) {
        HashMap<String, Object> params = new HashMap<>();
        if (isEmpty(url) || url.indexOf('?') < 0) {
            return params;
        }
        // Everything after the first "?" and before the first "#" is treated as the query.
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without "=" maps to ""; a repeated key keeps its last value; if decoding
            // throws, the raw key and value are stored.
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * 从JS传来的json中取出"headers"对象作为请求头；没有时返回空表
     */
    public static HashMap<String, String> parseHeaders(String json) {
        HashMap<String, String> headers = new HashMap<>();
        if (isEmpty(json)) {
            return headers;
        }
        try {
            // Only the "headers" object is read, and each value is stored as its string form
            // through optString; malformed JSON leaves the map empty.
            JSONObject headerObject = new JSONObject(json).optJSONObject("headers");
            if (headerObject != null) {
                Iterator<String> keys = headerObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    headers.put(key, headerObject.optString(key));
                }
            }
        } catch (Exception e) {
            // 非json时没有请求头
        }
        return headers;
    }
}
