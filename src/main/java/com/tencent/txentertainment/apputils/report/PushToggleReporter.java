/*
 * Sends the toggle_the_push statistics event with an action code (cancel 0, open 1) and a type
 * code from 1 to 4, taken from the constants below.
 */
package com.tencent.txentertainment.apputils.report;

import com.tencent.statistics.StatisticsReporter;

import java.util.Properties;

public class PushToggleReporter extends BaseReporter {
    public static final String TOGGLE_THE_PUSH = "toggle_the_push";

    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_OPEN = 1;

    public static final int ACTION_TYPE_CHASE = 1;
    public static final int ACTION_TYPE_CHASE_QA = 2;
    public static final int ACTION_TYPE_CHASE_SHEET = 3;
    public static final int ACTION_TYPE_XIAO_BI_NOTIFICATION = 4;


    /**
     * Both ints are stored boxed and passed through without any range check, so a value is
     * reported exactly as given.
     */
    public static void reportTogglePush(int action, int type){
        Properties properties = new Properties();
        properties.put("action", action);
        properties.put("type", type);
        StatisticsReporter.reportEvent(TOGGLE_THE_PUSH, properties);
    }
}
