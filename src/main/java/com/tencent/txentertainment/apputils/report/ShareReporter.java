/*
 * Reports a share click with the item's id, name and type plus its source fields.
 */
package com.tencent.txentertainment.apputils.report;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;

import java.util.Properties;

public class ShareReporter extends BaseReporter{
    public static final String CLICK_SHARE = "click_share";

    public static void reportShare(String id, String name, int type, FromTypeBean fromTypeBean){
        try {
            // The base map already holds type 0 and the source fields. The puts below overwrite
            // type and add id and name even when they are empty. A null id or name throws
            // NullPointerException, which is caught below, and no event is sent.
            Properties properties = buildProperties(fromTypeBean);
            properties.put("id", id);
            properties.put("name", name);
            properties.put("type", type);
            StatisticsReporter.reportEvent(CLICK_SHARE, properties);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

}
