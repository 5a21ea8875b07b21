/*
 * Click handler for the general dialog's OK button. It holds the request and response beans and
 * forwards each click to the bean's DialogCallback.onConfirm, doing nothing when no listener is
 * set.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;

/**
	 * 确定按钮的点击事件
	 */
	class OkClickListener implements
			View.OnClickListener {
		final DialogManager owner;
	    final  GeneralDialogBean bean;
		final GeneralDialogRespBean respBean;
		OkClickListener(DialogManager dialogManager,GeneralDialogBean bean2,
				GeneralDialogRespBean respBean2) {
			this.owner=dialogManager;
			this.bean=bean2;
			this.respBean=respBean2;
		}
		@Override
		public void onClick(View v) {
			if (bean.getListener()!=null) {
				bean.getListener().onConfirm(respBean);
			}
		}
	}
