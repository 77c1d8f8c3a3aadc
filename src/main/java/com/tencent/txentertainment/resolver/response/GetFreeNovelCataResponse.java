/*
 * Response holding the novel's chapter ids as a list of strings.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.util.List;

public class GetFreeNovelCataResponse extends IResponse {
	
	public List<String> chapter_id_list;
}
