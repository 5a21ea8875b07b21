/*
 * Supplies DragSortListView with the floating image shown while a row is dragged. createFloatView
 * snapshots the row's drawing cache into a bitmap and shows it in one reused ImageView on the set
 * background color, which defaults to black and must be set before the next creation to take
 * effect. destroyFloatView clears the image and recycles that bitmap.
 */
package com.galrono.firstp2p.stock.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 拖动 简单背景图
 */
public class FloatViewManager
        implements DragSortListView.FloatViewFactory
{

    // 背景色
    private int backgroundColor = Color.BLACK;
    //控件、位图、
    private ListView listView;
    /**
     * Bitmap of the current drag; it lives from createFloatView until destroyFloatView.
     */
    private Bitmap dragBitmap;
    private ImageView dragImageView;


    public FloatViewManager(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor (int color) {
        this.backgroundColor = color;
    }

    @Override
    public View createFloatView(int position) {
        // Turns the adapter position into a child index: position 5 with 1 header and first
        // visible 3 gives child 3. A row off screen yields null and no float view.
        View row = this.listView.getChildAt(position + this.listView.getHeaderViewsCount() - this.listView.getFirstVisiblePosition());

        if (row == null)
            return null;

        row.setPressed(false);
        row.setDrawingCacheEnabled(true);
        // The cache is copied because disabling it right afterwards frees the original.
        this.dragBitmap = Bitmap.createBitmap(row.getDrawingCache());
        row.setDrawingCacheEnabled(false);
        if (this.dragImageView == null) {
            this.dragImageView = new ImageView(this.listView.getContext());

        }
        this.dragImageView.setBackgroundColor(this.backgroundColor);
        this.dragImageView.setPadding(0, 0, 0, 0);
        this.dragImageView.setImageBitmap(this.dragBitmap);

        this.dragImageView.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
        return this.dragImageView;
    }

    @Override
    public void destroyFloatView(View floatView)
    {
        // The image is cleared before recycling so the view never draws a recycled bitmap; this
        // expects a bitmap from an earlier createFloatView.
        ImageView imageView = (ImageView)floatView;
        imageView.setImageDrawable(null);
        this.dragBitmap.recycle();
        this.dragBitmap = null;
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint)
    {
    }

}
