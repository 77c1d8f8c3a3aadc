/*
 * Holds per-item switches, all seven defaulting to false, and four label strings with fixed
 * defaults; every field is public and mutable, so any holder can change them.
 */
package com.tencent.txentertainment.contentdetail;

public class ContentFlags {
    public Boolean hasOnlinePlaySource=false;
    public Boolean hasTickeySource=false;
    public Boolean hasCloudDisk=false;
    public Boolean hasAppraise=false;
    public Boolean hasOnScreen=false;
    public Boolean hasOnTv=false;
    public Boolean hasTypeArticel=false;

    public String tips1="好看告诉我";
    public String tips2="有汁源提醒我";
    public String tips3="有汁源";
    public String tips4="购票";
}
