/*
 * Response pairing one SheetInfo protocol object with a list of QAInfo entries; both stay null
 * unless filled.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.util.List;

public class HotSetDetailResponse extends IResponse {
	
	public SheetInfo         sheet;
	public List<QAInfo> qa_list;
}
