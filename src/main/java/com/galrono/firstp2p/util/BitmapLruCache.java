package com.galrono.firstp2p.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected void entryRemoved(boolean z, String str, Bitmap bitmap, Bitmap bitmap2) {
        onEntryEvicted(z, str, bitmap, bitmap2);
    }

    @Override
    public int sizeOf(String str, Bitmap bitmap) {
        return getBitmapSize(str, bitmap);
    }

    public int getBitmapSize(String key, Bitmap bitmap) {
        // Weight is the bitmap's pixel bytes. For example, 400 bytes per row times 100 rows gives
        // 40000 toward the 8 MiB limit.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * LruCache calls this on eviction, explicit removal and replacement alike. Each time, the old
     * bitmap moves into the 40-entry soft cache.
     */
    protected void onEntryEvicted(boolean evicted, String str, Bitmap oldValue, Bitmap newValue) {
        BitmapCache.softCache.put(str, new SoftReference<>(oldValue));
    }
}
