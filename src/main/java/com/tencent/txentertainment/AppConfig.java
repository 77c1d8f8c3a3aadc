package com.tencent.txentertainment;

/**
 * 应用级常量配置
 */
public class AppConfig {

    /** 标题栏高度(dp) */
    public static final float TITLE_BAR_HEIGHT = 48f;

    /** 补丁合成后是否弹窗提示重启 */
    public static final boolean ENABLE_HOTFIX_RESTART = true;

    /** 短视频常规高度(dp)：宽 360dp 时的 16:9 */
    public static final float NOMAL_SHORTVIDEO_HEIGHT_DP = 202.5f;
}
