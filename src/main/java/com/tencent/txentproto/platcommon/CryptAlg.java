/*
 * Maps four encryption choices to wire numbers 0 to 3, starting with 0 for no encryption. The Wire
 * runtime reads these numbers through getValue.
 */
package com.tencent.txentproto.platcommon;

import com.squareup.wire.ProtoEnum;

public enum CryptAlg implements ProtoEnum {

	NO_ENCRYPT(0),
	RSA_ENCRYPT_WITH_PUBLICKEY(1),
	AES_ENCRYPT_WITH_PRIVATEKEY(2),
	TEA_ENCRYPT(3);

	final private int value;

	CryptAlg(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
