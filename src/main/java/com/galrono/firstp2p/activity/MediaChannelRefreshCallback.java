/*
 * On any result, reloads the media channel page whose number is currently in the activity's page
 * field; the result code and arguments are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class MediaChannelRefreshCallback implements ResultCallback {
	final MediaChannelActivity activity;

	@Override
	public void onResult(int resultCode, Object args[]) {
		activity.loadPage(activity.page);
	}

	MediaChannelRefreshCallback(MediaChannelActivity activity) {
		this.activity = activity;
	}
}
