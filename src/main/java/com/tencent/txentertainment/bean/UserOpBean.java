/*
 * Wraps a SimpleUserBean with an operation type and time.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.SimUserInfo;

import java.io.Serializable;

public class UserOpBean implements Serializable{
	public SimpleUserBean simpleUserBean;
	public int opType;
	public int opTime;

	/**
	 * A null opType falls back to 2, and opTime is fixed at 0.
	 */
	public UserOpBean(SimUserInfo simUserInfo, Integer opType) {
		this.simpleUserBean = new SimpleUserBean(simUserInfo);
		this.opType = Wire.get(opType, 2).intValue();
		this.opTime = 0;
	}

	/**
	 * Null opType becomes 2 and null opTime becomes 0. simUserInfo must be non-null for
	 * SimpleUserBean.
	 */
	public UserOpBean(SimUserInfo simUserInfo, Integer opType, Integer opTime) {
		this.simpleUserBean = new SimpleUserBean(simUserInfo);
		this.opType = Wire.get(opType, 2).intValue();
		this.opTime = Wire.get(opTime, 0).intValue();
	}

	public UserOpBean() {
	}
}
