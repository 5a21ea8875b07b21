/*
 * Result callback that marks the web view activity as not loaded, whatever action code arrives.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class WebReloadListener implements ResultCallback {
	final ZdxWebViewActivity activity;

	WebReloadListener(ZdxWebViewActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(int action, Object... objects) {
		activity.setLoaded(false);
	}
}
