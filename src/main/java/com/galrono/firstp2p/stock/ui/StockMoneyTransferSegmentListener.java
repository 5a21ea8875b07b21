/*
 * Segment change listener that moves the owning activity's view pager to the newly selected
 * segment index, so segment and page indexes must match one to one.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockSegmentView;

class StockMoneyTransferSegmentListener implements StockSegmentView.SegmentChangeListener {
  final StockMoneyTransferActivity owner;

  StockMoneyTransferSegmentListener(StockMoneyTransferActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onSegmentChanged(int previousIndex, int currentIndex) {
    this.owner.viewPager.setCurrentItem(currentIndex);
  }
}
