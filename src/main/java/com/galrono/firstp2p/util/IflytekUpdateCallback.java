/*
 * Forwards each c_2 callback into IflytekUpdateStrategy.onUpdateResult, together with the
 * showNoUpdateFound flag fixed when startUpdate built this callback.
 */
package com.galrono.firstp2p.util;

import com.iflytek.autoupdate.c_2;
import com.iflytek.autoupdate.d_2;

class IflytekUpdateCallback implements c_2 {
	final IflytekUpdateStrategy owner;
	final boolean showNoUpdateFound;
	IflytekUpdateCallback(final IflytekUpdateStrategy owner,
			final boolean showNoUpdateFound) {
		this.owner = owner;
		this.showNoUpdateFound = showNoUpdateFound;
	}

	@Override
	public void a(int result, d_2 info) {
		owner.onUpdateResult(result, info, showNoUpdateFound);
	}
}
