/*
 * Runs the edit screen for one share. It reads the title, summary, image path, target and audio
 * URLs and the share type from its arguments, then shows a preview and one button for each enabled
 * channel. On a tap it builds a Share for that channel and calls the share method that fits the
 * share type. The bitmaps and the hooks set by the static setters live in static fields, so every
 * instance shares them, and they outlive the fragment until onDestroy resets all of them except
 * the layout id. Each outcome goes to mShareLoginListener through onError; if no listener handles
 * it, a toast is shown and the screen closes.
 */
package com.tencent.oneshare;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.R;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareRegistry;
import com.tencent.share.base.CacheBaseFragment;
import com.tencent.utils.StringUtils;

/*
 * 分享编辑页面
 */
public class ShareFragment extends CacheBaseFragment {

	
	/**
	 * Must match ShareActivity's public share type codes, because the bundle's "shareType" value
	 * is compared against these.
	 */
	private static final int _ShareType_WebPage_ = 0;
	private static final int _ShareType_Image_ = 1;
	private static final int _ShareType_Audio_ = 2;
	private static final int _ShareType_Video_ = 3;

	// share channels
	private static final int QQ = 1;
	/**
	 * Channel ids are distinct powers of two. A button's tag holds one of them, and the same value
	 * is passed to isChannelEnabled and createShare.
	 */
	private static final int QZone = 2;
	private static final int WX = 4;
	private static final int WXTimeline = 8;
	private static final int ZMGroups = 16;
	private static final int CopyLink = 32;

	// result codes reported to the share listener
	private static final int ERROR_CODE_NOT_INSTALL = 399616;
	/**
	 * Passed as the code argument of the listener's onResult; CALLBACK_ERROR is the fixed status
	 * argument of the same call.
	 */
	private static final int ERROR_CODE_SUCESS = 399618;
	private static final int ERROR_CODE_FAIL = 399619;
	private static final int CALLBACK_ERROR = 0;
	
	//分享模块
	private Share mShare;
	/**
	 * These fields are filled by parseIntent from the arguments and by the public setters. Setter
	 * values given before the view is created are overwritten when arguments exist. gotoShare may
	 * rewrite mShareType, mShareTitle, mShareTargetUrl and mImagePath before sending.
	 */
	private int mShareType;
	private Share.AutoType mShareAutoType;
	private String mShareTitle;
	private String mImagePath;
	private String mShareSummary;
	private String mShareTargetUrl;
	private String mShareAudioUrl;
	public void setShareType(int shareType){
		this.mShareType=shareType;
	}
	public void setShareAutoType(Share.AutoType shareAutoType){
		this.mShareAutoType=shareAutoType;
	}
	public void setShareAudioUrl(String shareAudioUrl){
		this.mShareAudioUrl=shareAudioUrl;
	}
	public void setImagePath(String imagePath){
		this.mImagePath=imagePath;
	}
	public void setShareTargetUrl(String shareTargetUrl){
		this.mShareTargetUrl=shareTargetUrl;
	}
	public void setShareSummary(String shareSummary){
		this.mShareSummary=shareSummary;
	}
	public void setShareTitle(String shareTitle){
		this.mShareTitle=shareTitle;
	}
	/**
	 * Static so that the image passed to prepareBundle reaches the fragment the activity creates
	 * later. mShareImageScale holds a scaled version, filled in by a background task started in
	 * initView.
	 */
	static volatile Bitmap mShareImage;
	static volatile Bitmap mShareImageScale;
	/**
	 * Stores an immutable copy, so later changes to the caller's bitmap don't reach the share; if
	 * copying throws, the original bitmap is kept instead. A null source leaves any earlier image
	 * in place.
	 */
	public static void copyBitmap(Bitmap sourceBitmap) {
		if (null != sourceBitmap) {
			try {
				mShareImage = sourceBitmap.copy(sourceBitmap.getConfig(), false);
			}
			catch (Exception ex) {
				Log.e("OneShare", ex.getMessage());
				mShareImage = sourceBitmap;
			}
		}
	}

	volatile static ShareExternalFunction mExternalFunction;

