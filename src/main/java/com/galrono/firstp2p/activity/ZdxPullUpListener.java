/*
 * A pull-up refresh requests page selectedIndex of the current status tab with loadMore true, so
 * ZdxRecordsCallback appends the results.
 */
package com.galrono.firstp2p.activity;

import ncf.widget.refreshlayout.RefreshViewLayout;

class ZdxPullUpListener implements RefreshViewLayout.OnPullUpRefreshListener {

    final ZdxRecordsActivity activity;

    ZdxPullUpListener(ZdxRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh() {
        activity.loadRecords(activity.currentStatus, activity.selectedIndex, true);
    }
}
