/*
 * Keeps splash-screen picture metadata and the pictures themselves, and chooses one to show at
 * launch. Metadata lives in preferences as JSON arrays under two keys, type 1 entries as the
 * special list and type 0 entries as the normal list; pictures live in a DiskLruCache in a
 * "splash" subfolder, each keyed by a hash of its URL. fetchSplash requests the current list with
 * a timestamp, saves it through saveInfos and downloads its pictures, or re-downloads the
 * previously saved URLs. loadRandomSplashBitmap reads the saved lists, prefers special entries
 * inside their time window, keeps only URLs already present in the disk cache and decodes one at
 * random. When the cache could not be opened, fetchSplash sends nothing and every load finds no
 * cached picture.
 */
package com.tencent.txentertainment.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.CoopenInfoBean;
import com.tencent.txentertainment.resolver.response.SpalshResponse;
import com.tencent.txentertainment.resolver.yszresolver.SplashPicMessager;
import com.tencent.utils.DateUtils;
import com.tencent.utils.DiskCacheUtils;
import com.tencent.utils.DiskDownloadUtils;
import com.tencent.utils.JsonParser;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SplashModel {
    private static final String TAG = SplashModel.class.getSimpleName();

    /**
     * Stays null when no cache directory path is found or opening fails; the other methods check
     * for that.
     */
    private DiskLruCache cache = null;

    public SplashModel(Context context) {

        this.context = context;
        requester = new SplashPicMessager();
        try {
            String cacheDirPath = getCacheDirPath(context);
            if (!StringUtils.isEmpty(cacheDirPath)) {
                File cacheDir = new File(cacheDirPath + File.separator + "splash");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // One value per entry and a 50 MB limit (50 × 1024 × 1024 = 52,428,800 bytes); the
                // app version is passed as the cache version, so DiskLruCache starts empty after
                // it changes.
                cache = DiskLruCache.open(cacheDir, DiskCacheUtils.getAppVersion(context), 1, 50 * 1024 * 1024);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private SplashPicMessager requester;
    private Context context = null;

    /**
     * Fallback path: re-downloads every picture URL saved earlier, special entries first, then
     * normal ones.
     */
    private void downloadCachedPics() {
        ArrayList<CoopenInfoBean> cachedRes = getCachedInfos();
        ArrayList<String> picUrls = new ArrayList<>(cachedRes.size());

        for (CoopenInfoBean infoBean : cachedRes) {
            picUrls.add(infoBean.pic_url);
        }

        downloadPics(picUrls);
    }

    private ArrayList<CoopenInfoBean> getCachedInfos() {
        ArrayList<CoopenInfoBean> special_list = loadInfoList(context, "SP_SPECIAL_LIST");
        ArrayList<CoopenInfoBean> normal_list = loadInfoList(context, "SP_NORMAL_LIST");

        ArrayList<CoopenInfoBean> cachedRes = new ArrayList<>();
        cachedRes.addAll(special_list);
        cachedRes.addAll(normal_list);
        return cachedRes;
    }

    private void handleResponse(SpalshResponse response) {

        // An empty or missing list clears both saved lists by writing empty arrays, so later loads
        // find no picture and the splash is skipped; files already in the disk cache are left in
        // place.
        if ((response == null) || (response.vec == null) || response.vec.isEmpty()) {
            ArrayList<CoopenInfoBean> special_list = loadInfoList(context, "SP_SPECIAL_LIST");
            special_list.clear();
            ArrayList<CoopenInfoBean> normal_list = loadInfoList(context, "SP_NORMAL_LIST");
            normal_list.clear();
            saveInfoList(context, special_list, "SP_SPECIAL_LIST");
            LogUtil.debug(TAG, "当前存储的特殊图片url cache： " + special_list);
            saveInfoList(context, normal_list, "SP_NORMAL_LIST");
            LogUtil.debug(TAG, "当前存储的普通图片url cache： " + normal_list);
            return;
        }

        ArrayList<CoopenInfoBean> vec = response.vec;
        saveInfos(vec);

        // URLs of every returned entry are downloaded, including entries whose type is neither 0
        // nor 1 and which saveInfos drops from both lists.
        ArrayList<String> picUrls = new ArrayList<>();
        for (CoopenInfoBean infoBean : vec) {
            picUrls.add(infoBean.pic_url);
        }
        downloadPics(picUrls);

    }

    /**
     * Splits entries by type into two lists; both keys are overwritten even when a list ends up
     * empty.
     */
    private void saveInfos(ArrayList<CoopenInfoBean> vec) {
        ArrayList<CoopenInfoBean> special_list = new ArrayList<>();
        ArrayList<CoopenInfoBean> normal_list = new ArrayList<>();
        for (int i = 0; i < vec.size(); i++) {
            final CoopenInfoBean coopenInfoBean = vec.get(i);
            if (coopenInfoBean.type == 1) {
                special_list.add(coopenInfoBean);
            } else if (coopenInfoBean.type == 0) {
                normal_list.add(coopenInfoBean);
            }
        }

        saveInfoList(context, special_list, "SP_SPECIAL_LIST");
        LogUtil.debug(TAG, "当前存储的特殊图片url cache： " + special_list);
        saveInfoList(context, normal_list, "SP_NORMAL_LIST");
        LogUtil.debug(TAG, "当前存储的普通图片url cache： " + normal_list);
    }

    public void fetchSplash(String timestamp) {
        if (StringUtils.isEmpty(timestamp)) {
            // A missing timestamp is sent as "0".
            timestamp = "0";
        }
        if (cache == null) {
            LogUtil.debug("SplashModel", "缓存创建失败");
        } else {
            requester.sendRequest(new MessageListener<Object, SpalshResponse, Boolean>() {

                @Override public void onResponse(JsonMessageRequest<Object, SpalshResponse, Boolean> request,
                                                 Boolean canceled, SpalshResponse response) {

                    LogUtil.debug(TAG, response.toString());

                    // When the callback's Boolean flag is true the fresh response is stored and
                    // downloaded; when false the previously saved URLs are downloaded again.
                    if (canceled) {
                        handleResponse(response);
                    } else {
                        downloadCachedPics();
                    }
                }

                @Override
                public void onError(JsonMessageRequest<Object, SpalshResponse, Boolean> request, RequestError error) {
                    downloadCachedPics();
                    return;
                }

            }, timestamp);
        }
    }

    private void downloadPics(ArrayList<String> picUrls) {
        // Nothing is downloaded without a network connection or with no URLs; the completion
        // callback only logs.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return;
        }

        if (picUrls.isEmpty()) {
            return;
        }

        DiskDownloadUtils.download(cache, new DiskDownloadUtils.DownloadCallback() {

            @Override public void onFilesDownloaded(ArrayList<String> files) {
                LogUtil.debug(TAG, "all download finish");
            }

        }, picUrls);
    }

    public String getCacheDirPath(Context context) {
        String cachePath = "";

        if ((context == null)) {
            return cachePath;
        }

        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else {
            if (context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        }

        return cachePath;
    }

    /** 随机选择一张开屏页图片
     * @return Bitmap */
    public Bitmap loadRandomSplashBitmap() {
        Bitmap bitmap = null;
        List<String> picList = new ArrayList<>();
        List<String> randomImgList = new ArrayList<>();

        ArrayList<CoopenInfoBean> special_list = loadInfoList(context, "SP_SPECIAL_LIST");
        // 特殊的每张图片有效时间不一样
        ArrayList<CoopenInfoBean> normal_list = loadInfoList(context, "SP_NORMAL_LIST");

        // With no special entries the pool is the normal list, and an empty normal list means no
        // picture.
        if (special_list.isEmpty()) {
            if (!collectPicUrls(randomImgList, normal_list)) {
                return null;
            }
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < special_list.size(); i++) {
                final CoopenInfoBean infoBean = special_list.get(i);
                String start_time = infoBean.start_time;
                // Each special entry that passes both date checks against the "yyyy-MM-dd
                // HH:mm:ss" pattern goes into picList; each entry that fails appends the whole
                // normal list to randomImgList once more.
                if (DateUtils.isBefore(infoBean.end_time, simpleDateFormat) && DateUtils.isAfter(start_time, simpleDateFormat)) {
                    picList.add(infoBean.pic_url);
                } else {
                    // 添加普通的
                    if (!collectPicUrls(randomImgList, normal_list)) {
                        return null;
                    }
                }
            }
        }

        LogUtil.debug(TAG, "loadRandomSplashBitmap|" + "randomImgList: " + randomImgList);

        ArrayList<DiskLruCache.Snapshot> cacheEntries = null;
        // Example: two special entries with one inside its window give picList one URL, so only
        // that picture can be chosen even when normal URLs were collected.
        if (picList.size() > 0) { // 这里判断是否有运营添加的开屏页
            cacheEntries = toCacheEntries(picList);
        } else { // 若没有，则从默认图片加载
            cacheEntries = toCacheEntries(randomImgList);
        }

        // URLs not downloaded yet have no cache entry; if none of them is cached, null is returned
        // and the caller skips the splash.
        if (cacheEntries.size() == 0) {
            return bitmap;
        }

        // Picks an index in [0, size); with three cached snapshots it is 0, 1 or 2.
        int randomIndex = new Random().nextInt(cacheEntries.size());
        LogUtil.debug(TAG, "loadRandomSplashBitmap|" + "randomIndex: " + randomIndex);
        DiskLruCache.Snapshot cacheEntry = cacheEntries.get(randomIndex);

        try {
            bitmap = BitmapFactory.decodeStream(cacheEntry.getInputStream(0));
        } finally {
            // Every opened snapshot is closed after decoding, including the one just read, since
            // each holds open file streams.
            for (DiskLruCache.Snapshot entry : cacheEntries) {
                entry.close();
            }
        }
        return bitmap;
    }

    private boolean collectPicUrls(List<String> picList, List<CoopenInfoBean> normal_list) {
        // False tells the caller there is nothing to show, so it returns null.
        if (normal_list.isEmpty()) {
            return false;
        }
        for (CoopenInfoBean infoBean : normal_list) {
            picList.add(infoBean.pic_url);
        }
        return true;
    }

    /**
     * Returns open snapshots only for URLs present in the cache, skipping misses and URLs whose
     * read throws; the caller must close them.
     */
    private ArrayList<DiskLruCache.Snapshot> toCacheEntries(List<String> picUrls) {
        DiskLruCache.Snapshot cacheEntry;
        ArrayList<DiskLruCache.Snapshot> cacheEntries = new ArrayList<>();
        if (cache == null) {
            return cacheEntries;
        }

        for (int i = 0; i < picUrls.size(); i++) {
            try {
                cacheEntry = cache.get(DiskCacheUtils.hashKeyForDisk(picUrls.get(i)));
                if (cacheEntry != null) {
                    cacheEntries.add(cacheEntry);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cacheEntries;
    }

    private void saveInfoList(Context context, List<CoopenInfoBean> cachedInfos, String key) {
        JsonParser jsonParser = JsonParser.getInstance();
        // The list is stored as a JSON array string; an empty list writes an empty array.
        String jsonArray = jsonParser.toJson(cachedInfos);
        PreferenceUtils.putStringAsync(context, key, jsonArray);
    }

    // NOTES: 不存在时，返回空List，存在时，返回所有
    private ArrayList<CoopenInfoBean> loadInfoList(Context context, String key) {
        ArrayList<CoopenInfoBean> infoList = new ArrayList<>();
        JsonParser jsonParser = JsonParser.getInstance();
        String cachedInfo = PreferenceUtils.getString(context, key);
        CoopenInfoBean[] coopenInfoBeen = jsonParser.fromJson(cachedInfo, CoopenInfoBean[].class);
        if ((coopenInfoBeen != null) && (coopenInfoBeen.length != 0)) {
            // Copied into a new ArrayList so callers can modify it, as handleResponse does when it
            // clears the saved lists.
            infoList = new ArrayList<CoopenInfoBean>(Arrays.asList(coopenInfoBeen));
        }
        return infoList;
    }
}
