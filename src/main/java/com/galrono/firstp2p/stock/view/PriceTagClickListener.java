/*
 * Sets the view's trading price from the clicked label's tag, parsed as a double. A missing or
 * non-numeric tag throws inside the try, and the click is ignored.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

class PriceTagClickListener implements View.OnClickListener {
    final StockTransactionView view;

    PriceTagClickListener(StockTransactionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            String price = (String) v.getTag();
            this.view.setTransactionPrice(Double.parseDouble(price), true);
        } catch (Exception e) {
        }
    }
}
