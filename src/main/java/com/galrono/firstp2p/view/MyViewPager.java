/*
 * A ViewPager that decides once per gesture whether a drag is horizontal or vertical and
 * intercepts touches to match. ACTION_DOWN resets the state. The first move past 15 pixels sets
 * moved, and also sets horizontalMove when the x distance is the one that passed. After that,
 * horizontal gestures are always intercepted, while vertical ones are left to ViewPager's own
 * decision.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    private float downX;
    private float downY;
    private int deltaX = 0;
    private int deltaY = 0;
    boolean moved = false;
    boolean horizontalMove = false;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Stays true for a horizontal gesture once it is decided, since super is skipped in that
        // case.
        boolean intercept = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                deltaX = 0;
                deltaY = 0;
                moved = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved) {
                    // a horizontal move is always intercepted
                    if (!horizontalMove) {
                        intercept = super.onInterceptTouchEvent(event);
                    }
                    return intercept;
                }
                // Distances are from the down point, and x is tested first, so a drag of 20 across
                // and 30 down counts as horizontal.
                deltaX = (int) (event.getX() - downX);
                deltaY = (int) (event.getY() - downY);
                // Based on the distance, determine whether it's a horizontal or vertical
                // move
                if (Math.abs(deltaX) > 15) {
                    moved = true;
                    horizontalMove = true;
                } else if (Math.abs(deltaY) > 15) {
                    moved = true;
                }
                break;
            default:
                break;
        }

        // Down events, undecided moves and all other actions still go through ViewPager so that it
        // keeps tracking the gesture.
        intercept = super.onInterceptTouchEvent(event);
        return intercept;
    }


}
