/*
 * Requests the club set without any command-specific parameters and forwards the reply to
 * publishResult as a YszModuleListBean. The class also overrides the default cache-rule check.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor.ResultListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

/*club 俱乐部首页*/
public class ClubSetMessager extends BaseMessager {
    @Override
    public int getCmdId() {
        return YszCmdId.get_club_set.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        // No key/value pairs are added here, so the params array is never indexed and may be
        // empty.
        return buildJsonParams();
    }

    @Override
    public int send(Object[] objects, String response, ResultListener listener, boolean isCache) throws IOException {
        return publishResult(listener, response, YszModuleListBean.class, isCache);
    }

    @Override
    protected String getBasePath() {
        return "bikan_api";
    }

    @Override
    protected boolean checkDefaultCacheRules(Object... params) {
        return true;
    }
}
