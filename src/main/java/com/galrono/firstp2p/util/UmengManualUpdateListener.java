/*
 * Handles the Umeng result of a check started by UmengUpdateStrategy.forceCheckUpdate. For status
 * 0 it parses the update log, records in the config preferences whether the update is required,
 * and shows a one-button mandatory dialog or a confirm/cancel dialog. Statuses 1, 3 and 4 only
 * show a toast, and any other status is ignored.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengManualUpdateListener implements UmengUpdateListener {
	final UmengUpdateStrategy owner;
	final BaseActivity activity;
	UmengManualUpdateListener(final UmengUpdateStrategy owner, final BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse result) {
		switch (updateStatus) {
		case 0:
			// It is written as optional first and overwritten with required only on the mandatory
			// branch, so the preference matches this latest result.
			CommonUtil.putString2(activity, "config", "isRequiredUpdate",
					"optional");
			String content = result.updateLog;
			String desc = "";
			if (content != null && content.length() > 0) {
				String[] s = content.split("###");
				if (s != null && s.length > 0) {
					// Unlike the Iflytek path, s[0] is not trimmed, so 'required ###notes' counts
					// as optional unless SiteConfig forces it.
					if ("required".equals(s[0])) {
						owner.setMandatory(true);
					} else {
						owner.setMandatory(false);
					}
				}
				if (s != null && s.length > 1) {
					desc = s[1];
				}
			}
			if (owner.isMandatory()) {
				CommonUtil.putString2(activity, "config", "isRequiredUpdate", "required");

				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("发现新版本" + result.version);
				dialog.setStr_message(desc);
				dialog.setStr_okbtn("更新");
				dialog.setListener(new ManualUpdateOkListener(this, result));
				activity.getDialogHelper().showGeneralDialog(dialog);
			} else {
				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("发现新版本" + result.version);
				dialog.setStr_message(desc);
				dialog.setStr_okbtn("确认");
				dialog.setStr_cancelbtn("取消");
				dialog.setListener(new ManualUpdateOptionalListener(this, result));
				activity.getDialogHelper()
						.showGeneralDialog(dialog);
			}
			break;
		case 1:
			activity.showToast("当前已经是最新版本");
			break;
		case 3:
			activity.showToast("网络连接超时");
			break;
		case 4:
			activity.showToast("更新包正在下载");
			break;
		}
	}
}
