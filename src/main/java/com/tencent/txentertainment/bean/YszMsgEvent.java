/*
 * Event object that carries an id and a name.
 */
package com.tencent.txentertainment.bean;

public class YszMsgEvent {
    public String id;
    public String name;
}
