/*
 * On confirm, this retry callback runs UmengUpdateStrategy.checkUpdate again on the same activity,
 * which registers a fresh response listener. Cancel does nothing.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;

class RetryUpdateListener implements DialogManager.DialogCallback {
	final UmengUpdateResponseListener owner;
	RetryUpdateListener(final UmengUpdateResponseListener owner) { this.owner = owner; }
	@Override
	public void onConfirm(GeneralDialogRespBean mb) {
		owner.owner.checkUpdate(owner.activity);
	}

	@Override
	public void onCancel(GeneralDialogRespBean mb) { /* deliberately empty */ }
}