	static void setExternalFunction(ShareExternalFunction externalFunction) {
		mExternalFunction = externalFunction;
	}

	/**
	 * Layout returned by getResourceId. It can be replaced through setContentViewID, and destroy
	 * does not reset it.
	 */
	volatile static int mContentViewID = com.tencent.R.layout.oneshare_image;

	static void setContentViewID(int contentViewID) {
		mContentViewID = contentViewID;
	}

	public static Bundle prepareBundle(String title, String shareSummary, Bitmap image,
			String imagePath, String shareTargetUrl, String shareAudioUrl,
			int shareType) {
		return prepareBundle(new Bundle(), title, shareSummary, image, imagePath, shareTargetUrl,
				shareAudioUrl, shareType);
	}

	/**
	 * Stores the image in the static mShareImage as a side effect instead of in the bundle; a null
	 * image leaves the previous static image there. Keys written: title, summary, imagePath,
	 * targetUrl, audioUrl and shareType.
	 */
	public static Bundle prepareBundle(Bundle bundle, String title,
			String shareSummary, Bitmap image, String imagePath,
			String shareTargetUrl, String shareAudioUrl, int shareType) {
		copyBitmap(image);
		bundle.putString("title", title);
		bundle.putString("summary", shareSummary);
		bundle.putString("imagePath", imagePath);
		bundle.putString("targetUrl", shareTargetUrl);
		bundle.putString("audioUrl", shareAudioUrl);
		bundle.putInt("shareType", shareType);
		return bundle;
	}

	volatile static OneShare.DefectListener mDefectlistener;

	static void setDefectlistener(OneShare.DefectListener listener) {
		mDefectlistener = listener;
	};

	volatile static ShareCallback mShareLoginListener;

	static void setShareLoginListener(ShareCallback lhandler) {
		mShareLoginListener = lhandler;
	}

	private ShareButtonListener mButton_breakListener = new ShareButtonListener();

