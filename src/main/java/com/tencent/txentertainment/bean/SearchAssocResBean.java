/*
 * Builds the suggestion words for a search from a SearchAssocResponse. Each non-empty suggestion
 * is paired with a form of it that StringUtils.highlight marks against the typed text.
 */
package com.tencent.txentertainment.bean;

import android.text.TextUtils;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.search.SearchWordsBean;
import com.tencent.txentproto.contentserivice.SearchAssocResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索纠错bean 类
 */
public class SearchAssocResBean implements Serializable {

    public ArrayList<SearchWordsBean> mAssocWords;

    public SearchAssocResBean() {
    }

    /**
     * The response must not be null; a null vec_result yields an empty list.
     */
    public SearchAssocResBean(SearchAssocResponse searchAssocResponse, String searchTxt) {
        mAssocWords = new ArrayList<>();
        if (searchAssocResponse.vec_result != null) {
            for (String str : searchAssocResponse.vec_result) {
                // TextUtils.isEmpty drops null and empty suggestions, so every kept word has text
                // to highlight.
                if (!TextUtils.isEmpty(str)) {
                    mAssocWords.add(new SearchWordsBean(str, StringUtils.highlight(str, searchTxt, 0xFF000000)));
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SearchAssocResBean{" +
                "mAssocWords=" + mAssocWords +
                '}';
    }
}
