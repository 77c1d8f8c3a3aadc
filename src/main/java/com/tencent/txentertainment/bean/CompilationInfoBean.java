/*
 * Wraps a SheetInfo, keeping its title and operation count as text.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentproto.contentserivice.SheetInfo;

public class CompilationInfoBean {
  public String desc="";
  public String askCount = "1000";
  public int position =0;
  public SheetInfo infoBean;

  /**
   * A null bean keeps desc as "" and askCount as "1000"; otherwise op_count is turned into text,
   * so 25 gives "25".
   */
  public CompilationInfoBean(SheetInfo bean){
    if(bean!=null) {
      infoBean=bean;
      desc=infoBean.sheet_title;
      askCount="" + infoBean.op_count;
    }

  }
}
