/*
 * Serializes an object to JSON through the shared JsonParser Gson instance.
 */
package com.tencent.utils;

public class JsonHelper {
    public static String toJson(Object object) {
        return JsonParser.getInstance().toJson(object);
    }
}
