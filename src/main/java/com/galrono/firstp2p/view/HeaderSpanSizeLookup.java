package com.galrono.firstp2p.view;

import android.support.v7.widget.GridLayoutManager;

import com.galrono.firstp2p.adapter.MedalAdapter;

/**
 * Grid span lookup for XRecyclerView's wrapper around a MedalAdapter. Headers and footers take the
 * whole row, and so does position 1 while the rookie header is shown; every other cell takes one
 * span, so with 3 spans a row holds three medals.
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final XRecyclerView.WrapperAdapter wrapperAdapter;
    final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(XRecyclerView.WrapperAdapter wrapperAdapter, GridLayoutManager layoutManager) {
        this.wrapperAdapter = wrapperAdapter;
        this.layoutManager = layoutManager;
    }

    public int getSpanSize(int position) {
        return this.wrapperAdapter.isHeaderOrFooter(position) ? this.layoutManager.getSpanCount() : (((MedalAdapter) this.wrapperAdapter.adapter).isShowRookieHeader() && position == 1) ? this.layoutManager.getSpanCount() : 1;
    }
}
