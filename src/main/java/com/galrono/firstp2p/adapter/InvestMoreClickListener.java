/*
 * Handles taps on a section title row by recording an analytics event and opening the full product
 * list for that section. VIP titles open list 7 named by SiteConfig.getDirName, and P2P titles
 * open list 8 named by SiteConfig.getNewP2pName.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.InvestListItem;

class InvestMoreClickListener implements View.OnClickListener {
  final InvestListAdapter adapter;
  final InvestListItem item;

  InvestMoreClickListener(InvestListAdapter adapter, InvestListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Any other view type does nothing.
    if (item.getViewType() == InvestListAdapter.TYPE_VIP_TITLE) {
      CommonUtil.trackEvent(adapter.activity, "investmentVipMoreButton");
      adapter.activity.startActivity(
          InvestListActivity.newIntent(adapter.activity, 7,
              SiteConfig.getDirName()));
    } else if (item.getViewType() == InvestListAdapter.TYPE_P2P_TITLE) {
      CommonUtil.trackEvent(adapter.activity, "investmentP2pMoreButton");
      adapter.activity.startActivity(InvestListActivity.newIntent(adapter.activity, 8,
          SiteConfig.getNewP2pName()));
    }
  }
}
