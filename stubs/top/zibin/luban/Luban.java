// Stand-in for top.zibin:Luban (not served by Maven Central): compresses one image file into the
// target folder off the main thread (downsampled so its long side is at most 1280 px, saved as JPEG),
// and tells the listener on the main thread. Files of at most ignoreBy KB are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            // Each job runs on AsyncTask's parallel pool, and onStart is posted from the caller's
            // thread, whereas Luban queues its work on AsyncTask's serial executor.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            });
        }

        private File compress() throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("image file not found: " + file);
            }
            if (file.length() <= ignoreByKb * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int sample = 1;
            // The sample size doubles until the long side fits 1280 px; for example, a 4000 px
            // side needs 4 (4000, then 2000, then 1000). Luban instead picks the sample from its
            // own size-ratio rule.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // No EXIF orientation is applied, so a rotated photo keeps its stored orientation,
            // unlike Luban, which rotates JPEGs by their EXIF tag.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().hashCode() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
