/*
 * Response type that extends IResponse and adds one sheet of content.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.SheetContentBean;

public class BlackBoardFilmsResponse extends IResponse{

    public SheetContentBean sheet;

}
