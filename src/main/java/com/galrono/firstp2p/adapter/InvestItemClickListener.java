/*
 * Opens the product detail page when a product row is tapped. It passes the item, its product ID
 * and its status as extras, and records the same selection in InvestListUtil's static fields that
 * the buy button sets.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.InvestDetailWebviewActivity;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.vo.InvestListItem;

class InvestItemClickListener implements View.OnClickListener {
  final InvestListAdapter adapter;
  final InvestListItem item;

  InvestItemClickListener(InvestListAdapter adapter, InvestListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, InvestDetailWebviewActivity.class);
    String productID = item.getProductID();
    int requestValue = item.getStats();
    intent.putExtra("position", productID);
    intent.putExtra("status", requestValue);
    intent.putExtra("investitem", item);

    // Unlike the buy listener, this path has no busy, login or verification check; the shared
    // fields are set just before the detail page starts.
    InvestListUtil.firstString = item.getMoney_loan();
    InvestListUtil.secondString = item.getMini();
    InvestListUtil.thirdString = item.getProductID();
    InvestListUtil.selectedItem = item;
    InvestListUtil.labelType = item.getStats();
    adapter.activity.startActivity(intent);
  }
}
