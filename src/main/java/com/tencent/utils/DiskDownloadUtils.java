/*
 * Downloads a list of URLs into a DiskLruCache on an AsyncTask worker thread, then reports on the
 * main thread which URLs were newly stored. CacheKeyUtils maps each URL to a cache key. A URL
 * whose key already has an entry is skipped. Otherwise the body is streamed into a cache editor,
 * which is committed on success or aborted on failure. URLs that were already cached, skipped or
 * failed are left out of the callback list.
 */
package com.tencent.utils;

import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DiskDownloadUtils {

    public interface DownloadCallback {
        void onFilesDownloaded(ArrayList<String> downloadOkUrls);
    }

    public static void download(DiskLruCache diskCache, DownloadCallback downloadCallback, List<String> urls) {
        // A fresh task is built for every call because an AsyncTask instance can run only once.
        // AsyncTask.execute must be called from the main thread.
        DownloadTask downloadTask = new DownloadTask(diskCache, downloadCallback);
        downloadTask.execute(urls);
    }

    private static class DownloadTask extends AsyncTask<List<String>, Void, ArrayList<String>> {

        private DiskLruCache mDiskLruCache;
        private DownloadCallback mDownloadCallback;

        private DownloadTask(DiskLruCache diskLruCache, DownloadCallback downloadCallback) {
            this.mDiskLruCache = diskLruCache;
            this.mDownloadCallback = downloadCallback;
        }

        @Override
        protected ArrayList<String> doInBackground(List<String>... params) {
            return downloadFiles(params);
        }

        @Override
        protected void onPostExecute(ArrayList<String> downloadOkUrls) {
            notifyResult(downloadOkUrls);
        }

        protected ArrayList<String> downloadFiles(List<String>... params) {
            ArrayList<String> downloadOkUrls = new ArrayList<>(); // 下载成功的文件的url

            // 此方法在一个子线程里执行, 不阻塞主线程
            List<String> urls;
            // execute passes the lists as varargs. One call normally supplies a single list, but
            // every list given is processed in order.
            int paramsNum = params.length;

            for (int i = 0; i < paramsNum; ++i) {
                urls = params[i];
                for (String url : urls) {
                    // Null and empty URLs are skipped without being logged or reported.
                    if (StringUtils.isEmpty(url)) {
                        continue;
                    }
                    String key;
                    try {
                        key = CacheKeyUtils.getKey(url);
                        if (mDiskLruCache.get(key) == null) {
                            LogUtil.debug("DiskDownLoadUtils", "start download " + url);
                            // edit returns null while another edit on the same key is in progress.
                            // Such a URL is skipped and appears in neither outcome.
                            DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                            if (editor != null) {
                                // Value index 0 is used, so the cache must be opened with at least
                                // one value per entry.
                                OutputStream outputStream = editor.newOutputStream(0);
                                if (downloadToStream(url, outputStream)) {
                                    editor.commit();
                                    // Flushing writes the journal so the committed entry is
                                    // recorded on disk before moving on.
                                    mDiskLruCache.flush(); // 确保缓存数据被写入文件
                                    downloadOkUrls.add(url);
                                } else {
                                    // Aborting discards the partial data, so a truncated download
                                    // never becomes a readable entry.
                                    editor.abort();
                                    mDiskLruCache.flush(); // 确保缓存数据被写入文件
                                }
                            }
                        } else {
                            LogUtil.debug("DiskDownLoadUtils", url + " has already exist!!!");
                        }
                    } catch (IOException e) {
                        // An IOException from key lookup, edit, commit or flush affects only this
                        // URL; the loop continues with the next one.
                        LogUtil.error("DiskDownLoadUtils", url + " download fail because: " + e.getLocalizedMessage());
                    }
                }
            }
            return downloadOkUrls;
        }

        protected void notifyResult(ArrayList<String> downloadOkUrls) {
            super.onPostExecute(downloadOkUrls);

            // notifyResult is called from onPostExecute and so runs on the main thread. A null
            // callback just makes the download fire-and-forget.
            if (mDownloadCallback != null) {
                // 回调到主线程执行
                mDownloadCallback.onFilesDownloaded(downloadOkUrls);
            }
        }

        private boolean downloadToStream(String urlString, OutputStream outputStream) {
            HttpURLConnection urlConnection = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;

            try {
                // The request URL gets an original-size suffix. The cache key still comes from the
                // caller's URL, so lookups must use the unsuffixed form.
                final String param = PhotosUrlUtils.appendSizeSuffix(urlString, PhotosUrlUtils.Size.ORIGINAL);
                final URL url = new URL(param);
                urlConnection = (HttpURLConnection) url.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
                out = new BufferedOutputStream(outputStream, 8 * 1024);

                int pre;
                // Reads a single byte at a time, but both sides are wrapped in 8 KB buffers, so
                // most calls stay in memory.
                while ((pre = in.read()) != -1) {
                    out.write(pre);
                }
                // The finally block still runs before the caller sees true. Closing the buffered
                // stream there pushes its remaining bytes into the editor stream before commit is
                // called.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is released and both streams are closed whether the copy
                // succeeded or not.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached only after an IOException, and it makes the caller abort the cache edit.
            return false;
        }
    }
}
