/*
 * Opens the third-party web page of one insurance row in WebViewThirdPartiesActivity, passing the
 * row's address and a fixed title as extras.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.WebViewThirdPartiesActivity;

class InsuranceThirdPartyClickListener implements View.OnClickListener {
    final InsuranceFragment.InsuranceAdapter adapter;
    final int position;

    InsuranceThirdPartyClickListener(InsuranceFragment.InsuranceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getContext(), WebViewThirdPartiesActivity.class);
        // The position is fixed when the listener is made, so it must still index the adapter's
        // current items when the tap happens.
        intent.putExtra("url", adapter.items.get(position).getUrl_address());
        // The same constant title is sent for every row.
        intent.putExtra("title", "我的保险");
        adapter.fragment.getContext().startActivity(intent);
    }
}
