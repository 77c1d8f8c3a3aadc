/*
 * Serializable label record holding an id, a name, a type, a sheet id and image URLs.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 模块的标签
 */
public class LabelInfoBean implements Serializable {
  public int label_id;
  public String label_name;
  public int type;
  public String sheetId;
  public String imgL;
  public String imgM;
  public String imgS;
  public String rankCover;

  /**
   * Only the id and type are set here; the name, sheet id and image fields stay null until
   * assigned.
   */
  public LabelInfoBean(int labelId, int labelType) {
    label_id = labelId;
    type = labelType;
  }

  public LabelInfoBean() {
  }

  /**
   * The output prints type under the "labelId" key and omits sheetId.
   */
  @Override
  public String toString() {
    return "LabelInfoBean{" +
        "label_id=" + label_id +
        ", label_name='" + label_name + '\'' +
        ", labelId=" + type +
        ", rankCover='" + rankCover + '\'' +
        ", imgS='" + imgS + '\'' +
        ", imgL='" + imgL + '\'' +
        ", imgL='" + imgM + '\'' +
        '}';
  }
}
