/*
 * Keeps bitmaps in a byte-bounded LRU map. Any entry leaving the map is re-stored in
 * BitmapCache.softCache as a SoftReference under the same key, so it stays reachable until memory
 * runs low.
 */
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
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        onEntryEvicted(evicted, key, oldValue, newValue);
    }

    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        return getBitmapSize(key, bitmap);
    }

    public int getBitmapSize(String key, Bitmap bitmap) {
        // Size is row stride times height, e.g. 100 rows of 400 bytes count 40000 toward maxSize.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    protected void onEntryEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Runs for removals and replacements as well as evictions, since the evicted flag is not
        // checked.
        BitmapCache.softCache.put(key, new SoftReference<>(oldValue));
    }
}
