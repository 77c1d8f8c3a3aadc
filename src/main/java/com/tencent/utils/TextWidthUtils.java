package com.tencent.utils;

/**
 * Finds where to cut a string so that its display width reaches a target. Characters in the wide
 * range count as 2 columns and all others as 1.
 */
public class TextWidthUtils {
    public static int getTruncateIndex(String str, int wantWidth) {
        char c[] = str.toCharArray();
        int currentWidth = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] >= 913 && c[i] <= 65509) {
                // 如果是汉字，或者全角字符
                currentWidth += 2;
            } else {
                currentWidth += 1;
            }
            if (currentWidth >= wantWidth) {
                // Returns the index of the character that makes the width reach wantWidth. For
                // "ab中" with wantWidth 3, widths run 1, 2, 4, so 2 comes back. If the whole string
                // stays narrower, the last index is returned, which is -1 for an empty string.
                return i;
            }
        }
        return c.length - 1;
    }
}
