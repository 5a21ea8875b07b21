/*
 * Confirm handler for the mandatory dialog of UmengManualUpdateListener: it starts the download
 * with the stored response, returns RESULT_OK with ischeckupdate set to true and finishes the
 * activity. Cancel does nothing.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class ManualUpdateOkListener implements DialogManager.DialogCallback {
	final UmengManualUpdateListener owner;
	final UpdateResponse response;
	ManualUpdateOkListener(final UmengManualUpdateListener owner, final UpdateResponse result) { this.owner = owner; this.response = result; }
	@Override
	public void onConfirm(GeneralDialogRespBean mb) {

		UmengUpdateAgent.startDownload(owner.activity, response);
		// The activity's own intent is reused as the result data, so its existing extras go back
		// with the flag.
		Intent i = owner.activity.getIntent();
		i.putExtra("ischeckupdate", true);
		owner.activity.setResult(android.app.Activity.RESULT_OK, i);
		owner.activity.finish();
	}
	@Override
	public void onCancel(GeneralDialogRespBean mb) { /* deliberately empty */ }
}
