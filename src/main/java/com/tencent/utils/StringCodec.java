/*
 * Provides a pair of hex string encodings built on a fixed numeric key, plus an MD5 digest.
 * xorEncode and xorDecode both return "" for null or empty input.
 */
package com.tencent.utils;

import com.tencent.utils.StringUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringCodec {

    public static final String xorEncode(String plain) {
        if (plain == null) {
            return "";
        }
        if (plain.length() == 0) {
            return "";
        }
        // getBytes uses the platform default charset. BigInteger reads the bytes as signed
        // big-endian, so a first byte of 0x80 or above makes the value negative and the hex output
        // then starts with "-".
        final BigInteger value = new BigInteger(plain.getBytes());
        final BigInteger key = new BigInteger("51901");
        return key.xor(value).toString(16);
    }

    public static final String xorDecode(String cipher) {
        if (cipher == null) {
            return "";
        }
        if (cipher.length() == 0) {
            return "";
        }
        final BigInteger key = new BigInteger("51901");
        String output = "";
        try {
            // Text that does not parse as hex is caught, and the method returns "".
            final BigInteger value = new BigInteger(cipher, 16).xor(key);
            output = new String(value.toByteArray());
        } catch (Exception ignored) {
        }
        return output;
    }

    /**
     * Digests the default-charset bytes of the input and formats them with
     * StringUtils.toHexString. Returns "" if MD5 is unavailable.
     */
    public static String md5(String input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String result = "";
        if (digest != null) {
            digest.reset();
            digest.update(input.getBytes());
            byte[] bytes = digest.digest();
            result = StringUtils.toHexString(bytes);
        }
        return result;
    }
}
