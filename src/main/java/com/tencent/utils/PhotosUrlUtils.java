/*
 * Rewrites image URLs to ask for a given size by replacing or adding a trailing numeric path
 * segment. getSizedUrl handles two hosts with different size tables and hands the second host's
 * table to appendSizeSuffix. URLs that are empty, end in .jpg or .png, or match neither host are
 * returned unchanged.
 */
package com.tencent.utils;

import android.text.TextUtils;

import com.tencent.utils.StringUtils;

import java.util.regex.Pattern;

public class PhotosUrlUtils {
    /**
     * ORIGINAL falls to the default branch in both tables and maps to 0.
     */
    public enum Size {
        SMALL, MIDDLE, BIG, LARGE, ORIGINAL
    }

    /**
     * 获取不同尺寸图片
     * 去掉链接末尾的尺寸数字后按size追加新的尺寸
     * wx.qlogo.cn 使用46/64/132/0，p.qpic.cn 使用180/328/364/750/0
     */
    public static String getSizedUrl(String srcUrl, Size size) {
        if (!TextUtils.isEmpty(srcUrl) && !srcUrl.endsWith(".jpg") && !srcUrl.endsWith(".png")) {
            if (srcUrl.contains("wx.qlogo.cn")) {
                // Only a last segment made wholly of digits is cut, so "/abc/64" becomes "/abc",
                // while "/abc/img" is kept and the size is appended after it.
                if (Pattern.compile("/\\d+$").matcher(srcUrl).find()) {
                    int index = srcUrl.lastIndexOf("/");
                    if (index == -1) {
                        return "";
                    } else {
                        srcUrl = srcUrl.substring(0, index);
                    }
                }
                switch (size) {
                    // LARGE and BIG share 132 for this host. Example: ".../abc/64" with SMALL
                    // gives ".../abc/46".
                    case LARGE:
                    case BIG:
                        srcUrl = srcUrl + "/132";
                        break;
                    case MIDDLE:
                        srcUrl = srcUrl + "/64";
                        break;
                    case SMALL:
                        srcUrl = srcUrl + "/46";
                        break;
                    default:
                        srcUrl = srcUrl + "/0";
                        break;
                }
            } else if (srcUrl.contains("p.qpic.cn/")) {
                if (Pattern.compile("/\\d+$").matcher(srcUrl).find()) {
                    int index = srcUrl.lastIndexOf("/");
                    if (index == -1) {
                        return "";
                    } else {
                        srcUrl = srcUrl.substring(0, index);
                    }
                }
                srcUrl = appendSizeSuffix(srcUrl, size);
            }
        }
        return srcUrl;
    }

    /**
     * Called on its own, it appends without stripping, so a URL that already ends in a size gains
     * a second one.
     */
    public static String appendSizeSuffix(String srcUrl, Size size) {
        if (!StringUtils.isEmpty(srcUrl) && !srcUrl.endsWith(".jpg") && !srcUrl.endsWith(".png")) {
            switch (size) {
                case LARGE:
                    srcUrl = srcUrl + "/750";
                    break;
                case BIG:
                    srcUrl = srcUrl + "/364";
                    break;
                case MIDDLE:
                    srcUrl = srcUrl + "/328";
                    break;
                case SMALL:
                    srcUrl = srcUrl + "/180";
                    break;
                default:
                    srcUrl = srcUrl + "/0";
                    break;
            }
        }
        return srcUrl;
    }
}
