/*
 * Pager adapter that serves fragments straight from the owning activity's fragments list, so the
 * page count and order follow that list. Every position must be a valid index into it.
 */
package com.galrono.firstp2p.stock.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class StockMoneyTransferPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  final StockMoneyTransferActivity owner;

  StockMoneyTransferPagerAdapter(StockMoneyTransferActivity activity, FragmentManager fm) {
    super(fm);
    this.owner = activity;
  }

  @Override
  public Fragment getItem(int position) {
    return this.owner.fragments.get(position);
  }

  @Override
  public int getCount() {
    return this.owner.fragments.size();
  }
}
