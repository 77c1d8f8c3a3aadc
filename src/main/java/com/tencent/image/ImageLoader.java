/*
 * Wraps Glide 3 requests that load network images into ImageViews and bitmap targets, load local
 * resources, and pause, resume or clear loading. Most public load methods are other names for
 * loadUrl that differ only in argument order; the shaped variants share bitmapRequest and add a
 * circle or rounded-corner transformation. Every request disables Glide's crossfade, and a
 * positive placeholder is used as both the placeholder and the error image.
 */
package com.tencent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载：Glide 3的封装。placeholder传-1或0表示不要占位图
 */
public class ImageLoader {

    public interface ImageLoadedListener {
        /**
         * Runs after the image is set on the view; the bitmap can be null for resources that do
         * not decode to a plain bitmap.
         */
        void onImageLoaded(ImageView imageView, String url, Bitmap bitmap);
    }

    // ---- url -> ImageView ----

    public static void loadUrl(ImageView imageView, String url, Context context, int placeholder) {
        // Glide.with(context) binds the request to that context's lifecycle.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontAnimate();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        // into(imageView) cancels any earlier request on the same view, so recycled rows do not
        // show stale images.
        request.into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, Context context, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    /**
     * Context-first form; the arguments are otherwise the same as loadImage above.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    public static void load(ImageView imageView, String url, Context context, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    public static void display(ImageView imageView, String url, Context context, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    public static void displayImage(ImageView imageView, String url, Context context, int placeholder) {
        loadUrl(imageView, url, context, placeholder);
    }

    /**
     * 不做尺寸变换，原图直接显示
     */
    public static void loadUrlDirect(ImageView imageView, String url, Context context, int placeholder) {
        // dontTransform skips the crop or fit Glide would take from the view's scaleType, so the
        // ImageView alone scales the image.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontTransform().dontAnimate();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public static void loadWithAppContext(String url, ImageView imageView, int placeholder) {
        // The application context keeps a request alive past the page and avoids Glide's rejection
        // of a destroyed activity, but the request is no longer cancelled with that page.
        loadUrl(imageView, url, imageView.getContext().getApplicationContext(), placeholder);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        // asBitmap is needed because the transformation works on decoded bitmaps, not on GIF
        // drawables.
        bitmapRequest(context, url, placeholder)
                .transform(new CircleTransformation(context))
                .into(imageView);
    }

    /**
     * radiusDp为圆角半径（dp）
     */
    public static void loadRoundedImageRadius(Context context, String url, ImageView imageView, float radiusDp,
                                              int placeholder) {
        // dp to px: 8 dp at density 3.0 gives 24 px.
        float radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        // CenterCrop runs first to fill the target size, so the corners are rounded on the cropped
        // frame.
        bitmapRequest(context, url, placeholder)
                .transform(new CenterCrop(context), new RoundedTransformation(context, radiusPx))
                .into(imageView);
    }

    /**
     * radiusPx为圆角半径（px）；加载成功后把位图交给listener
     */
    public static void loadWithAppContextRadius(final String url, final ImageView imageView, float radiusPx,
                                                int placeholder, final ImageLoadedListener listener) {
        // Uses the application context, as loadWithAppContext does.
        Context context = imageView.getContext().getApplicationContext();
        bitmapRequest(context, url, placeholder)
                .transform(new CenterCrop(context), new RoundedTransformation(context, radiusPx))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        // super puts the bitmap into the view first, so the listener sees it
                        // already shown.
                        super.onResourceReady(resource, animation);
                        if (listener != null) {
                            listener.onImageLoaded(imageView, url, resource);
                        }
                    }
                });
    }

    // ---- url -> Bitmap ----

    public static void loadBitmap(Context context, String url, int placeholder, SimpleTarget<Bitmap> target) {
        // Placeholder and error drawables go to the target's callbacks rather than to a view.
        bitmapRequest(context, url, placeholder).into(target);
    }

    public static void loadWithTarget(Context context, String url, int placeholder, SimpleTarget<Bitmap> target) {
        loadBitmap(context, url, placeholder, target);
    }

    // ---- 本地资源（可以是GIF） ----

    public static void loadResource(Context context, ImageView imageView, int resId, ImageLoadedListener listener) {
        // The resource doubles as its own error drawable.
        loadResourceWithCallback(context, imageView, resId, resId, listener);
    }

    public static void loadDrawable(Context context, ImageView imageView, int resId, int errorResId,
                                    ImageLoadedListener listener) {
        loadResourceWithCallback(context, imageView, resId, errorResId, listener);
    }

    public static void loadResourceWithCallback(Context context, final ImageView imageView, final int resId,
                                                int errorResId, final ImageLoadedListener listener) {
        // Loading through Glide lets a GIF resource animate; no placeholder is set.
        DrawableRequestBuilder<Integer> request = Glide.with(context).load(resId).dontAnimate();
        // Only a positive errorResId is applied.
        if (errorResId > 0) {
            request = request.error(errorResId);
        }
        request.into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                        GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                if (listener != null) {
                    // An animated GIF does not arrive as a GlideBitmapDrawable, so the listener
                    // gets null for it.
                    Bitmap bitmap = resource instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable
                            ? ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) resource).getBitmap()
                            : null;
                    // The resource id, as decimal text, is passed in place of the url.
                    listener.onImageLoaded(imageView, String.valueOf(resId), bitmap);
                }
            }
        });
    }

    // ---- 滑动时暂停/恢复，低内存时清理 ----

    public static void pauseLoading(Context context) {
        // Pauses the requests of the RequestManager for this context, for example while a list
        // flings, until resumeLoading.
        Glide.with(context).pauseRequests();
    }

    public static void resumeLoading(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void pause(Context context) {
        pauseLoading(context);
    }

    public static void resume(Context context) {
        resumeLoading(context);
    }

    public static boolean isLoadingPaused(Context context) {
        return Glide.with(context).isPaused();
    }

    /**
     * 清掉内存缓存（主线程调用）
     */
    public static void clearLoading(Context context) {
        // Drops Glide's memory cache and bitmap pool; the disk cache stays.
        Glide.get(context).clearMemory();
    }

    private static BitmapRequestBuilder<String, Bitmap> bitmapRequest(Context context, String url, int placeholder) {
        // asBitmap turns off GIF decoding, so each result is a static Bitmap ready for the
        // transformations.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap().dontAnimate();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    /**
     * 居中裁成正方形后画成圆形
     */
    private static class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // 200x100 gives size 100, x 50 and y 0, the middle 100x100 square.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // A pooled bitmap saves an allocation; Glide 3's pool returns null when none fits,
            // hence the fallback.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the square's pixels only inside the drawn circle, leaving the
            // corners transparent.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 puts this id in its cache key; a circle has no parameters, so one fixed id
            // suffices.
            return "com.tencent.image.ImageLoader.Circle";
        }
    }

    private static class RoundedTransformation extends BitmapTransformation {
        private final float mRadius;

        RoundedTransformation(Context context, float radiusPx) {
            super(context);
            mRadius = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input size, which after CenterCrop is already the target size.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // Pixels outside the rounded outline stay transparent on the ARGB_8888 result.
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Including the radius keeps 12 px and 24 px results apart in Glide's cache.
            return "com.tencent.image.ImageLoader.Rounded" + mRadius;
        }
    }
}
