/*
 * Translates gestures recognised by a GestureDetector into actions on a HorizontalListView. Down
 * and fling events go to the list's own handlers, and scrolls move its nextX offset and request a
 * new layout. Taps and long presses are hit-tested against the visible children to fire the list's
 * item listeners. Child index i maps to adapter position leftViewIndex + 1 + i, so the list must
 * keep leftViewIndex as the position just before its first visible child.
 */
package com.galrono.firstp2p.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向列表的手势监听器，处理按下、滑动、滚动、单击与长按。
 * 
 */
class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** the list. */
    final HorizontalListView list;

    /**
     * Instantiates a new horizontal list gesture listener.
     * 
     * @param list
     *            the list
     */
    HorizontalListGestureListener(HorizontalListView list) {
        this.list = list;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // nextX is changed under the list's lock. GestureDetector passes distanceX as previous
        // minus current x, so dragging the finger left makes it positive and raises nextX.
        synchronized (list) {
            list.nextX += (int) distanceX;
        }
        list.requestLayout();

        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed(android.view.MotionEvent
     * )
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only the first child containing the touch point is used; e.g. with leftViewIndex 4, a
        // tap on child 2 reports position 7 and the adapter's id for item 7.
        for (int i = 0; i < list.getChildCount(); i++) {
            View listItem = list.getChildAt(i);

            if (isEventInView(e, listItem)) {
                if (list.onItemClickListener != null) {
                    list.onItemClickListener.onItemClick(list, listItem, list.leftViewIndex + 1 + i,
                            list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                // The selected listener fires right after the click listener for the same item, so
                // one tap reports both.
                if (list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, listItem, list.leftViewIndex + 1 + i,
                            list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // true is returned whether or not a child was hit, marking the tap as consumed.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent
     * )
     */
    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View listItem = list.getChildAt(i);
            if (isEventInView(e, listItem)) {
                if (list.onItemLongClickListener != null) {
                    list.onItemLongClickListener.onItemLongClick(list, listItem, list.leftViewIndex + 1 + i,
                            list.adapter.getItemId(i + list.leftViewIndex + 1));
                }
                break;
            }
        }
    }

    /**
     * Checks if is event in view.
     * 
     * @param e
     *            the e
     * @param child
     *            the child
     * @return true, if is event in view
     */
    private boolean isEventInView(MotionEvent e, View child) {
        // Both the child rectangle and the event use raw screen coordinates, so the list's own
        // offset within its parents does not shift the test. Rect.contains includes the left and
        // top edges and excludes the right and bottom.
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
