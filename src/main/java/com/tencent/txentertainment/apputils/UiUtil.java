/*
 * Builds display strings and image URLs for content items. formatTypedTitle prefixes a title with
 * its content-type label, and buildCategoryPath builds a slash-joined category path and passes it
 * through formatTypedTitle. The cover-URL methods return empty URLs and .jpg/.png URLs unchanged;
 * otherwise they choose by login type. For QQ the URL passes through unchanged, for WX it gets a
 * size suffix from buildSizedImageUrl, and any other case yields an empty string.
 */
package com.tencent.txentertainment.apputils;

import android.text.TextUtils;

import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtil {

    /**
     * Types 1 to 4 add a label ending in "/", and any other type adds no prefix. Then at most one
     * trailing space and then one trailing "/" or ";" are removed; for example, type 1 with "Hero
     * " gives "电影/Hero". A null title is appended as the text "null".
     */
    public static String formatTypedTitle(int type, String title) {
        String typedTitle = "";
        switch (type) {
            case 1: // 电影
                typedTitle = "电影/";
                break;
            case 2: // 电视剧
                typedTitle = "电视剧/";
                break;
            case 3: // 综艺
                typedTitle = "综艺/";
                break;
            case 4: // 小说
                typedTitle = "小说/";
                break;
        }
        typedTitle += title;

        //去除末尾的空格 ，"/"
        if (typedTitle.endsWith(" ")) {
            typedTitle = typedTitle.substring(0, typedTitle.length() - 1);

        }
        if(typedTitle.endsWith("/") || typedTitle.endsWith(";")){
            typedTitle = typedTitle.substring(0, typedTitle.length() - 1);
        }
        return typedTitle;
    }

    /**
     * The path is the first entry of more, followed by at most two entries of primary, each ending
     * in "/"; formatTypedTitle removes the final "/". For example, type 1 with more=["X"] and
     * primary=["A","B","C"] gives "电影/X/A/B".
     */
    public static String buildCategoryPath(int type, List<String> primary, List<String> more) {
        String path = "";
        if (more != null && more.size() > 0) {
            path += more.get(0) + "/";
        }
        if (primary != null) {
            for (int i = 0; i < 2 && i < primary.size(); i++) {
                path += primary.get(i) + "/";
            }
        }
        return formatTypedTitle(type, path);
    }



    public static String getCoverUrl(String coverUrl, Size size) {
        if (TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        } else if (coverUrl.endsWith(".jpg") || coverUrl.endsWith(".png")) {
            return coverUrl;
        } else {
            // indexOf > 0 requires "qq" somewhere after index 0, so a URL that starts with "qq"
            // goes to buildSizedImageUrl instead.
            if (coverUrl.indexOf("qq") > 0) {
                if (GlobalInfo.getAuthType() == AuthType.QQ) {
                    return identityImageUrl(coverUrl, size);
                } else {
                    // URLs containing "qq" yield an empty string unless the user logged in with
                    // QQ.
                    return "";
                }
            } else {
                return buildSizedImageUrl(coverUrl, size);
            }
        }
    }



    /**
     * Same result as getCoverUrlForAuth with the auth type currently held by GlobalInfo.
     */
    public static String getCoverUrlByAuthType(String coverUrl, Size size) {
        if (TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        } else if (coverUrl.endsWith(".jpg") || coverUrl.endsWith(".png")) {
            return coverUrl;
        } else if (GlobalInfo.getAuthType() == AuthType.QQ) {
            return identityImageUrl(coverUrl, size);
        } else if(GlobalInfo.getAuthType() == AuthType.WX){
            return buildSizedImageUrl(coverUrl, size);
        } else{
            return "";
        }
    }

    public static String getCoverUrlForAuth(String coverUrl, Size size, AuthType authType) {
        if (TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        } else if (coverUrl.endsWith(".jpg") || coverUrl.endsWith(".png")) {
            return coverUrl;
        } else if (authType == AuthType.QQ) {
            return identityImageUrl(coverUrl, size);
        } else if(authType == AuthType.WX){
            return buildSizedImageUrl(coverUrl, size);
        } else {
            return "";
        }
    }

    private static String buildSizedImageUrl(String url, Size size) {
        // Only a trailing "/digits" counts as a size suffix, and it is cut at the last "/", so
        // resizing replaces the suffix instead of stacking a second one. For example, ".../abc/64"
        // with LARGE becomes ".../abc/132".
        Pattern pattern = Pattern.compile("/\\d+$");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {//如果有尺寸尾巴，那么先去除
            int lastSlashIndex = url.lastIndexOf("/");
            if (lastSlashIndex == -1) {//不合法的图片URL
                return "";
            }
            url = url.substring(0, lastSlashIndex);
        }
        String result = url;
        switch (size) {
            case SMALL:
                result += "/46";
                break;
            case MIDDLE:
                result += "/64";
                break;
            case LARGE:
                result += "/132";
                break;
            case ORIGINAL:
            // ORIGINAL and any unlisted value both append "/0".
            default:
                result += "/0";
                break;
        }
        return result;
    }

    /**
     * Returns the URL unchanged; size is not used.
     */
    private static String identityImageUrl(String url, Size size) {
        return url;
    }

    public enum Size {
        SMALL,                                                         //URL尾部 /46
        MIDDLE,                                                        //URL尾部 /64
        LARGE,                                                         //URL尾部 /132
        ORIGINAL                                                       //原始尺寸
    }


}
