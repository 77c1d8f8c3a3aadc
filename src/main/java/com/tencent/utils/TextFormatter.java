package com.tencent.utils;

/**
 * 简介文字排版：统一换行，去掉空行和每段首尾空白，每段首行缩进两个全角空格
 */
public class TextFormatter {
    public static String format(String text) {
        // Null gives an empty string instead of throwing.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Windows line ends are replaced first, then lone CR, so a CRLF never turns into two
        // breaks; blank lines are skipped in any case.
        for (String line : text.replace("\r\n", "\n").replace('\r', '\n').split("\n")) {
            String paragraph = line.trim();
            if (paragraph.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("\u3000\u3000").append(paragraph);
        }
        return sb.toString();
    }
}
