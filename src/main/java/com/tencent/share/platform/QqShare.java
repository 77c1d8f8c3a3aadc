/*
 * Builds Tencent SDK bundles for QQ shares and sends them through one Tencent client. Each public
 * share method sets reqType and fills a Bundle ending with req_type and cflag. It then calls
 * doShareTo, which subclasses override to change where the bundle goes. Outcomes arrive later: the
 * host forwards onActivityResult here, so the SDK can hand the result to the single listener. That
 * listener reports to the callback or shows a toast.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.tencent.oneshare.OneShare;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqShare extends Share {
	private static QqShare instance;

	protected Tencent qqApi;

	protected ShareCallback callback;
	/**
	 * Written into each bundle as req_type: 1 for share, 2 for shareWebPageWithUrl, 5 for
	 * shareText. buildBundle reads this field, so share must set it before building.
	 */
	protected int reqType = 1;
	/**
	 * Written into each bundle as cflag. addFlag sets bit 1, so a QZoneShare sends cflag 1 and a
	 * plain QqShare sends 0.
	 */
	private int flags = 0;
	protected QqShareListener listener = new QqShareListener();

	protected QqShare(Context context) {
		super(context);
		qqApi = Tencent.createInstance(OneShare.getInstance((Context) null).getAppId(), context);
	}

	private static synchronized void initInstance(Context context) {
		if (instance == null) {
			instance = new QqShare(context);
		}
	}

	/**
	 * The context is used only on the first call. Later calls return the existing instance
	 * whatever context they pass.
	 */
	public static QqShare getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result intent to the SDK together with the shared listener, so the outcome
		// can be delivered to it.
		Tencent.onActivityResultData(requestCode, resultCode, data, listener);
	}	
	
	@Override
	public boolean isAvailable() {
		return true;
	}

	protected Bundle buildBundle(String title, String text, String imageUrl, String targetUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("targetUrl", targetUrl);
		bundle.putString("summary", text);
		bundle.putString("imageUrl", imageUrl);
		bundle.putString("appName", OneShare.getInstance((Context) null).getAppName());
		bundle.putInt("req_type", reqType);
		bundle.putInt("cflag", flags);
		return bundle;
	}

	@Override
	public boolean share(Activity activity,String title, String text, Bitmap image, String targetUrl) {
		// The bitmap is saved to a temporary file, and that file's path is shared as the image
		// URL.
		String url = ShareUtils.saveBitmapToTemp(image,"sharetemp");
		return share(activity,title, text, url, targetUrl);
	}

	@Override
	public boolean share(Activity activity,String title, String text, String imageUrl, String targetUrl) {
		reqType = 1;
		Bundle bundle = buildBundle(title, text, imageUrl, targetUrl);
		return doShareTo(activity,bundle);
	}

	@Override
	public boolean shareImage(Activity activity,Bitmap image) {
		String url = ShareUtils.saveBitmapToTemp(image,"sharetemp");
		return shareText(activity,url);
	}

	@Override
	public boolean shareText(Activity activity,String path) {
		// A reqType 5 bundle carries only the app name, the local image path and the flags, with
		// no title or target URL.
		reqType = 5;
		Bundle bundle = new Bundle();
		bundle.putString("appName", OneShare.getInstance((Context) null).getAppName());
		bundle.putString("imageLocalUrl", path);
		bundle.putInt("req_type", reqType);
		bundle.putInt("cflag", flags);
		return doShareTo(activity,bundle);
	}

	@Override
	public boolean shareWebPageWithThumb(Activity activity,String title, String text, Bitmap image, String targetUrl,
			String audioUrl, AutoType type) {
		String url = ShareUtils.saveBitmapToTemp(image,"sharetemp");
		return shareWebPageWithUrl(activity,title, text, url, targetUrl, audioUrl, type);
	}

	@Override
	public boolean shareWebPageWithUrl(Activity activity,String title, String text, String imageUrl, String targetUrl,String audioUrl, AutoType type) {
		reqType = 2;
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("targetUrl", targetUrl);
		bundle.putString("summary", text);
		bundle.putString("imageUrl", imageUrl);
		bundle.putString("appName", OneShare.getInstance((Context) null).getAppName());
		bundle.putString("audio_url", audioUrl);
		bundle.putInt("req_type", reqType);
		bundle.putInt("cflag", flags);
		return doShareTo(activity,bundle);
	}

	protected void addFlag() {
		flags |= 1;
	}
	
	@Override
	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}	

	/**
	 * Returns false when the call throws; otherwise the outcome is reported only through the listener.
	 */
	protected boolean doShareTo(Activity activity, Bundle bundle) {
		Log.d("OneShare","doShareTo-QQ");
		try {
			qqApi.shareToQQ(activity, bundle, this.listener);
		}catch(Exception e) {
			Log.w("OneShare",e.getMessage());
			return false;
		}
		return true;
	}
	
	private class QqShareListener implements IUiListener {
		@Override
		public void onCancel() { // cancel
			// The callback always receives 1 and 1, then a code that differs per outcome: 399617
			// for cancel, 399618 for complete, 399619 for error.
			if (callback!=null) callback.onResult(1,1,399617,null,null);
			Log.d("OneShare","onCancel");
		}

		@Override
		public void onComplete(Object object) { // complete
			if (callback!=null) {
				callback.onResult(1,1,399618,"doComplete",object);
			} else {
				try {
					// Without a callback, a JSON result whose "ret" is 0 shows the first toast
					// text, and any other ret shows the second. Non-JSON results show nothing, and
					// a missing ret is only logged.
					if(object instanceof JSONObject) {
						String message = ((JSONObject)object).getInt("ret")==0?"分享成功":"分享失败";
						Log.d("OneShare","onComplete:"+message);
						ShareUtils.showToast(appContext, message, null);
					}
				}catch(Exception e) {
					Log.d("OneShare","onComplete:"+e.getMessage());
				}
			}
			Log.d("OneShare","onComplete");
		}

		@Override
		public void onError(UiError error) { // error
			// The error code and message are joined as "code, message", and the error detail is
			// passed as the last argument.
			if (callback!=null) callback.onResult(1,1,399619,
					error.errorCode+", "+error.errorMessage,error.errorDetail);
			Log.d("OneShare","onError");
		}
	}

	@Override
	public boolean shareWebPageByOpenId(String title, String text, Bitmap image, String audioLowUrl, String videoLowUrl, AutoType type) {
		// Returns false without sending anything; the URL variant below does the same.
		return false;
	}	

	@Override
	public boolean shareWebPageByOpenIdUrl(String title, String text, String imageUrl, String audioLowUrl, String videoLowUrl, AutoType type) {
		return false;
	}
	
	@Override
	public boolean shareApp(Activity activity) {
		// Only reports whether QQ is installed; nothing is shared.
		return ShareUtils.isQqInstalled(activity);
	}	
}
