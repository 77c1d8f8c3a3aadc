/*
 * Pairs a count, num, with a type code such as TYPE_VIDEO or TYPE_EVE.
 */
package com.tencent.txentertainment.personalcenter;

public class ItemCountBean {
    public static final int TYPE_VIDEO = 12;
    public static final int TYPE_EVE = 13;

    public int num;
    public  int type;
}
