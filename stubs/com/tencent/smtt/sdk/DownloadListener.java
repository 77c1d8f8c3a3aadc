// Stand-in for the X5 SDK's DownloadListener: the same callback as android.webkit's
// (onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)), so it is handed on as is.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
