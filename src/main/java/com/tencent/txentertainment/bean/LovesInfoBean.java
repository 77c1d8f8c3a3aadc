/*
 * Serializable record of a label id with its lit and unlit image URLs and its unlit text.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

/**
 * 点击搜索词实体类
 */
public class LovesInfoBean implements Serializable {
  public String labelId;
  public String checkUrl;//点亮后的图片地址
  public String unCheckUrl;//没点亮的图片地址
  public String desc;//没点亮的时候的文字

  /**
   * unCheckUrl is left out of the output.
   */
  @Override
  public String toString() {
    return "LovesInfoBean{" +
        "labelId=" + labelId +
        ", checkUrl='" + checkUrl + '\'' +
        ", desc='" + desc + '\'' +
        '}';
  }
}
