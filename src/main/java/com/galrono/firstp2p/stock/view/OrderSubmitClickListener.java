/*
 * Validates an order before submitting it. A zero quantity, or a buy quantity that is not a
 * multiple of 100, shows a toast asking for a valid amount; otherwise the price and quantity go to
 * the view's listener.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.view.DebouncedClickListener;

class OrderSubmitClickListener extends DebouncedClickListener {
    final StockTransactionView view;

    OrderSubmitClickListener(StockTransactionView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        if (this.view.count == 0) {
            Toast t = Toast.makeText(view.getContext(), "请输入委托交易数量", Toast.LENGTH_LONG);
            t.show();
        } else if (this.view.transactionType == StockTransactionView.TransactionType.BUY && this.view.count % 100 != 0) {
            Toast t = Toast.makeText(this.view.getContext(), "请输入100的整数倍", Toast.LENGTH_LONG);
            t.show();
        } else if (this.view.listener != null) {
            this.view.listener.onPriceAndCountChanged(this.view.transactionPrice, this.view.count);
        }
    }
}
