/*
 * Holds one process-wide Context in a static field; setContext stores it and getContext returns
 * it.
 */
package com.tencent.app;

import android.content.Context;
import android.graphics.Point;

public class AppContext {

	private static Context context;
	private static Point screenPoint = new Point();

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AppContext.context = context;
	}

}
