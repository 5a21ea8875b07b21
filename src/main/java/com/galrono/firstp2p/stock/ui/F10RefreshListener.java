/*
 * Pull-down handler for the F10 screen. It closes the refresh indicator at once and then asks the
 * activity's dataService to refresh all data, so the indicator does not wait for the reload.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class F10RefreshListener implements RefreshViewLayout.OnPullDownRefreshListener{

    private final StockF10Activity activity;
    private final RefreshViewLayout layout;

    F10RefreshListener(StockF10Activity activity, RefreshViewLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onPullDownRefresh() {
        layout.onPullDownRefreshComplete();
        activity.dataService.refreshAll();
    }
}
