// Stand-in for the WeChat open SDK's WXVideoObject (SDK not available): a shared video.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
    public String videoLowBandUrl;
}
