/*
 * Pairs a SimpleUserBean with its list of UserOpStaticBean entries. Both arguments are stored by
 * reference.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.List;

public class UserPageResponseBean implements Serializable {
	public SimpleUserBean userInfoBean;
	public List<UserOpStaticBean> userOpStaticBeanList;

	public UserPageResponseBean(SimpleUserBean userInfoBean, List<UserOpStaticBean> userOpStatics) {
		this.userInfoBean = userInfoBean;
		this.userOpStaticBeanList = userOpStatics;
	}

	public UserPageResponseBean() {
	}
}
