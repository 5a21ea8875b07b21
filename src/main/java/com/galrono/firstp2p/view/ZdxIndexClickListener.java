package com.galrono.firstp2p.view;

import android.view.View;

/**
 * DebouncedClickListener subclass whose onSafeClick has the view's presenter call
 * openZdxWebView().
 */
class ZdxIndexClickListener extends DebouncedClickListener {
	final ZdxIndexViewImpl impl;

	ZdxIndexClickListener(ZdxIndexViewImpl view) {
		this.impl = view;
	}

	public void onSafeClick(View v) {
		impl.presenter.openZdxWebView();
	}
}
