/*
 * Requests the app configuration once per call and applies it. On success, the ticket and video
 * sort lists go to SortListCache and the report rate goes to ReportController. On a business or
 * network failure, both sort lists are set to null, which makes SortListCache reload its stored
 * order without merging anything new.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.reportutil.ReportController;
import com.tencent.txentertainment.resolver.GetAppConfigResolver;
import com.tencent.txentproto.contentserivice.AppConfigInfo;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;

public class AppConfigFetcher {
    public static void fetchAppConfig() {
        LogUtil.debug("AppConfigUtil", "开始获取配置");

        MessageListener<Object, AppConfigInfo, Boolean> listener = new MessageListener<Object, AppConfigInfo, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, AppConfigInfo, Boolean> request, final Boolean ok, final AppConfigInfo bean) {
                if (ok) {
                    // The server's lists are copied into fresh ArrayLists here, inside the
                    // callback, so the posted Runnable works on its own copies rather than on
                    // bean.
                    final ArrayList<String> ticketSorts = new ArrayList<String>();
                    for (String s : bean.ticket_sort) {
                        ticketSorts.add(s);
                    }
                    final ArrayList<String> videoSorts = new ArrayList<String>();
                    for (String s : bean.video_sort) {
                        videoSorts.add(s);
                    }

                    // Only the success path hands the cache update to ThreadUtils.post; both
                    // failure paths call SortListCache directly on the callback's thread.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            SortListCache.getInstance().setTicketSorts(ticketSorts).setVideoSorts(videoSorts);
                        }
                    });

                    // 从服务器更新上报率
                    ReportController.getInstance().setReportRate(bean.report_rate);
                } else {
                    LogUtil.error("AppConfig", "业务层错误");
                    SortListCache.getInstance().setTicketSorts((ArrayList<String>) null).setVideoSorts((ArrayList<String>)null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, AppConfigInfo, Boolean> request, RequestError error) {
                LogUtil.debug("AppConfig", "error:" + error +  "网络层错误");

                SortListCache.getInstance().setTicketSorts((ArrayList<String>)null).setVideoSorts((ArrayList<String>)null);
            }
        };

        // The listener has to be built first because sendRequest takes it, and all results arrive
        // only through its two callbacks.
        GetAppConfigResolver resolver = new GetAppConfigResolver();
        resolver.sendRequest(listener);
    }
}
