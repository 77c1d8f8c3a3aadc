/*
 * Turns a Serializable into Java serialization bytes written as hex text, and back, so objects can
 * be kept in text stores. serialize writes through ObjectOutputStream and hexes the bytes with
 * StringUtils.toHexString. deserialize decodes the hex itself and reads one object. Both log and
 * return null on failure, and objectToString and stringToObject are aliases.
 */
package com.tencent.utils;

import com.tencent.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把Serializable对象序列化成可存入SharedPreferences的十六进制字符串，以及反过来
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static String serialize(Serializable object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // flush pushes buffered object data into bos before its bytes are read.
            oos.flush();
            return StringUtils.toHexString(bos.toByteArray());
        } catch (Exception e) {
            LogUtil.error(TAG, "serialize fail: " + e.getMessage());
            return null;
        } finally {
            IoUtils.close(oos);
        }
    }

    /**
     * 空串或无法解析时返回null
     */
    public static Object deserialize(String text) {
        // An odd length cannot form whole bytes, so it is rejected before decoding.
        if (StringUtils.isEmpty(text) || text.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts both upper and lower case, and any non-hex character gives
            // -1 and aborts with null. Example: "4a" gives high 4 and low 10, so the byte is 0x4A.
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            LogUtil.error(TAG, "deserialize fail: " + e.getMessage());
            return null;
        } finally {
            IoUtils.close(ois);
        }
    }

    public static String objectToString(Serializable object) {
        return serialize(object);
    }

    public static Object stringToObject(String text) {
        return deserialize(text);
    }
}
