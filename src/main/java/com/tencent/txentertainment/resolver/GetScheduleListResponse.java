/*
 * Holds the schedule list decoded from a JSON reply, alongside the fields IResponse supplies.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.ScheduleListInfoBean;

import java.util.ArrayList;

public class GetScheduleListResponse extends IResponse{

    public ArrayList<ScheduleListInfoBean> vec_info;
}
