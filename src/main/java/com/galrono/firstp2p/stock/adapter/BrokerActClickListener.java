/*
 * Starts a web screen that shows one broker item's act URL. The adapter's host activity serves as
 * both the intent's context and the activity that launches it.
 */
package com.galrono.firstp2p.stock.adapter;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.ui.StockGeneralWebActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class BrokerActClickListener extends DebouncedClickListener {
  final StockMultiplyBrokerAdapter outer;
  final StockMultiplyBrokerListItem item;

  BrokerActClickListener(StockMultiplyBrokerAdapter outer, StockMultiplyBrokerListItem item) {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public void onSafeClick(View v) {
    // This listener is only attached in getView when the item has non-empty mActText and mActUrl,
    // so mActUrl is never empty here.
    outer.getActivity().startActivity(StockGeneralWebActivity.createIntent(outer.getActivity(), item.mActUrl));
  }
}
