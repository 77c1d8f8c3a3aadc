package com.tencent.utils;

public class StringUtils {
    public static String removeLineBreaks(String text) {
        if (text != null && !text.isEmpty()) {
            int len = text.length();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < len; ++i) {
                char c = text.charAt(i);
                // 10 and 13 are '\n' and '\r'. Null or empty input gives "".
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
        // Removes one trailing '|' or '/', except that a lone "/" is kept. So "a//" becomes "a/"
        // and "|" becomes "". pathName must be non-null.
        return !pathName.endsWith("|") && (!pathName.endsWith("/") || pathName.length() <= 1) ? pathName : pathName
                .substring(0, pathName.length() - 1);
    }

    public static String toHexString(byte[] data) {
        if (data != null && data.length != 0) {
            char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            char[] hexs = new char[data.length * 2];

            for (int i = 0; i < data.length; ++i) {
                // & 255 maps a negative byte into 0..255, so (byte) -1 becomes "FF". Output is
                // uppercase, two characters per byte; null or empty gives "".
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
        // Only acts when the length equals interceptCnt exactly; anything else is returned
        // untouched.
        if (com.tencent.text.StringUtils.isEmpty(source) || source.length() != interceptCnt) {
            return source;
        }

        // Spaces go at interceptCnt / 2. For example, "12345678" with 8 and 2 gives "1234  5678";
        // an odd length such as 5 puts 2 characters before the spaces.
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
}
