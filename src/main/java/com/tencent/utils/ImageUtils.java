/*
 * Static Android image helpers that work independently of each other. They map an intent's image
 * file URI to a media-store content URI and resolve URIs to file-system paths through document and
 * content providers. They also crop and rotate bitmaps, average pixel colors, derive a translucent
 * black text color from brightness on a background thread, and shrink JPEG output under a size
 * limit by lowering quality step by step. getPathFromUri relies on getDataColumn and the authority
 * checks, computeTextColorAsync on getBrightness, and compressToBase64 on compressToBytes.
 */
package com.tencent.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.tencent.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImageUtils {
	/**
	 * Returns null when the intent lacks data or a MIME type. Otherwise it returns the intent's
	 * URI unchanged, unless it is a file URI of an image type whose decoded path matches a row in
	 * the external images table; then it returns a content URI built from that row's id.
	 */
	public static Uri resolveImageUri(Context context, Intent intent) {
		Uri result = null;
		Uri data = intent.getData();
		String type = intent.getType();
		if ((data != null) && (type != null)) {
			if ((data.getScheme().equals("file"))
					&& (type.contains("image/"))) {
				String encodedPath = data.getEncodedPath();
				if (encodedPath != null) {
					String path = Uri.decode(encodedPath);
					ContentResolver resolver = context.getContentResolver();
					// Builds the selection "(_data=?)" so the decoded path is passed as a bound
					// argument rather than written into the query text.
					StringBuffer selection = new StringBuffer();
					selection.append("(")
							.append("_data").append("=")
							.append("?").append(")");
					Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { "_id" }, selection.toString(),
							new String[] { path }, null);
					// A null cursor returns null here, not the original URI.
					if (cursor == null) {
						return result;
					}
					try {
						cursor.moveToFirst();
						int id = 0;
						// keeps the id of the last matching row
						while (!cursor.isAfterLast()) {
							id = cursor.getInt(cursor.getColumnIndex("_id"));
							cursor.moveToNext();
						}
						// An id of 0 is taken as "no matching row", so the intent's own URI is
						// kept.
						if (id == 0) {
							result = data;
						} else {
							result = Uri
									.parse("content://media/external/images/media/"
											+ id);
							if (result != null) {
								Log.i("urishi", result.toString());
							} else {
								result = data;
							}
						}
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				} else {
					result = data;
				}
			} else {
				result = data;
			}
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static String getPathFromUri(Context context, Uri uri) {
		Uri contentUri = null;
		String path = null;
		if (context != null && uri != null) {
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (DocumentsContract.isDocumentUri(context, uri))) {
				if (isExternalStorageDocument(uri)) {
					// A document id such as "primary:DCIM/a.jpg" becomes the external storage
					// directory plus "/DCIM/a.jpg". Ids for any other volume leave path null.
					String[] parts = DocumentsContract.getDocumentId(uri).split(":");
					if ("primary".equalsIgnoreCase(parts[0])) {
						path = Environment.getExternalStorageDirectory() + File.separator + parts[1];
					}
				} else if (isDownloadsDocument(uri)) {
					String documentId = DocumentsContract.getDocumentId(uri);
					// A downloads document id that is not numeric leaves path null.
					try {
						long id = Long.valueOf(documentId).longValue();
						path = getDataColumn(context,
								ContentUris.withAppendedId(
										Uri.parse("content://downloads/public_downloads"),
										id), null, null);
					} catch (NumberFormatException e) {
						path = null;
					}
				} else if (isMediaDocument(uri)) {
					String[] parts = DocumentsContract.getDocumentId(uri).split(":");
					String mediaType = parts[0];
					if ("image".equals(mediaType)) {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					} else if ("video".equals(mediaType)) {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					} else if ("audio".equals(mediaType)) {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					// An id such as "image:42" queries _id=42 in the images table. Unknown media
					// types leave contentUri and path null.
					if (contentUri != null) {
						path = getDataColumn(context, contentUri,
								"_id=?", new String[] { parts[1] });
					}
				} else if (isGoogleDriveUri(uri)) {
					// For this authority the last path segment is returned as-is, without querying
					// the provider.
					path = uri.getLastPathSegment();
				}
			} else if ("content".equalsIgnoreCase(uri.getScheme())) {
				if (isGooglePhotosUri(uri) || isGoogleDriveUri(uri)) {
					path = uri.getLastPathSegment();
				} else {
					// Any other content URI is queried directly for its own _data column.
					path = getDataColumn(context, uri, null, null);
				}
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				path = uri.getPath();
			}
		} else {
			path = "";
		}
		return path;
	}

	/**
	 * Returns the _data value of the first row, or null when the query gives no cursor or no rows.
	 * getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks that column. The
	 * cursor is closed in finally, and errors thrown by close are only printed.
	 */
	private static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String[] projection = { "_data" };
		try {
			cursor = context.getContentResolver().query(uri,
					projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			}
			return null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each authority check is an exact, case-sensitive string comparison.
	 */
	private static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	private static boolean isDownloadsDocument(Uri uri) {
		if ("com.android.providers.downloads.documents".equals(uri
				.getAuthority())) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isMediaDocument(Uri uri) {
		if ("com.android.providers.media.documents".equals(uri
				.getAuthority())) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isGooglePhotosUri(Uri uri) {
		if ("com.google.android.apps.photos.content".equals(uri
				.getAuthority())) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isGoogleDriveUri(Uri uri) {
		if ("com.google.android.apps.docs.storage".equals(uri
				.getAuthority())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keeps the top-left width-by-width region. On OutOfMemoryError the input bitmap is returned
	 * unchanged.
	 */
	public static Bitmap cropToSquare(Bitmap bitmap) {
		int width = bitmap.getWidth();
		try {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, width);
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	/**
	 * Averages each color channel over every pixel with int arithmetic and combines the averages
	 * with luma weights 0.299, 0.587 and 0.114, giving a value from 0 to 255. For example, a
	 * bitmap filled with (200,100,50) gives 59.8 + 58.7 + 5.7 = 124.2.
	 */
	public static double getBrightness(Bitmap bitmap) {
		int i = 0;
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int count = 0;
		int blue = 0;
		int green = 0;
		int red = 0;
		while (i < pixels.length) {
			int pixel = pixels[i];
			red += Color.red(pixel);
			green += Color.green(pixel);
			blue += Color.blue(pixel);
			count++;
			i++;
		}
		int averageRed = red / count;
		int averageGreen = green / count;
		// blue / count is an int division done before the multiplication, so the blue average is
		// truncated like the other two.
		return blue / count * 0.114D + (averageGreen * 0.587D + 0.299D * averageRed);
	}

	/**
	 * Returns an opaque color whose channels are the truncated int averages of all pixels; i ends
	 * up equal to the pixel count.
	 */
	public static int getAverageColor(Bitmap bitmap) {
		int i = 0;
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		int[] arrayOfPixels = new int[width * height];
		bitmap.getPixels(arrayOfPixels, 0, width, 0, 0, width, height);

		int red = 0;
		int green = 0;
		int blue = 0;

		for (int pixel : arrayOfPixels) {
			red += Color.red(pixel);
			green += Color.green(pixel);
			blue += Color.blue(pixel);
			i++;
		}

		int averageRed = red / i;
		int averageGreen = green / i;
		int averageBlue = blue / i;

		return Color.rgb(averageRed, averageGreen, averageBlue);
	}

	/**
	 * Computes the brightness on a ThreadUtils worker, maps it to an alpha value, and delivers the
	 * color string on the UI thread. If the activity has already been collected, the callback is
	 * dropped.
	 */
	public static void computeTextColorAsync(final Bitmap bitmap,
			final WeakReference<Activity> activityRef,
			final TextColorCallback callback) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				double brightness = ImageUtils.getBrightness(bitmap);
				int alpha = 255;
				String hexString;
				// The compound assignment truncates each product to int: 255*0.7 gives 178
				// ("#b2000000"), 0.55 gives 140 ("#8c"), 0.45 gives 114 ("#72") and 0.35 gives 89
				// ("#59"). All four are two hex digits, so the result is always a #AARRGGBB black.
				if (brightness > 180) {
					alpha *= 0.7;
				} else if (brightness > 110) {
					alpha *= 0.55;
				} else if (brightness > 45) {
					alpha *= 0.45;
				} else {
					alpha *= 0.35;
				}
				hexString = new StringBuilder()
						.append("#")
						.append(Integer.toHexString(alpha))
						.append("000000")
						.toString();
				if (activityRef.get() != null) {
					activityRef.get().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onColorComputed(hexString);
						}
					});
				}
			}
		});
	}

	/**
	 * Returns "" when compression yields no bytes. Flag 0 is Base64.DEFAULT, which inserts line
	 * breaks into the output.
	 */
	public static String compressToBase64(Bitmap bitmap, long maxSizeKb) throws OutOfMemoryError {
		byte[] bytes = compressToBytes(bitmap, maxSizeKb);
		if (bytes == null || bytes.length == 0) {
			return "";
		}
		return Base64.encodeToString(bytes, 0);
	}

	/**
	 * 压缩bitmap到指定大小
	 *
	 * @param bitmap      源Bitmap
	 * @param maxSizeKb   最大文件大小限制 (KB)
	 * @return            压缩后的byte数组
	 * @throws OutOfMemoryError 如果内存不足
	 */
	public static byte[] compressToBytes(Bitmap bitmap, long maxSizeKb) throws OutOfMemoryError {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;

		// 第一次压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Logs the starting size in whole KB, truncated.
		LogUtil.debug("PublishFragment", "压缩前size: " + baos.toByteArray().length / 1024);

		// 循环压缩直到满足大小要求
		while (baos.toByteArray().length / 1024f > maxSizeKb) {
			quality -= 5;
			LogUtil.debug("PublishFragment", "------quality--------" + quality);
			// 防止死循环，添加安全检查
			if (quality <= 0) {
				break;
			}

			// Without the reset, each new JPEG would be appended to the previous bytes and the
			// size would keep growing.
			baos.reset(); // 重置流

			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			LogUtil.debug("PublishFragment", "------质量--------" + baos.toByteArray().length / 1024f);
		}

		LogUtil.debug("PublishFragment", "压缩后size: " + baos.toByteArray().length / 1024);
		return baos.toByteArray();
	}

	/**
	 * 读取图片旋转角度
	 *
	 * @param filePath 图片绝对路径
	 * @return 图片旋转角度（正值）
	 */
	public static int readExifRotation(String filePath) {
		int rotateDegree = 0;
		try {
			ExifInterface orientation = new ExifInterface(filePath);
			int orientationDegree = orientation.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			// Only the three plain rotations are mapped. Flipped or transposed orientations, a
			// missing tag and an unreadable file all give 0.
			switch (orientationDegree) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotateDegree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotateDegree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotateDegree = 270;
					break;
				default:
					// ORIENTATION_NORMAL - 不需要旋转
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotateDegree;
	}

	/**
	 * 旋转Bitmap
	 *
	 * @param bitmap  原始Bitmap
	 * @param degrees 旋转角度
	 * @return 旋转后的Bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		// Rotates the bitmap with filtering. The bitmap passed in is recycled whenever a new one
		// is created, so callers must use only the returned bitmap afterwards.
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);

		Bitmap rotatedBitmap = null;
		try {
			rotatedBitmap = Bitmap.createBitmap(
					bitmap,
					0,
					0,
					bitmap.getWidth(),
					bitmap.getHeight(),
					matrix,
					true
			);
		} catch (OutOfMemoryError e) {
			// 内存不足时返回原图
		}

		// 如果旋转失败，返回原图
		if (rotatedBitmap == null) {
			rotatedBitmap = bitmap;
		}

		// 如果创建了新的bitmap，回收原图
		if (bitmap != rotatedBitmap) {
			bitmap.recycle();
		}

		return rotatedBitmap;
	}

	/**
	 * 回调接口
	 */
	public interface TextColorCallback {
		/**
		 * Receives a string of the form "#AA000000", called on the activity's UI thread.
		 */
		void onColorComputed(String colorHex);
	}
}
