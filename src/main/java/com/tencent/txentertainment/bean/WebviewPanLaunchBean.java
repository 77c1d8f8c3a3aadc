/*
 * Serializable launch parameters for a web view: link, pass string, title and item id.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class WebviewPanLaunchBean implements Serializable{
	public String url;
	public String pass;
	public String title;
	public String itemId;
}
