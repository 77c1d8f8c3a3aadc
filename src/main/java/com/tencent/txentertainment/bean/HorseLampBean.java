/*
 * Holds a description, a module and a source flag, defaulting to empty text and false.
 */
package com.tencent.txentertainment.bean;

public class HorseLampBean {
  public String desc="";
  public ModuleInfoBean moduleInfo;
  public Boolean isHasSource=false;
}
