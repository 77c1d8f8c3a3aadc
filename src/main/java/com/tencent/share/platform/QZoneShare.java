/*
 * Sends shares to QZone by reusing the QQ sharing code. The constructor turns on the cflag bit,
 * buildBundle turns the image entry into a list, and doShareTo sends each bundle through the QZone
 * call instead of the QQ one.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class QZoneShare extends QqShare {
	private static QZoneShare instance;

	private static synchronized void initInstance(Context context) {
		if (instance == null) {
			instance = new QZoneShare(context);
		}
	}

	public static QZoneShare getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}

	protected QZoneShare(Context context) {
		super(context);
		addFlag();
	}

	@Override
	protected Bundle buildBundle(String title, String text, String imageUrl, String targetUrl) {
		Bundle bundle = super.buildBundle(title, text, imageUrl, targetUrl);

		// Wraps the single URL in a one-element string list under the same key. A null imageUrl
		// becomes a list holding one null. Only share(..., imageUrl, ...) goes through this
		// method, so shareText and shareWebPageWithUrl bundles keep the QQ layout.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add(imageUrl);
		bundle.remove("imageUrl");
		bundle.putStringArrayList("imageUrl", arr);
		return bundle;
	}

	@Override
	protected boolean doShareTo(Activity activity, Bundle bundle) {
		Log.d("OneShare","doShareTo-QZone");
		try {
			qqApi.shareToQzone(activity, bundle, this.listener);
		}catch(Exception e) {
			Log.w("OneShare",e.getMessage());
			return false;
		}
		return true;
	}	
}
