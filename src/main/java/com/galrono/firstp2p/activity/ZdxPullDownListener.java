/*
 * A pull-down refresh reloads the current status tab from page 0 with loadMore false, so
 * ZdxRecordsCallback replaces the list.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class ZdxPullDownListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final ZdxRecordsActivity activity;

    ZdxPullDownListener(ZdxRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadRecords(activity.currentStatus, 0, false);
    }
}
