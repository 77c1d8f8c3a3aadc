/*
 * Null-tolerant helpers for lists and arrays that treat a null collection as absent rather than
 * throwing.
 */
package com.tencent.utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    public static <T> int getSize(T[] list) {
        if (list == null) {
            // Null yields -1 rather than 0, so callers can tell a missing array from an empty one.
            return -1;
        }
        return list.length;
    }

    public static <T> T getLast(ArrayList<T> list) {
        // Null comes back both for a null or empty list and when the last element itself is null.
        return isEmpty(list)?null:list.get(list.size() - 1);
    }

    public static boolean isIndexOutOfBounds(int index, List list) {
        if (list == null) {
            return true;
        }
        return index < 0 || index >= list.size();
    }
}
