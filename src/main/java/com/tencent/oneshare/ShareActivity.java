/*
 * Hosts the share editing screen. The static launch helpers pack the share content into a Bundle
 * with ShareFragment.prepareBundle and start this activity with it under the extra key "bundle".
 * onCreate reads that Bundle back and passes it as the arguments of a newly built fragment, which
 * it places in the edit_fragment container. Bitmaps never travel in the Bundle: prepareBundle
 * stores them in ShareFragment's static fields, and the fragment reads them from there. Activity
 * results are forwarded to the fragment so its share channel can receive them.
 */
package com.tencent.oneshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.R;
import com.tencent.app.BaseFragment;

public class ShareActivity extends FragmentActivity {

	/**
	 * Share content taken from the launching Intent and handed unchanged to the fragment as its
	 * arguments.
	 */
	private Bundle bundle;

	/**
	 * Share type codes written into the bundle under "shareType". ShareFragment compares that
	 * value against its own private copies of these numbers, so both sets must keep the same
	 * values.
	 */
	public static final int _ShareType_WebPage_ = 0;
	public static final int _ShareType_Image_ = 1;
	public static final int _ShareType_Audio_ = 2;
	public static final int _ShareType_Video_ = 3;

	/**
	 * Starting an activity from a non-Activity context, such as an Application, needs
	 * FLAG_ACTIVITY_NEW_TASK. When the caller is an Activity, the new screen joins the caller's
	 * task instead.
	 */
	protected static void launch(Context context, Bundle bundle) {
		Intent intent = new Intent(context, ShareActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	/**
	 * Public entry point for a web-page share with an in-memory thumbnail. All the overloads
	 * funnel into the six-argument form, with whichever of image or imagePath is unused set to
	 * null.
	 */
	public static void launchWebPage(Context context, String title,
			String shareSummary, Bitmap image, String shareTargetUrl) {
		launchWebPage(context, title, shareSummary, image, null, shareTargetUrl);
	}

	protected static void launchWebPage(Context context, String title,
			String shareSummary, String imagePath, String shareTargetUrl) {
		launchWebPage(context, title, shareSummary, null, imagePath,
				shareTargetUrl);
	}

	protected static void launchWebPage(Context context, String title,
			String shareSummary, Bitmap image, String imagePath,
			String shareTargetUrl) {
		// A web page has no audio URL, so null is stored under that key.
		launch(
				context,
				ShareFragment.prepareBundle(title, shareSummary, image,
						imagePath, shareTargetUrl, null,
						_ShareType_WebPage_));
	}

	protected static void launchAudio(Context context, String title,
			String shareSummary, Bitmap image, String shareTargetUrl,
			String shareAudioUrl) {
		launchAudio(context, title, shareSummary, image, null, shareTargetUrl,
				shareAudioUrl);
	}

	protected static void launchAudio(Context context, String title,
			String shareSummary, String imagePath, String shareTargetUrl,
			String shareAudioUrl) {
		launchAudio(context, title, shareSummary, null, imagePath,
				shareTargetUrl, shareAudioUrl);
	}

	private static void launchAudio(Context context, String title,
			String shareSummary, Bitmap image, String imagePath,
			String shareTargetUrl, String shareAudioUrl) {
		launch(
				context,
				ShareFragment.prepareBundle(title, shareSummary, image,
						imagePath, shareTargetUrl, shareAudioUrl,
						_ShareType_Audio_));
	}

	/**
	 * Image shares carry the message as the title and send no summary, target URL or audio URL.
	 */
	protected static void launchImg(Context context, String message,
			Bitmap image) {
		launchImg(context, message, image, null);
	}

	protected static void launchImg(Context context, String message,
			String imagePath) {
		launchImg(context, message, null, imagePath);
	}

	private static void launchImg(Context context, String message, Bitmap image,
			String imagePath) {
		launch(
				context,
				ShareFragment.prepareBundle(message, null, image, imagePath,
						null, null, _ShareType_Image_));
	}

	/**
	 * The bundle must be parsed before the fragment is created, because addEditFragment hands it
	 * over as the fragment's arguments.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		parseIntent();
		addEditFragment();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		// finish() does not return early, so onCreate still goes on to add the fragment; the
		// fragment's parseIntent then skips a null argument bundle.
		try {
			bundle = intent.getBundleExtra("bundle");
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}
	
	/**
	 * Class that createEditFragment instantiates by reflection. It needs an accessible no-argument
	 * constructor; otherwise createEditFragment returns null and no fragment is added.
	 */
	private Class<? extends BaseFragment> editFragmentClazz = ShareFragment.class;
	BaseFragment mFragment;
	protected BaseFragment createEditFragment() {	
		try {
			return editFragmentClazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void addEditFragment() {
		mFragment = createEditFragment();
		if(mFragment == null){
			return;
		}
		mFragment.setArguments(bundle);
		try {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction tx = fm.beginTransaction();
			tx.replace(R.id.edit_fragment, mFragment);
			// commitAllowingStateLoss lets the transaction run even after state was saved.
			// executePendingTransactions performs it at once, so the fragment is attached before
			// onCreate returns.
			tx.commitAllowingStateLoss();
			fm.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Forwards results of external screens opened during a share, so the fragment's current Share
	 * can handle them. mFragment is assigned in onCreate.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		mFragment.onActivityResult(requestCode, resultCode, intent);
	}
}
