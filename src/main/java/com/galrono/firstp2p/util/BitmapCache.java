/*
 * Keeps one process-wide BitmapCache, built eagerly when the class loads, that owns an LruCache of
 * bitmaps keyed by string and sized by maxSize. A separate static soft-reference map is shared
 * across the package and capped at 40 entries, in access order, by BitmapLinkedMap.
 */
package com.galrono.firstp2p.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache {
    static final LinkedHashMap<String, SoftReference<Bitmap>> softCache = new BitmapLinkedMap(40, 0.75f, true);
    private static final BitmapCache INSTANCE = new BitmapCache();
    private final LruCache<String, Bitmap> lruCache;
    private final int maxSize = 8388608;

    private BitmapCache() {
        this.lruCache = new BitmapLruCache(this, this.maxSize);
    }

    /**
     * INSTANCE is final and set at class load, so every call returns the same object.
     */
    public static synchronized BitmapCache getInstance() {
        BitmapCache bitmapCache;
        synchronized (BitmapCache.class) {
            bitmapCache = INSTANCE;
        }
        return bitmapCache;
    }
}
