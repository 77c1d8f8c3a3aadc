/*
 * Gives user operation types their wire numbers, 1 and 2, through getValue. No constant maps to 0.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.ProtoEnum;

public enum UsrOpType implements ProtoEnum {
	OP_WANT(1),
	OP_LIKE(2);

	final private int value;

	UsrOpType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
