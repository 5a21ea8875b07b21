/*
 * Click listener bound to one product row. It starts the detail web page screen for that item,
 * using the adapter's activity both to build the intent and to start it.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.DtbInvestDetailWebviewActivity;
import com.galrono.firstp2p.vo.DtbItemVo;

/**
 * Opens the detail page of the row's product.
 */
class DtbDetailClickListener implements View.OnClickListener {
    final DtbInvestAdapter adapter;
    final DtbItemVo item;

    DtbDetailClickListener(DtbInvestAdapter adapter, DtbItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(DtbInvestDetailWebviewActivity.createIntent(adapter.activity, item));
    }
}
