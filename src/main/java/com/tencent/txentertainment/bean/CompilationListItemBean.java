/*
 * Holds up to two compilation entries; an unset slot stays null.
 */
package com.tencent.txentertainment.bean;

public class CompilationListItemBean {
	public CompilationInfoBean firstBean=null;
	public CompilationInfoBean secondBean=null;
  
  
}
