/*
 * Reports clicks and exposures of a sheet column, both with the same property set. That set holds
 * the sheet id and title from the bean, the source fields, and the summary as article_title.
 */
package com.tencent.txentertainment.apputils.report;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.SheetInfoBean;

import java.util.Properties;

public class SheetReporter extends BaseReporter {

    public static void reportClickColumn(SheetInfoBean sheetInfoBean, FromTypeBean fromTypeBean) {
        try {
            // No type is passed, so buildProperties leaves it out; with a null fromTypeBean only
            // article_title ends up in the map.
            Properties properties = buildProperties(sheetInfoBean.sheet_id, sheetInfoBean.sheet_title, fromTypeBean);
            properties.put("article_title", sheetInfoBean.summary);
            StatisticsReporter.reportEvent("click_column", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void reportExposeColumn(SheetInfoBean sheetInfoBean, FromTypeBean fromTypeBean) {
        try {
            Properties properties = buildProperties(sheetInfoBean.sheet_id, sheetInfoBean.sheet_title, fromTypeBean);
            properties.put("article_title", sheetInfoBean.summary);
            StatisticsReporter.reportEvent("expose_column", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
