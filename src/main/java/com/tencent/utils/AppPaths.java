/*
 * Lazily caches the app's package name and absolute cache directory path in static fields, behind
 * a singleton created from a Context. Each value is looked up once, on its first get call, and
 * reused afterwards.
 */
package com.tencent.utils;

import android.content.Context;

import java.io.File;

public class AppPaths {

	private static AppPaths instance;
	private static Context appContext;
	private static String label = null;
	private static String packageName = null;

	private static String cacheDirPath = null;

	/**
	 * Only the Context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static AppPaths getInstance(Context context) {
		if (instance == null) {
			instance = new AppPaths(context);
		}
		return instance;
	}

	private AppPaths(Context context) {
		appContext = context;
	}

	public String getPackageName() {
		if (packageName == null) {
			packageName = appContext.getApplicationContext().getPackageName();
		}
		return packageName;
	}

	public String getCacheDirPath() {
		if (cacheDirPath == null) {
			File cacheDir = appContext.getCacheDir();
			cacheDirPath = cacheDir.getAbsolutePath();
		}
		return cacheDirPath;
	}
}
