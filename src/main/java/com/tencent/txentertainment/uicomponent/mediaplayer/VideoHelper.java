package com.tencent.txentertainment.uicomponent.mediaplayer;

/**
 * 页面的视频播放辅助；页面只持有它的引用（JapaneseFragment、ChannelModuleFragment），未调用任何方法
 */
public class VideoHelper {
}
