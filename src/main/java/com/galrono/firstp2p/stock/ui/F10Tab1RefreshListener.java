/*
 * Pull-down handler for the F10 web tab at page index 1. It reloads the web view from the
 * activity's URL for page 1.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshWebView;

class F10Tab1RefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {

    private final StockF10Activity activity;
    private final RefreshViewLayout layout;
    private final RefreshWebView webView;

    F10Tab1RefreshListener(StockF10Activity activity, RefreshViewLayout layout, RefreshWebView webView) {
        this.activity = activity;
        this.layout = layout;
        this.webView = webView;
    }

    @Override
    public void onPullDownRefresh() {
        // The indicator is closed before the load starts, so it never waits for the page. Loading
        // the URL again returns the view to page 1 even if the user has moved to another link.
        layout.onPullDownRefreshComplete();
        webView.loadUrl(activity.getPageUrl(1));
    }
}
