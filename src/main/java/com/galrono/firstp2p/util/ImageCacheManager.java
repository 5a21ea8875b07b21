/*
 * Sets up shared image-loading resources and names cache files. createImageFile builds the file
 * path for a URL under a cache root. The private constructor binds a main-thread Handler, resolves
 * the picture cache directory, and fills static fields with a three-thread download pool, a
 * single-thread executor and the shared BitmapCache. These are created lazily, so later instances
 * reuse them.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Looper;

import com.galrono.firstp2p.MobileApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片缓存管理器
 */
public class ImageCacheManager {

    private static final String TAG = ImageCacheManager.class.getSimpleName();

    private Handler mainHandler;

    public static File createImageFile(String url, File cacheRoot) {
        File file;
        if (!StringUtil.isEmpty(url)) {
            // The name comes from the URL's hashCode, so the same URL always maps to the same
            // file; for example "a" gives "97.jpg".
            file = new File(cacheRoot + "/" + url.hashCode() + ".jpg");
        } else {
            // Without a URL, the current time in milliseconds is used as the name, so each call
            // usually returns a different file.
            file = new File(cacheRoot + "/" + System.currentTimeMillis() + ".jpg");
        }
        return file;
    }

    private static String picCacheDir = null;
    private static ExecutorService downloadPool;
    private static ExecutorService fixedThreadPool;
    private static ExecutorService singleThreadPool;
    private static BitmapCache bitmapCache;
    private static BitmapCache sharedBitmapCache;

    private static final ThreadFactory threadFactory = new CacheThreadFactory();

    private ImageCacheManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        downloadPool = getFixedThreadPool();
        bitmapCache = getSharedBitmapCache();
        if (singleThreadPool == null)
            singleThreadPool = Executors.newSingleThreadExecutor();
        picCacheDir = PicCacheUtil.getPicCachePath(MobileApplication.myApplication, "picCache");
    }

    private static ExecutorService getFixedThreadPool() {
        if (fixedThreadPool == null)
            fixedThreadPool = Executors.newFixedThreadPool(3, threadFactory);
        return fixedThreadPool;
    }

    private static BitmapCache getSharedBitmapCache() {
        if (sharedBitmapCache == null)
            sharedBitmapCache = BitmapCache.getInstance();
        return sharedBitmapCache;
    }
}
