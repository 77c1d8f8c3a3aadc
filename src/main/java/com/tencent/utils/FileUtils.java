/*
 * File checks: GIF detection by the first six bytes, and a size-limit test in which a null file
 * never counts as too large.
 */
package com.tencent.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 按文件头判断是否GIF（"GIF87a"/"GIF89a"）
     */
    public static boolean isGifFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] header = new byte[6];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // A file shorter than six bytes, or a short read, is treated as not a GIF.
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on every path, including the early returns above.
            IoUtils.close(in);
        }
        String magic = new String(header);
        return magic.equals("GIF87a") || magic.equals("GIF89a");
    }

    public static boolean isFileSizeExceeded(File file, long maxBytes) {
        return file != null && file.length() > maxBytes;
    }
}
