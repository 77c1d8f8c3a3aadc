/*
 * Groups fixed app identifiers and version numbers as interface constants. These are implicitly
 * public static final, so any class can read them without an instance.
 */
package com.tencent.txentertainment.core;

/**
 * Program: TxEntertainment
 * Description: 应用固件级别的数据，依赖于特定的应用，但不依赖于所运行的流程
 */

public interface AppFirmware {

    int WT_APP_ID = 1600000722;                           // 自定义平台的应用ID/业务ID(APPID)
    int WT_SUB_APP_ID = 1;                                // 自定义平台的子应用ID
    String WT_MIN_QQ_APP_VERSION = "1.0.0";               // 自定义平台依赖的QQ最低版本号
    int APP_CLIENTTYPE = 10019;
    int CLIENT_INNER_VERSION = 9635;
    int WT_CLIENT_VERSION = 0x100;
}
