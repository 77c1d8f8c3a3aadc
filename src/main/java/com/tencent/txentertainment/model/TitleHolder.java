/*
 * Wraps one title string that is set by the constructor and can then only be read.
 */
package com.tencent.txentertainment.model;

public class TitleHolder {

    private String title;

    public TitleHolder(String title){
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
