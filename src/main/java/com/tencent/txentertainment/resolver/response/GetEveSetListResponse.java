/*
 * Response holding a list of SheetInfo protocol objects in sheet_list.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.util.List;

public class GetEveSetListResponse extends IResponse {
	public List<SheetInfo> sheet_list;
}
