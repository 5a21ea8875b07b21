/*
 * Null-tolerant helpers for a view's direction-aware edges, padding and margins. A null view
 * yields 0 from every method except isRtl. In RTL the start edge is the view's right and the end
 * edge is its left.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Series of utility methods used to access start and end
 * values of views in a version backwards compatible way.
 */
final class ViewUtils {
    static int getViewWidth(View view) {
        return view == null?0:view.getWidth();
    }

    static int getStartEdge(View view) {
        return getStartEdge(view, false);
    }

    /**
     * withMargins moves the edge inward by the start padding; for example, an LTR view with left
     * 100 and padding 10 gives 110.
     */
    static int getStartEdge(View view, boolean withMargins) {
        return view == null?0:(isRtl(view)?(withMargins?view.getRight() - getPaddingStart(view):view.getRight()):(withMargins?view.getLeft() + getPaddingStart(view):view.getLeft()));
    }

    static int getEndEdge(View view) {
        return getEndEdge(view, false);
    }

    static int getEndEdge(View view, boolean withMargins) {
        return view == null?0:(isRtl(view)?(withMargins?view.getLeft() + getPaddingEnd(view):view.getLeft()):(withMargins?view.getRight() - getPaddingEnd(view):view.getRight()));
    }

    static int getPaddingStart(View view) {
        return view == null?0:ViewCompat.getPaddingStart(view);
    }

    static int getPaddingEnd(View view) {
        return view == null?0:ViewCompat.getPaddingEnd(view);
    }

    /**
     * The layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    static int getMarginStart(View view) {
        return view == null?0:MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams)view.getLayoutParams());
    }

    static int getMarginEnd(View view) {
        return view == null?0:MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams)view.getLayoutParams());
    }

    /**
     * Same cast rule; returns the sum of both margins, for example 8 + 12 = 20.
     */
    static int getHorizontalMargins(View view) {
        if(view == null) {
            return 0;
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            return MarginLayoutParamsCompat.getMarginStart(params) + MarginLayoutParamsCompat.getMarginEnd(params);
        }
    }

    /**
     * 1 is ViewCompat.LAYOUT_DIRECTION_RTL. This method has no null check, so view must not be
     * null.
     */
    static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == 1;
    }
}
