/*
 * Derives fixed directory paths under the external storage root when the class loads. Each getter
 * creates its directory on demand before returning the path.
 */
package com.tencent.utils;

import android.os.Environment;

import com.tencent.log.LogUtil;

import java.io.File;

/**
 * 目录管理
 */
public class DirManager {
	// 内置SD卡，相当于SD卡的根
	private static final String EXTERNAL_STORAGE_PATH;
	static {
		// Static initialisation runs in textual order, and ROOT_PATH below reads this value. This
		// block must therefore stay above the path fields.
		EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static final String ROOT_PATH = EXTERNAL_STORAGE_PATH + File.separator
			+ "tencent" + File.separator + "txentertainment" + File.separator;
	private static final String CACHE_PATH = ROOT_PATH + "cache";

	private static final String IMAGE_PATH = ROOT_PATH + "image";

	private static final String LOG_PATH = ROOT_PATH + "Log";

	public static String getImageDir() {
		return ensureDirExists(IMAGE_PATH);
	}

	public static String getLogDir() {
	    return ensureDirExists(LOG_PATH);
    }

	/**
	 * The path is returned even when mkdirs fails, because the failure is only logged; writers
	 * must still cope with a missing directory.
	 */
	private static String ensureDirExists(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			if (!file.mkdirs()) {
			    LogUtil.error("DirManger", "创建目录失败：" + dir);
            }
		}
		return dir;
	}
}
