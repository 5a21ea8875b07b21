/*
 * Span rule for the three-column rookie grid: the item at position takes all 3 columns and every
 * other item takes 1, so with 0 the first item fills a row alone and items 1 to 3 share the next.
 */
package com.galrono.firstp2p.fragment;

import android.support.v7.widget.GridLayoutManager;

class RookieSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final RookieMedalWallFragment fragment;

    final int position;

    RookieSpanSizeLookup(RookieMedalWallFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public int getSpanSize(int p) {
        return p == position ? 3 : 1;
    }
}
