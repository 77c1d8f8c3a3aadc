/*
 * Reports a module slide event to the statistics reporter with the module's id and title.
 */
package com.tencent.txentertainment.apputils.report;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;

import java.util.Properties;

public class ModuleReporter extends BaseReporter{
    public static final String SLIDE_ACTION = "slide_action";
    public static final String EXPOSE_MODULE = "expose_module";

    public static void reportSlideAction(YszModuleInfoBean moduleInfoBean){
        try {
            Properties properties = new Properties();
            properties.put("module_id", moduleInfoBean.module_id);
            properties.put("module_name", moduleInfoBean.title);
            StatisticsReporter.reportEvent(SLIDE_ACTION, properties);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

}
