/*
 * Plain holder for an app version reply, whose toString prints every field and quotes the strings.
 */
package com.tencent.txentertainment.bean;

public class AppVersionReponseBean {

	public String version;
	public String update_url;
	public String version_desc;
	public String version_title;
	// 是否强制升级
	public int isforce;
	@Override
	public String toString(){
		return "AppVersionReponseBean{" +
				"version='" + version + '\'' +
				", update_url='" + update_url + '\'' +
				", version_desc='" + version_desc + '\'' +
				", version_title='" + version_title + '\'' +
				", isforce=" + isforce +
				'}';
	}
}
