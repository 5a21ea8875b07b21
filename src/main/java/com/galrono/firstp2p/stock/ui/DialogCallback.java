/*
 * Confirming only dismisses the dialog carried in the response bean, while cancelling does nothing
 * at all.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class DialogCallback implements DialogManager.DialogCallback {
	final StockThreePartiesDepositoryActivity activity;

	DialogCallback(StockThreePartiesDepositoryActivity activity) {
		this.activity = activity;
	}

	public void onConfirm(GeneralDialogRespBean resp) {
		resp.getDialog().dismiss();
	}

	public void onCancel(GeneralDialogRespBean resp) {
	}
}
