/*
 * Encodes a report as a PanReourceCheckRequest under the same resource_report command used for
 * video reports. It inherits the parent's response parsing and success check.
 */
package com.tencent.txentertainment.webview.resourcecheck;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.resolver.request.PanReourceCheckRequest;
import com.tencent.txentproto.platcommon.cmdId;

public class PanResourceCheckMessager extends VideoResourceCheckMessager {

    private static final String TAG4 = PanResourceCheckMessager.class.getSimpleName();

    @Override
    public int getCmdId() {
        return cmdId.resource_report.getValue();
    }

    @Override
    public String encodeParams(Object[] params) {
        PanReourceCheckRequest req = new PanReourceCheckRequest();
        req.setBase_req(RequestUtils.createBaseRequest());
        // Expects params in the order item id, cause, type, url. A shorter array or a wrong type
        // throws before anything is sent.
        req.itemid = (String) params[0];
        req.cause = (String) params[1];
        req.type = (Integer) params[2];
        req.url = (String) params[3];
        setRequestParams(req);
        return buildJsonParams();
    }
}
