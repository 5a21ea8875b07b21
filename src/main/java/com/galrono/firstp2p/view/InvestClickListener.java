/*
 * Forwards a click on this control to the holder's lin_parent view, so it runs whatever click
 * handling lin_parent has.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class InvestClickListener implements View.OnClickListener {
	final SxyView.SxyAdapter adapter;
	final SxyView.SxyAdapter.SxyHolder holder;

	InvestClickListener(SxyView.SxyAdapter adapter, SxyView.SxyAdapter.SxyHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		this.holder.lin_parent.performClick();
	}
}
