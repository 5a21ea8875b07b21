/*
 * Grid layout manager that sets the RecyclerView's height to fit all of its rows rather than the
 * space offered. Every item is fetched and measured, one height per row is summed, and the width
 * is taken from the incoming spec as is.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int measuredHeight = 0;
        final int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            measureChild(view, 0, 0);
            // only the first item of each row adds to the total height
            if (i % getSpanCount() == 0) {
                // With 3 spans and 7 items, items 0, 3 and 6 are counted, giving three rows even
                // though the last row holds one item.
                int height = view.getMeasuredHeight()+getDecoratedBottom(view);
                measuredHeight += height;
            }
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), measuredHeight);
    }
}
