/*
 * Assembles the Properties map shared by the statistics reporters from an optional id, name and
 * type plus the source fields of a FromTypeBean.
 */
package com.tencent.txentertainment.apputils.report;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;

import java.util.Properties;

public class BaseReporter {

    /**
     * Passes -10000, so no type is recorded.
     */
    public static Properties buildProperties(String id, String name, FromTypeBean fromTypeBean) {
        return buildProperties(id, name, -10000, fromTypeBean);
    }

    /**
     * Passes an empty id and name, which are then skipped, but type 0, which is recorded.
     */
    public static Properties buildProperties(FromTypeBean fromTypeBean) {
        return buildProperties("", "", 0, fromTypeBean);
    }

    /**
     * A type of -10000 leaves the "type" property out.
     */
    public static Properties buildProperties(String id, String name, int type, FromTypeBean fromTypeBean) {
        Properties properties;
        // Without a source bean the map stays empty, even when an id, name or type is given.
        if(fromTypeBean == null){
            properties = new Properties();
        }else {
            properties = new Properties();
            if (!StringUtils.isEmpty(id))
                properties.put("id", id);
            if (!StringUtils.isEmpty(name))
                properties.put("name", name);
            if (type != -10000)
                properties.put("type", type);
            if (!StringUtils.isEmpty(String.valueOf(fromTypeBean.getPageId())))
                properties.put("page_id", fromTypeBean.getPageId());
            // Properties rejects null values, so a bean with a null from field throws
            // NullPointerException to the caller.
            properties.put("from_name", fromTypeBean.getFromName());
            properties.put("from_type", fromTypeBean.getFromType());
            properties.put("from_id", fromTypeBean.getFromId());
        }
        return properties;
    }
}
