package com.tencent.txentertainment.bean;

/**
 * The status codes above are distinct powers of two, so a sum like 320 splits only into 64 and
 * 256.
 */
public class ResourceCheckeBean {
    /**
     *  正常播放 0
     * 影视组过期 1
     * 影视组失效  2
     * 影视组 地域失败 4
     * 影视组删除   8
     * 影视组 获取到分辨率nfo失败  16
     * 影视组 内部错误  32
     * 部分视频过期 64
     * 部分视频失效 128
     * 部分视频地域失败 256
     * 部分视频删除   512
     * 部分视频获取到分辨率nfo失败  1024
     * 部分视频内部错误  2048
     */
    
 
    public int channelId;
    public String itemId;
    public int vSeq;
    /**
     * 播放url，
     */
    public String url;
    /**
     * 错误码错误原因,空表示正常状态
     */
    public String cause;
}
