/*
 * Turns a numeric category plus region and subject lists into a slash-separated label path, and
 * picks a drawable for a category. Both buildPath overloads assemble "region/subject/subject/" and
 * hand it to categoryPath. categoryPath prefixes the category label and trims the trailing
 * separator.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.txentertainment.R;

import java.util.List;

public class FilmStyleUtils {
    private static String[] schemes = {"http://", "https://", "rtsp://"};

    /**
     * Categories 1 to 4 get a fixed label ending in '/', any other gets none. After the part is
     * appended, at most one trailing space and then one trailing '/' or ';' are removed, so
     * category 1 with "A/B/ " gives the label plus "A/B".
     */
    public static String categoryPath(int category, String categoryPath){
        String path = "";
        switch (category){
            case 1:
                path = "电影/";
                break;
            case 2:
                path = "电视剧/";
                break;
            case 3:
                path = "综艺/";
                break;
            case 4:
                path = "小说/";
                break;
            default:
                break;
        }
        path = path + categoryPath;
        if (path.endsWith(" ")){
            path = path.substring(0, path.length() - 1);
        }
        if (path.endsWith("/") || path.endsWith(";")){
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    public static String buildPath(int category, List<String> subjects, List<String> regions){
        String path = "";
        if (regions != null && regions.size() > 0){
            path = regions.get(0) + "/";
        }
        if (subjects != null){
            // Only the first region and the first two subjects are used: regions [R1, R2] and
            // subjects [S1, S2, S3] give "R1/S1/S2/", which categoryPath trims to "R1/S1/S2" after
            // the label.
            for (int i = 0; i < 2 && i < subjects.size(); i++){
                path = path + subjects.get(i) + "/";
            }
        }
        return categoryPath(category, path);
    }

    public static String buildPath(int category, String[] subjects, String[] regions){
        String path = "";
        if (regions != null && regions.length > 0){
            path = regions[0] + "/";
        }
        if (subjects != null){
            for (int i = 0; i < 2 && i < subjects.length; i++){
                path = path + subjects[i] + "/";
            }
        }
        return categoryPath(category, path);
    }

    /**
     * Categories 2 and 3 share ic_style_telev, 1 and 4 have their own drawables, and any other
     * value falls back to ic_style_film.
     */
    public static int categoryIcon(int category){
        int icon = R.drawable.ic_style_film;
        switch (category){
            case 1:
                icon = R.drawable.ic_style_film;
                break;
            case 2:
                icon = R.drawable.ic_style_telev;
                break;
            case 3:
                icon = R.drawable.ic_style_telev;
                break;
            case 4:
                icon = R.drawable.ic_style_nove;
                break;
            default:
                icon = R.drawable.ic_style_film;
                break;
        }
        return icon;
    }
}
