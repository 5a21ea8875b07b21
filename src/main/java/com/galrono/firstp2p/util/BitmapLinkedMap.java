/*
 * LinkedHashMap of soft bitmap references that drops its eldest entry whenever an insertion takes
 * it past 40 entries; with accessOrder true, the eldest is the least recently read or written.
 */
package com.galrono.firstp2p.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class BitmapLinkedMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
    BitmapLinkedMap(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
        return size() > 40;
    }
}
