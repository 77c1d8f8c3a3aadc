/*
 * Null-tolerant helpers: a null collection counts as empty, and a null array has size 0.
 */
package com.tencent.utils;

import java.util.Collection;

public class ArrayUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getSize(Object[] array) {
        return array == null ? 0 : array.length;
    }
}
