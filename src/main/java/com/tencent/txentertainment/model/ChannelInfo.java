/*
 * Holds a channel string and a type string, both set by the constructor.
 */
package com.tencent.txentertainment.model;

public class ChannelInfo {

    public String mChannel;
    public String mType;

    public ChannelInfo(String channel,String type){
        mChannel=channel;
        mType=type;
    }

}
