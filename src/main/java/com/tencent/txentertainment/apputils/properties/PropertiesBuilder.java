/*
 * Assembles Properties maps for reporting: id and name always, the four source fields when a
 * FromTypeBean is given, and optionally a type entry.
 */
package com.tencent.txentertainment.apputils.properties;

import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;

import java.util.Properties;

/**
 * 上报参数构造：id、name，以及来源信息(page_id/from_id/from_name/from_type)
 */
public class PropertiesBuilder {

    /**
     * Properties rejects null values: a null id, name or getter result throws
     * NullPointerException, which the reporting callers catch.
     */
    public static Properties buildProperties(Object id, Object name, FromTypeBean fromTypeBean) {
        Properties properties = new Properties();
        properties.put("id", id);
        properties.put("name", name);
        // Without a FromTypeBean only id and name are put, so the source keys are absent rather
        // than empty.
        if (fromTypeBean != null) {
            properties.put("page_id", fromTypeBean.getPageId());
            properties.put("from_id", fromTypeBean.getFromId());
            properties.put("from_name", fromTypeBean.getFromName());
            // from_type is an int and is autoboxed, so only the three String getters can supply a
            // null here.
            properties.put("from_type", fromTypeBean.getFromType());
        }
        return properties;
    }

    /**
     * Same entries as the three-argument form plus "type"; type is an int, so this extra put
     * cannot add a null.
     */
    public static Properties buildProperties(Object id, Object name, int type, FromTypeBean fromTypeBean) {
        Properties properties = buildProperties(id, name, fromTypeBean);
        properties.put("type", type);
        return properties;
    }
}
