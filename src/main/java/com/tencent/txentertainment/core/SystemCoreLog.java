/*
 * Starts app initialization by building an AppInitializer for the context and process name.
 */
package com.tencent.txentertainment.core;

import android.content.Context;

public class SystemCoreLog {
	public static final String LOG_TAG = "SystemCore";

	public static void start(Context context, String processName) {
		AppInitializer.create(context, processName).init();
	}
}
