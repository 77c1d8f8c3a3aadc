/*
 * Loads images into ImageViews after rewriting the URL for a requested size through
 * PhotosUrlUtils, with a placeholder drawable for each kind of image.
 */
package com.tencent.txentertainment.apputils;

import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.utils.BitmapUtils;
import com.tencent.utils.PhotosUrlUtils;

public class PhotoImageLoader {


   public static void loadHeadImage(String url, final ImageView imageView) {
      // Head images always use the SMALL size through getSizedUrl and the circular default head
      // drawable, and they load through the app context.
      int imgResId = R.drawable.default_head_circle;
      String replacedUrl = PhotosUrlUtils.getSizedUrl(url, PhotosUrlUtils.Size.SMALL);
      ImageLoader.loadWithAppContext( replacedUrl, imageView,imgResId);
   }

   public static void loadImage(final String url, final ImageView imageView, PhotosUrlUtils.Size size) {
      com.tencent.image.ImageLoader.loadUrl(imageView, PhotosUrlUtils.appendSizeSuffix(url, size),AppContext.getContext(), R.drawable.bg_default_item );
   }



   public static void loadSmallImage( final String url, final ImageView imageView ) {
      loadImage(url, imageView, PhotosUrlUtils.Size.SMALL);
   }



   /**
    * Delegates to the three-argument loadImage with the same url, view and size.
    */
   public static void loadImage( String url, ImageView imageView , PhotosUrlUtils.Size size, BitmapUtils.HalfType leftHalf) {
      loadImage(url,imageView,size);
   }
}
