/*
 * Switches the trade record tab when the segment changes: index 0 sets the cover holder's tab to
 * "1", any other index sets "2", and the list then reloads.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.view.FundScrollSegmentView;

// 切换分段后重新加载记录
class FundTradeRecordSegmentListener implements FundScrollSegmentView.SegmentChangeListener {
    final FundTradeRecordActivity activity;

    FundTradeRecordSegmentListener(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentChanged(int oldIndex, int newIndex) {
        if (newIndex == 0) {
            activity.categoryCoverHolder.tab = "1";
        } else {
            activity.categoryCoverHolder.tab = "2";
        }
        activity.loadRecords(true, true);
    }
}
