/*
 * Dialog callback that, on confirm, detaches the Umeng download listener and finishes the activity
 * held by the owning UmengUpdateResponseListener; cancel does nothing.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.umeng.update.UmengUpdateAgent;

class ExitOnUpdateListener implements DialogManager.DialogCallback {
	final UmengUpdateResponseListener owner;
	ExitOnUpdateListener(final UmengUpdateResponseListener owner) { this.owner = owner; }
	@Override
	public void onConfirm(GeneralDialogRespBean mb) {

		UmengUpdateAgent.setDownloadListener(null);
		owner.activity.finish();
	}
	@Override
	public void onCancel(GeneralDialogRespBean mb) { /* deliberately empty */ }
}
