/*
 * Handles a tap on a stock consultation row by opening the item's URL in the generic web view
 * screen, using the adapter's activity.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;

class ConsultationClickListener implements View.OnClickListener {
    final StockFragment.StockConsultationAdapter adapter;
    final StockConsultationResponse.ConsultationItem item;

    ConsultationClickListener(StockFragment.StockConsultationAdapter adapter, StockConsultationResponse.ConsultationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The title is the fixed string "详情". The trailing false is passed straight through to
        // WebViewActivity.createIntent.
        adapter.getActivity().startActivity(WebViewActivity.createIntent(adapter.getActivity(), item.mUrl, "详情",false));
    }
}
