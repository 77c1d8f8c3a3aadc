/*
 * Names the compression choices as protobuf enum values: 0 means no compression and 1 means zlib.
 * getValue returns the wire number.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.ProtoEnum;

public enum CompressAlg implements ProtoEnum {
	BM_NO_COMPRESS(0),
	BM_ZLIB_COMPRESS(1);

	final private int value;

	CompressAlg(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
