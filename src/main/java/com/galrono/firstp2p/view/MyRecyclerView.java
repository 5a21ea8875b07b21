/*
 * A RecyclerView that calls an optional TwoDirXScrollView when a finger drags more than 20 pixels
 * vertically, and calls it again when the gesture ends; RecyclerView then handles the touch as
 * usual.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {


    public void setScrollView(TwoDirXScrollView scrollView) {
        this.scrollView = scrollView;
    }

    TwoDirXScrollView scrollView;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * -1 marks that no start position is held; the first event of a gesture fills it in even if no
     * ACTION_DOWN reached this view.
     */
    private float lastY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the start point, not from the previous move, because lastY is not
                // updated here: a press at y 500 dragged to 525 gives 25, which is over the limit.
                float deltaY = e.getRawY() - lastY;
                if (Math.abs(deltaY) > 20) {
                    if (scrollView != null) {
                        scrollView.setRequireInterpect(true);
                    }
                }
                break;
            // Up, cancel and any other action pass false and clear the start point for the next
            // gesture.
            default:
                if (scrollView != null) {
                    scrollView.setRequireInterpect(false);
                }
                lastY = -1; // reset
                break;
        }

        // The base handling always runs, so the list still scrolls whatever the scroll view was
        // told.
        return super.onTouchEvent(e);
    }

}
