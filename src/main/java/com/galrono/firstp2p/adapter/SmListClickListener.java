/*
 * Opens FundSMListActivity when the contract-fund entry row on the fund index list is tapped;
 * FundIndexAdapter attaches a new instance on every bind of that row.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.FundSMListActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class SmListClickListener extends DebouncedClickListener {
    final FundIndexAdapter adapter;

    SmListClickListener(FundIndexAdapter fundIndexAdapter) {
        this.adapter = fundIndexAdapter;
    }

    @Override
	public void onSafeClick(View v) {
        adapter.getActivity().startActivity(new Intent(adapter.getActivity(), FundSMListActivity.class));
    }
}
