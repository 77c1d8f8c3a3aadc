/*
 * Plain holder for an error code and its message text, both public fields.
 */
package com.tencent.txentertainment.model;

public class ErrorInfo {

    public int errorCode;
    public String  errotInfo;
}
