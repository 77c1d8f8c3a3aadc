/*
 * Turns share requests into WeChat open SDK messages. Each public method picks a media object (web
 * page, image, music or video) and fills in the title, description and an optional compressed
 * thumbnail. sendMessage then wraps the message in a request with a timestamped transaction and
 * the instance's scene. The URL variants load a thumbnail and delegate to the bitmap variants, and
 * the value returned by sendReq becomes each method's result.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.login.wechat.LoginIntentHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.oneshare.OneShare;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareUtils;

public class WechatShare extends Share {
	private static WechatShare instance = null;

	protected IWXAPI wxApi;
	/**
	 * Defaults to the chat session; setTimelineScene switches it. sendMessage copies it into every
	 * request, so each instance always targets one scene.
	 */
	private int scene = SendMessageToWX.Req.WXSceneSession;

	protected WechatShare(Context context) {
		super(context);
		wxApi = LoginIntentHandler.getWxApi(appContext);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static synchronized void initInstance(Context context) {
		if (instance == null) {
			instance = new WechatShare(context);
		}
	}

	public static WechatShare getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}

	@Override
	public boolean shareApp(Activity activity) {
		// Gets its own API object from the activity instead of using the field, and only reports
		// whether WeChat is installed.
		IWXAPI wxApi = LoginIntentHandler.getWxApi(activity);
		return wxApi.isWXAppInstalled();
	}	

	@Override
	public boolean isAvailable() {
		return true;
	}

	protected void setTimelineScene() {
		scene = SendMessageToWX.Req.WXSceneTimeline;
	}

	private String buildTransaction(final String type) {
		// For example, type "webpage" gives "webpage" followed by the current time value; a null
		// type gives the time value alone.
		return type == null ? String.valueOf(ShareUtils.getCurrentTime()) : type + ShareUtils.getCurrentTime();
	}

	private boolean sendMessage(WXMediaMessage msg, String type) {
		Log.d("OneShare","doShareToWX");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(type);
		req.message = msg;
		req.scene = scene;
		return wxApi.sendReq(req);
	}

	/**
	 * Scales with the 100 argument, then compresses with the 32768 limit. It recycles the bitmap
	 * that scaleBitmap returned, since only the bytes are kept. Returns null when scaling yields
	 * null.
	 */
	private byte[] compressThumb(Bitmap bitmap,boolean small) {
		byte[] data = null;
		Bitmap newbitmap = ShareUtils.scaleBitmap(bitmap, 100, small);
		if (newbitmap!=null) {
			data = ShareUtils.compressToLimit(newbitmap, true,32768L);
			newbitmap.recycle();
		} 
		return data;
	}

	@Override
	public boolean share(Activity activity,String title, String text, Bitmap image, String targetUrl) {
		boolean ret = false;
		// Without a non-empty target URL nothing is sent and the result is false. The thumbnail is
		// optional.
		if (targetUrl!=null && targetUrl.length()>0) {
			WXWebpageObject obj = new WXWebpageObject();
			obj.webpageUrl = targetUrl;
			WXMediaMessage msg = new WXMediaMessage(obj);
			msg.title = title;
			msg.description = text;
			if (image!=null) {
				msg.thumbData = compressThumb(image, false);
			}
			ret = sendMessage(msg, "webpage");
		}
		return ret;
	}

	@Override
	public boolean share(Activity activity,String title, String text, String imageUrl, String targetUrl) {
		Bitmap bitmap = null;
		// Remote images are not fetched: any value starting with "http" is replaced by OneShare's
		// default thumbnail. Other values are read as local paths. startsWith is called on
		// imageUrl, so it must be non-null.
		if (imageUrl.startsWith("http")) {
			bitmap = OneShare.getInstance(activity).getDefaultThumb();
		} else {
			bitmap = ShareUtils.extractThumbNail(imageUrl, 100, 100, true);
		}
		return share(activity,title, text, bitmap, targetUrl);
	}

	private boolean shareImage(String path, Bitmap image) {
		WXImageObject obj = null;
		if (path!=null) {
			obj = new WXImageObject();
			// The path is set on the image object only when ShareUtils.toUrl returns null for it.
			if (ShareUtils.toUrl(path)==null) {
				obj.setImagePath(path);
			}
		} else {
			// Without a path, the bitmap is scaled with the 720 argument and embedded. That same
			// scaled bitmap then also feeds the thumbnail.
			image = ShareUtils.scaleBitmap(image, 720, false);
			obj = new WXImageObject(image);
		}
		WXMediaMessage  msg = new WXMediaMessage();
		msg.mediaObject = obj;
		// Any exception while making the thumbnail ends the share with false before anything is
		// sent.
		try {
			msg.thumbData = compressThumb(image,false);
		}catch(Exception e) {
			Log.e("OneShare",e.getMessage());
			return false;
		}
		return sendMessage(msg, "img");
	}

	@Override
	public boolean shareImage(Activity activity,Bitmap image) {
		if (image==null) return false;
		return shareImage((String) null, image);
	}

	@Override
	public boolean shareText(Activity activity,String path) {
		if (path == null || path.length()==0) return false;
		Bitmap bitmap = ShareUtils.extractThumbNail(path, 100, 100, true);
		return shareImage(path, bitmap);
	}

	@Override
	public boolean shareWebPageWithThumb(Activity activity,String title, String text, Bitmap image, String audioUrl, String videoUrl, AutoType type) {
		boolean ret = false;
		// Sends only when videoUrl is non-empty. audioUrl becomes the music URL and videoUrl the
		// music data URL; for example, _AutoType_LowBand puts audioUrl into musicLowBandUrl.
		if (videoUrl!=null && videoUrl.length()>0) {
			WXMusicObject obj = new WXMusicObject();
			switch (type) {
				case _AutoType_LowBand:
					obj.musicLowBandUrl = audioUrl;
					obj.musicLowBandDataUrl = videoUrl;
					break;
				default:
					obj.musicUrl = audioUrl;
					obj.musicDataUrl = videoUrl;
					break;
			}
			WXMediaMessage  msg = new WXMediaMessage();
			msg.mediaObject = obj;
			msg.title = title;
			msg.description = text;
			if (image!=null) {
				// Music and video thumbnails are scaled with small set to true, unlike web page
				// and image thumbnails.
				msg.thumbData = compressThumb(image,true);
			}
			ret = sendMessage(msg, "music");
		}
		return ret;
	}

	@Override
	public boolean shareWebPageWithUrl(Activity activity,String title, String text, String imageUrl, String audioUrl, String videoUrl, AutoType type) {
		Bitmap bitmap = ShareUtils.extractThumbNail(imageUrl, 100, 100, true);
		return shareWebPageWithThumb(activity,title, text, bitmap, audioUrl, videoUrl, type);
	}

	@Override
	public boolean shareWebPageByOpenId(String title, String text, Bitmap image, String audioLowUrl, String videoLowUrl, AutoType type) {
		boolean ret = false;
		// Sends a video object only when videoLowUrl is non-empty; audioLowUrl is never read.
		if (videoLowUrl!=null && videoLowUrl.length()>0) {
			WXVideoObject obj = new WXVideoObject();
			switch (type) {
				case _AutoType_LowBand:
					obj.videoUrl = videoLowUrl;
					break;
				default:
					obj.videoLowBandUrl = videoLowUrl;
					break;
			}
			WXMediaMessage  msg = new WXMediaMessage(obj);
			msg.title = title;
			msg.description = text;
			if (image!=null) {
				msg.thumbData = compressThumb(image,true);
			}
			ret = sendMessage(msg, "video");
		}
		return ret;
	}	

	@Override
	public boolean shareWebPageByOpenIdUrl(String title, String text, String imageUrl, String audioLowUrl, String videoLowUrl, AutoType type) {
		// Builds the thumbnail from imageUrl and delegates to the bitmap variant.
		Bitmap bitmap = ShareUtils.extractThumbNail(imageUrl, 100, 100, true);
		return shareWebPageByOpenId(title, text, bitmap, audioLowUrl, videoLowUrl, type);
	}		

	@Override
	public void setCallback(ShareCallback callback) {		
	}
}
