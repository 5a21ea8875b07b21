/*
 * Opens the phone dialer prefilled with one broker number, using an ACTION_DIAL intent, which
 * shows the number without placing the call.
 */
package com.galrono.firstp2p.stock.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class PhoneDialClickListener extends DebouncedClickListener {
    final StockMultiplyBrokerAdapter outer;
    final String phone;

    PhoneDialClickListener(StockMultiplyBrokerAdapter outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    public void onSafeClick(View v) {
        // phone is the first '|'-separated part of the item's mTel, picked in getView.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        outer.getActivity().startActivity(intent);
    }
}
