/*
 * Lets a ViewPager inside a pull-to-refresh list claim horizontal swipes. Once a touch moves more
 * than 30dp sideways from its down point, it stops RefreshViewLayout from processing the gesture
 * and asks the parent not to intercept; if it first moves more than 30dp vertically, the pager
 * stops tracking and passes further events straight to the default handling. An up or cancel
 * reached while still tracking releases both.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrono.firstp2p.common.CommonUtil;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class HorizontalInterceptViewPager extends ViewPager {

    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();

    public HorizontalInterceptViewPager(Context context) {
        super(context);
    }

    public HorizontalInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isDragging = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With at most one page there is nothing to swipe, so default handling applies.
        if (getChildCount() <= 1) {
            return super.onTouchEvent(ev);
        }
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            isDragging = true;
        }
        if (!isDragging) {
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {// 判断是否横滑:横向超过30dp为横滑拖动,纵向超过30dp则不再拦截
            if (Math.abs(downPoint.x - movePoint.x) > CommonUtil.dip2px(getContext(), 30)) {
                RefreshViewLayout.requestCalculateTouchEvent(this, false);
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (Math.abs(downPoint.y - movePoint.y) > CommonUtil.dip2px(getContext(), 30)) {
                isDragging = false;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP) {
            isDragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
            RefreshViewLayout.requestCalculateTouchEvent(this, true);
            // A tap with no movement at all is consumed here without reaching the default
            // handling.
            if (downPoint.x == movePoint.x && downPoint.y == movePoint.y)
                return true;
        }

        // Events are passed on, but true is returned regardless of the result.
        super.onTouchEvent(ev);
        return true;
    }
}
