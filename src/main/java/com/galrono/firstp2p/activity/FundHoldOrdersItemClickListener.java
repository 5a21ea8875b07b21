/*
 * Debounced click for one order row that passes the order at its stored position to the activity's
 * onOrderClick. The index is fixed when the listener is built, but the orders list is read at
 * click time.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundHoldOrdersItemClickListener extends DebouncedClickListener {
    private final FundHoldOrdersBaseActivity.OrderSectionAdapter adapter;
    private final int position;

    FundHoldOrdersItemClickListener(FundHoldOrdersBaseActivity.OrderSectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View view) {
        adapter.activity.onOrderClick(adapter.activity.orders.get(position));
    }
}
