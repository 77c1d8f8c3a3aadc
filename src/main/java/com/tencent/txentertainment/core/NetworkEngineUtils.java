/*
 * Holds a single public int constant, 6060, with no other members.
 */
package com.tencent.txentertainment.core;

public class NetworkEngineUtils {
    public static final int DEFAULT_SSO_PRESENT = 6060;
}
