/*
 * Click handler for a clickable text span. It makes the tapped TextView's highlight color
 * transparent, then asks the owning StockAccountServiceActivity to show its call dialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.stock.util.StockClickableSpan;

class StockAccountServiceClickListener2 extends StockClickableSpan {
  final StockAccountServiceActivity owner;

  StockAccountServiceClickListener2(StockAccountServiceActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onClick(View v) {
    TextView textView = (TextView) v;
    textView.setHighlightColor(this.owner.getResources().getColor(android.R.color.transparent));
    this.owner.showCallDialog();
  }
}
