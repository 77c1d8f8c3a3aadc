/*
 * Pairs an int tag with an untyped data object; the default type of 0 matches none of the
 * constants 251 to 254.
 */
package com.tencent.txentertainment.bean;

/**
 *
 * 什么都可以问 类型
 */
public class EveryThingHouseBean {
    public int type = 0;
    public Object data = null;
    public final static int TYPE_MY_Q = 251;
    public final static int TYPE_HOT_S = 252;
    public final static int TYPE_HELP_L = 253;
    public final static int TYPE_BANNER = 254;
}
