/*
 * Holds the splash reply: a time stamp string and a list of CoopenInfoBean entries, both printed
 * by toString.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.CoopenInfoBean;

import java.util.ArrayList;

public class SpalshResponse extends IResponse
{
    /**
     * This is kept as a String, the same type SplashPicMessager casts its argument to before
     * sending.
     */
    public String time_stamp;
    public ArrayList<CoopenInfoBean> vec;

    @Override
    public String toString()
    {
        return "SpalshResponse{" +
           "time_stamp='" + time_stamp + '\'' +
           ", vec=" + vec +
           '}';
    }
}
