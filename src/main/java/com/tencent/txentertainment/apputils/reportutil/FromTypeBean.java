/*
 * Serializable source details for a report: the page, the source id, name and type, read by
 * PropertiesBuilder.
 */
package com.tencent.txentertainment.apputils.reportutil;

import java.io.Serializable;

/**
 * 上报用的来源信息：所在页面、来源 id/名称、来源类型
 */
public class FromTypeBean implements Serializable {

    /**
     * The String fields start empty, so a bean from the no-argument constructor passes
     * PropertiesBuilder's null-rejecting put; the four-argument constructor and the setters store
     * nulls as given.
     */
    private String pageId = "";
    private String fromId = "";
    /**
     * Defaults to 0 when not set.
     */
    private int fromType;
    private String fromName = "";

    public FromTypeBean() {
    }

    public FromTypeBean(String pageId, String fromId, int fromType, String fromName) {
        this.pageId = pageId;
        this.fromId = fromId;
        this.fromType = fromType;
        this.fromName = fromName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

}
