/*
 * Handles the optional dialog of UmengUpdateResponseListener: confirm starts the download with the
 * stored response and dismisses the dialog. Cancel only dismisses, leaving the activity open.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class UpdateOptionalOkListener implements DialogManager.DialogCallback {
	final UmengUpdateResponseListener owner;
	final UpdateResponse response;
	UpdateOptionalOkListener(final UmengUpdateResponseListener owner, final UpdateResponse result) { this.owner = owner; this.response = result; }
	@Override
	public void onConfirm(GeneralDialogRespBean mb) {

		UmengUpdateAgent.startDownload(owner.activity, response);
		mb.getDialog().dismiss();
	}
	@Override
	public void onCancel(GeneralDialogRespBean mb) { mb.getDialog().dismiss(); }
}
