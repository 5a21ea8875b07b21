/*
 * Holds one rendered piece of a PDF page: its page number, index, bitmap, x and y offsets, bounds,
 * and whether it is a thumbnail, all fixed at construction. Only the cache order can change later,
 * through setCacheOrder.
 */
package com.joanzapata.pdfview.tile;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A page part with a bitmap and a bound that correspond to the coordinate of the
 * cropped part of the page.
 */
public class PagePart {

    private int page;

    private int index;

    private Bitmap bitmap;

    private RectF bounds;

    private boolean thumbnail;

    /**
     * The only field with a setter.
     */
    private int cacheOrder;

    private float offsetX;

    private float offsetY;

    /**
     * offsetX and offsetY are set from the parameters and returned by their getters.
     */
    public PagePart(int page, int index, Bitmap bitmap, float offsetX, float offsetY, RectF bounds, boolean thumbnail, int cacheOrder) {
        this.page = page;
        this.index = index;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.bounds = bounds;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
    }

    public int getCacheOrder() {
        return cacheOrder;
    }

    public int getIndex() {
        return index;
    }

    public int getPage() {
        return page;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public void setCacheOrder(int cacheOrder) {
        this.cacheOrder = cacheOrder;
    }

    @Override
    public boolean equals(Object o) {
        // Parts are equal when index, page, both offsets and all four bound edges match; bitmap,
        // thumbnail flag and cache order are ignored, so a thumbnail and a full part with the same
        // geometry compare equal, and floats compare with ==, needing exact matches.
        if (o instanceof PagePart) {
            PagePart other = (PagePart) o;
            return other.getIndex() == this.index && other.getPage() == this.page
                    && other.getOffsetX() == this.offsetX && other.getOffsetY() == offsetY
                    && other.getBounds().left == this.bounds.left
                    && other.getBounds().right == this.bounds.right
                    && other.getBounds().top == this.bounds.top && other.getBounds().bottom == this.bounds.bottom;
        }
        return false;
    }

}
