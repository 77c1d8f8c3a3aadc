/*
 * Holds one search keyword with its history row id, plus an optional highlighted form for display.
 */
package com.tencent.txentertainment.search;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 搜索词组
 */

public class SearchWordsBean {

    /**
     * Filled from _id by SearchHistoryTable.fromCursor; stays 0 for beans made with the
     * two-argument constructor.
     */
    private int id;                         // 历史记录id,用于删除
    private String searchWords;             // 搜索的关键字
    /**
     * Set only by the two-argument constructor, so getHighlightWords returns null for beans read
     * from the database.
     */
    private SpannableStringBuilder highlightWords;    // 关键词高亮

    private final static String LOG_TAG = SearchWordsBean.class.getSimpleName();

    public SearchWordsBean() {
    }

    public SearchWordsBean(String searchWords, SpannableStringBuilder highlightWords) {

        this.highlightWords = highlightWords;
        this.searchWords = searchWords;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public Spanned getHighlightWords() {
        return highlightWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public String toString() {
        return "SearchWordsBean{" +
                "id=" + id +
                ", searchWords='" + searchWords + '\'' +
                ", highlightWords=" + highlightWords +
                '}';
    }
}
