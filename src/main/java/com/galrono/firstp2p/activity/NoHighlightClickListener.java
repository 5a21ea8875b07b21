/*
 * Clickable text span that, when tapped, sets the TextView's highlight color to transparent and
 * then asks the activity to show its unbind dialog.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.stock.util.StockClickableSpan;

class NoHighlightClickListener extends StockClickableSpan {
	final AuthenticationFinishActivity activity;

	NoHighlightClickListener(AuthenticationFinishActivity _activity) {
		activity = _activity;
	}

	/**
	 * The clicked widget must be a TextView, or the cast fails.
	 */
	@Override
	public void onClick(View widget) {
		// 防止点击时产生背景色
		((TextView) widget).setHighlightColor(activity.getResources()
				.getColor(android.R.color.transparent));
		activity.showUnbindDialog();
	}
}
