/*
 * Serializable holder for a title, cover and page URLs, an id and a count.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class IpBean implements Serializable {
  public String title;
  public String cover_url;
  public String theme_id;
  public String h5_url;
  public int cnt_op;
}
