/*
 * Lists the common header error codes for the Wire runtime, where getValue returns the number
 * written on the wire. Only the OK code, 0, is defined.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.ProtoEnum;

public enum CommonHeaderErrorCode implements ProtoEnum {
	Common_Header_Error_Code_OK(0);

	final private int value;

	CommonHeaderErrorCode(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}

}