	/**
	 * Either cancel button closes the screen. Any other tagged view is a channel button whose
	 * Integer tag, set in initListener, names the channel. Views with neither are ignored.
	 */
	private class ShareButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {		
			if (v.getId() == R.id.oneshare_cancel || v.getId() == R.id.oneshare_cancel_bottom) {
				finish();
			}
			else if (v.getTag() != null) {
				int id = (Integer) v.getTag();
				gotoShare(id);
			}
		}
	}
	
	@Override
	protected int getResourceId() {
		return mContentViewID;
	}

	/**
	 * The arguments are read before initView because the view setup branches on mShareType and
	 * mShareTitle.
	 */
	@Override
	protected void onCreateView(View view, Bundle savedInstanceState) {
		parseIntent();
		initView();
	}

	private void parseIntent() {
		Bundle bundle = getArguments();
		if(bundle !=null){
			mShareType = bundle.getInt("shareType");
			mShareTitle = bundle.getString("title");
			mImagePath = bundle.getString("imagePath");
			mShareSummary = bundle.getString("summary");
			mShareTargetUrl = bundle.getString("targetUrl");
			mShareAudioUrl = bundle.getString("audioUrl");
			// Whenever arguments exist, the auto type is set to low band, replacing any value
			// given earlier to setShareAutoType.
			mShareAutoType = Share.AutoType._AutoType_LowBand;
		}
	}
	
	
	protected void initView() {
		View view = findViewById(R.id.oneshare_action_bar);
		if (null != view) {
			// The action bar is hidden for web-page shares and whenever the title is empty.
			view.setVisibility((mShareType == _ShareType_WebPage_ || TextUtils.isEmpty(mShareTitle)) ? View.GONE : View.VISIBLE);
		}

		view = findViewById(R.id.oneshare_cancel_bottom);
		if (null != view) {
			view.setOnClickListener(mButton_breakListener);
		}
		// Only image shares show the preview area. For other types the scroll view is made
		// invisible, so it still takes up its space in the layout.
		if (mShareType != _ShareType_Image_) {
			view = findViewById(R.id.oneshare_ScrollView);
			if (null != view) {
				view.setVisibility(View.INVISIBLE);
			}
		}
		else {
			view = findViewById(R.id.oneshare_title);
			if (null != view) {
				((TextView) view).setText(mShareTitle);
			}
			view = findViewById(R.id.oneshare_cancel);
			if (null != view) {
				view.setOnClickListener(mButton_breakListener);
			}
			ImageView shareImgView = (ImageView) findViewById(R.id.oneshare_shareimg);
			final ImageView finalView = shareImgView;

			// Preview source order: the static bitmap first; otherwise a remote URL loaded through
			// mExternalFunction, which is skipped if none is set; otherwise a local file, which is
			// decoded and kept as mShareImage.
			if (mShareImage != null) {
				shareImgView.setImageBitmap(mShareImage);
			}
			else if (null != mImagePath) {
				if (mImagePath.startsWith("http://") || mImagePath.startsWith("https://")) {
					if(null != mExternalFunction){
						mExternalFunction.loadImage(mImagePath, finalView);
					}
				}
				else {
					Bitmap image = BitmapFactory.decodeFile(mImagePath);
					if (null != image) {
						shareImgView.setImageBitmap(image);
						mShareImage = image;
					}
				}
				// The path is cleared once used. gotoShare then shares mShareImage if decoding set
				// it, and otherwise falls back to the default image.
				mImagePath = null;
			}

		}

		// Scaling runs off the UI thread, on the external executor if one is set or else on a new
		// thread. Until it finishes, mShareImageScale is null and gotoShare shares the full image.
		if (mShareImage != null) {
			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					mShareImageScale = BitmapScaler.scale(mShareImage);
				}

			};
			if(null != mExternalFunction){
				mExternalFunction.execute(runnable);
			}
			else {
				new Thread(runnable).start();
			}			
		}

		initListener();
	}

	/**
	 * Each enabled channel's button is made visible and tagged with its channel id for
	 * ShareButtonListener; disabled channels keep the visibility set in the layout. The current
	 * layout must contain the view for every enabled channel.
	 */
	private void initListener() {
		if (OneShare.getInstance(null).isChannelEnabled(WXTimeline)) {
			final View wxtimeline = findViewById(R.id.oneshare_wxtimeline);
			wxtimeline.setVisibility(View.VISIBLE);
			wxtimeline.setTag(WXTimeline);
			wxtimeline.setOnClickListener(mButton_breakListener);
		}

		if (OneShare.getInstance(null).isChannelEnabled(WX)) {
			final View wx = findViewById(R.id.oneshare_wx);
			wx.setVisibility(View.VISIBLE);
			wx.setTag(WX);
			wx.setOnClickListener(mButton_breakListener);
		}
		
		if (OneShare.getInstance(null).isChannelEnabled(QQ)) {
			final View qq = findViewById(R.id.oneshare_qq);
			qq.setVisibility(View.VISIBLE);
			qq.setTag(QQ);
			qq.setOnClickListener(mButton_breakListener);
		}

		if (OneShare.getInstance(null).isChannelEnabled(QZone)) {
			final View qzone = findViewById(R.id.oneshare_qqzone);
			qzone.setVisibility(View.VISIBLE);
			qzone.setTag(QZone);
			qzone.setOnClickListener(mButton_breakListener);
		}
		
		if (OneShare.getInstance(null).isChannelEnabled(ZMGroups)) {
			final View zmfriend = findViewById(R.id.oneshare_zm_friends);
			zmfriend.setVisibility(View.VISIBLE);
			zmfriend.setTag(ZMGroups);
			zmfriend.setOnClickListener(mButton_breakListener);
		}

		if (OneShare.getInstance(null).isChannelEnabled(CopyLink)) {
			final View scrapbook = findViewById(R.id.oneshare_scrapbook);
			scrapbook.setVisibility(View.VISIBLE);
			scrapbook.setTag(CopyLink);
			scrapbook.setOnClickListener(mButton_breakListener);
		}

	}

	/**
	 * Appends cmd as a query parameter, using "?" when url has none yet and "&" otherwise. For
	 * example, "a.html" becomes "a.html?x=1", and "a.html?p=2" becomes "a.html?p=2&x=1". An empty
	 * url is returned unchanged.
	 */
	private String getShareUrl(String url, String cmd) {
		if (!StringUtils.isEmpty(url)) {
			if (url.lastIndexOf("?") == -1) {
				url = url + "?" + cmd;
			}
			else {
				url = url + "&" + cmd;
			}
		}
		return url;
	}

	/**
	 * Builds a Share for the chosen channel, adjusts the content for that channel, then calls the
	 * share method matching mShareType. Every path ends in onError, with a success, failure or
	 * not-installed code.
	 */
	private void gotoShare(int type) {
		boolean result = false;
		Activity activity = getActivity();
		// to share
		if (null == activity) {
			return;
		}
		
		Application context = activity.getApplication();

		mShare = OneShare.getInstance(context).createShare(type, context);
		int errorCode;
		String toastInfo;
		if (type == WXTimeline) {
			// A timeline title set through setmWXTimelineTitle replaces the regular title for this
			// channel only.
			if(!mWXTimelineTitle.isEmpty()){
				mShareTitle = mWXTimelineTitle;
			}
		} 

		// QQ and QZone share a video as a web page
		if ((type == QQ || type == QZone) && mShareType == _ShareType_Video_) {
			mShareType = _ShareType_WebPage_;
		}

		// Each channel adds its own ADTAG parameter to the target URL; ZMGroups adds none.
		if (type == WX) {
			mShareTargetUrl = getShareUrl(mShareTargetUrl, "ADTAG=bk.wx.share.message");
		} 
		else if (type == WXTimeline) {
			mShareTargetUrl = getShareUrl(mShareTargetUrl, "ADTAG=bk.wx.share.timeline");
		} 
		else if (type == QQ) {
			mShareTargetUrl = getShareUrl(mShareTargetUrl, "ADTAG=bk.qq.share.qq");
		} 
		else if (type == QZone) {
			mShareTargetUrl = getShareUrl(mShareTargetUrl, "ADTAG=bk.qq.share.qzone");
		} 
		else if (type == CopyLink) {
			mShareTargetUrl = getShareUrl(mShareTargetUrl, "ADTAG=bk.url.copy");
		}
		// The share goes ahead only if createShare returned a Share and both shareApp and
		// isAvailable return true. Otherwise the user is asked to install the matching app.
		if (mShare != null && mShare.shareApp(activity) && mShare.isAvailable()) {
			mShare.setCallback(mShareLoginListener);
			// When present, a defect image from the listener replaces the current image. The
			// scaled copy is dropped so that an older scaled image is not sent in its place.
			if (null != mDefectlistener) {
				Bitmap bitmap = mDefectlistener.getDefectImage();
				if (bitmap != null) {
					mShareImage = bitmap.copy(bitmap.getConfig(), false);
					mShareImageScale = null;
				}
			}

			if (mShareType == _ShareType_WebPage_) {
				// QQ and QZone web shares take an image path, so a fixed default path is filled in
				// when none is given. Other channels prefer the bitmap, then the path, then
				// OneShare's default image.
				if (type == QQ || type == QZone) {
					if (StringUtils.isEmpty(mImagePath)) {
						mImagePath = "https://static.example/shareicon/defeat.png";
					}
					result = mShare.share(activity, mShareTitle, mShareSummary, mImagePath, mShareTargetUrl);
				}
				else if (mShareImage != null) {
					result = mShare.share(activity, mShareTitle, mShareSummary, mShareImage, mShareTargetUrl);
				}
				else if (mImagePath != null) {
					result = mShare.share(activity, mShareTitle, mShareSummary, mImagePath, mShareTargetUrl);
				}
				else {
					result = mShare.share(activity, mShareTitle, mShareSummary, OneShare.getInstance(getContext()).getDefaultImage(), mShareTargetUrl);
				}
			}
			else if (mShareType == _ShareType_Image_) {
				if (mShareImage != null) {
					// The scaled bitmap is used only when it exists and is not equal to the full
					// image.
					if (mShareImageScale != null && !(mShareImage.equals(mShareImageScale))) {
						result = mShare.shareImage(activity, mShareImageScale);
					}
					else {
						result = mShare.shareImage(activity, mShareImage);
					}
				}
				else if (mImagePath != null) {
					// With no bitmap but a path, the path string is sent as text.
					result = mShare.shareText(activity, mImagePath);
				}
				else {
					result = mShare.shareImage(activity, OneShare.getInstance(getContext()).getDefaultImage());
				}
			}
			else if (mShareType == _ShareType_Audio_) {
				if (mShareImage != null) {
					result = mShare.shareWebPageWithThumb(activity, mShareTitle, mShareSummary, mShareImage, mShareTargetUrl, mShareAudioUrl, mShareAutoType);
				}
				else if (null != mImagePath) {
					result = mShare.shareWebPageWithUrl(activity, mShareTitle, mShareSummary, mImagePath, mShareTargetUrl, mShareAudioUrl, mShareAutoType);
				}
				else {
					result = mShare.shareWebPageWithThumb(activity, mShareTitle, mShareSummary, OneShare.getInstance(getContext()).getDefaultImage(), mShareTargetUrl, mShareAudioUrl, mShareAutoType);
				}
			}
			else if (mShareType == _ShareType_Video_) {
				// Video shares use the openId calls with an empty fourth argument and no activity.
				if (mShareImage != null) {
					result = mShare.shareWebPageByOpenId(mShareTitle, mShareSummary, mShareImage, "", mShareTargetUrl, mShareAutoType);
				}
				else if (null != mImagePath) {
					result = mShare.shareWebPageByOpenIdUrl(mShareTitle, mShareSummary, mImagePath, "", mShareTargetUrl, mShareAutoType);
				}
				else {
					result = mShare.shareWebPageByOpenId(mShareTitle, mShareSummary, OneShare.getInstance(getContext()).getDefaultImage(), "", mShareTargetUrl, mShareAutoType);
				}
			}

			if (result) {
				toastInfo = "操作成功";
			}
			else {
				toastInfo = "操作失败";
			}

			// Only a share that reached dispatch yields a success or failure code; every other
			// case below is reported as not installed.
			errorCode = result ? ERROR_CODE_SUCESS : ERROR_CODE_FAIL;
		}
		else if (QQ == type || QZone == type) {
			toastInfo = "请安装最新版本手机QQ！";
			errorCode = ERROR_CODE_NOT_INSTALL;
		}
		else if (WX == type || WXTimeline == type) {
			toastInfo = "请安装最新版本微信！";
			errorCode = ERROR_CODE_NOT_INSTALL;
		}
		else {
			toastInfo = "请安装此功能的应用！";
			errorCode = ERROR_CODE_NOT_INSTALL;
		}
		
		Log.w("OneShare", "errorCode:"+errorCode +", errorMsg:"+toastInfo);
		onError(context, toastInfo, errorCode, type);
	}
	
	/**
	 * The listener can handle the outcome itself by returning true. Otherwise, or when no listener
	 * is set, the message is shown as a toast and the screen finishes. This also runs on success,
	 * so a successful share closes the screen too unless the listener handles it.
	 */
	private void onError(Application context, String info,  int code, int type) {
		if(mShareLoginListener == null || (!mShareLoginListener.onResult(type, CALLBACK_ERROR, code, info, null)))
		{//没有顶层控制
			if(info != null){
				Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	}
	
	/**
	 * An empty string means the timeline title is not overridden.
	 */
	private String mWXTimelineTitle = "";
	public void setmWXTimelineTitle(String titile){
		this.mWXTimelineTitle=titile;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Copied to a local so the null check and the call see the same Share. It stays null until
		// the user taps a channel.
		Share share = mShare;
		if (null != share) {
			share.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		destroy();
		super.onDestroy();
	}

	/**
	 * Resets the static state shared with other instances and with the launch helpers, so a later
	 * share starts without the old image, loader, registry, login callback or defect listener;
	 * mContentViewID is kept.
	 */
	private void destroy() {
		mShareImageScale = null;
		mShareImage = null;
		mExternalFunction = null;
		OneShare.setShareRegistry((ShareRegistry) null);
		setShareLoginListener(null);
		setDefectlistener(null);
	}

}
