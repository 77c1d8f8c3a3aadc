/*
 * Closes any Closeable quietly, so finally blocks can call it without their own try or null check.
 */
package com.tencent.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
