/*
 * Adds no fields to IResponse; it exists only as its own response class.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

public class SendReplayResponse extends IResponse
{
}
