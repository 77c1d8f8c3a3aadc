/*
 * Pairs a total with a list of SimItemInfoBean entries. The list passed in is stored as-is.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;
import java.util.List;

public class UserOpsResponseBean implements Serializable {
	public int total;
	public List<SimItemInfoBean> itemInfoBeenlist;

	public UserOpsResponseBean(int total, List<SimItemInfoBean> itemInfoBeens) {
		this.total = total;
		this.itemInfoBeenlist = itemInfoBeens;
	}

	public UserOpsResponseBean() {
	}
}
