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
     * Kept so destroyFloatView can recycle the snapshot bitmap.
     */
    private Bitmap dragBitmap;
    /**
     * One ImageView is reused for every drag.
     */
    private ImageView dragImageView;


    public FloatViewManager(ListView paramListView) {
        this.listView = paramListView;
    }

    public void setBackgroundColor (int paramInt) {
        this.backgroundColor = paramInt;
    }

    @Override
    public View createFloatView(int paramInt) {
        // Converts an adapter position to a child index. For example, position 5 with 1 header and
        // first visible 3 gives child 3. Rows that are off screen return null.
        View localView = this.listView.getChildAt(paramInt + this.listView.getHeaderViewsCount() - this.listView.getFirstVisiblePosition());

        if (localView == null)
            return null;

        localView.setPressed(false);
        // The drawing cache is copied before it is disabled, because disabling it frees the cached
        // bitmap.
        localView.setDrawingCacheEnabled(true);
        this.dragBitmap = Bitmap.createBitmap(localView.getDrawingCache());
        localView.setDrawingCacheEnabled(false);
        if (this.dragImageView == null) {
            this.dragImageView = new ImageView(this.listView.getContext());

        }
        this.dragImageView.setBackgroundColor(this.backgroundColor);
        this.dragImageView.setPadding(0, 0, 0, 0);
        this.dragImageView.setImageBitmap(this.dragBitmap);

        this.dragImageView.setLayoutParams(new ViewGroup.LayoutParams(localView.getWidth(), localView.getHeight()));
        return this.dragImageView;
    }

    @Override
    public void destroyFloatView(View paramView)
    {
        ImageView localImageView = (ImageView)paramView;
        localImageView.setImageDrawable(null);
        // This assumes createFloatView succeeded; a null bitmap here would throw.
        this.dragBitmap.recycle();
        this.dragBitmap = null;
    }

    @Override
    public void onDragFloatView(View paramView, Point localPoint1, Point localPoint2)
    {
    }

}
