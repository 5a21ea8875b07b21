/*
 * Confirm handler for the mandatory dialog of UmengUpdateResponseListener: it clears the download
 * listener, starts the download with the stored response and finishes the activity. Cancel does
 * nothing.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class UpdateDownloadOkListener implements DialogManager.DialogCallback {
	final UmengUpdateResponseListener owner;
	final UpdateResponse response;
	UpdateDownloadOkListener(final UmengUpdateResponseListener owner, final UpdateResponse result) { this.owner = owner; this.response = result; }
	@Override
	public void onConfirm(GeneralDialogRespBean mb) {

		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.startDownload(owner.activity, response);
		owner.activity.finish();
	}
	@Override
	public void onCancel(GeneralDialogRespBean mb) { /* deliberately empty */ }
}
