/*
 * Carries the title string of a single content tag.
 */
package com.tencent.txentertainment.bean;

public class ContentTagBean {

    public String title;
}
