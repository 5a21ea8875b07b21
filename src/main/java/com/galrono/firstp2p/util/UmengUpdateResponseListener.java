/*
 * Handles the Umeng result of a check started by UmengUpdateStrategy.checkUpdate. Status 0 parses
 * the update log, stores the required flag in the config preferences and shows a mandatory or
 * optional dialog, while status 1 resets that flag to optional. Statuses 3 and 4 read the stored
 * flag back into the strategy, and only when it is mandatory do they show a retry dialog or a
 * close-the-app dialog. This listener never shows a toast.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateResponseListener implements UmengUpdateListener {
	final UmengUpdateStrategy owner;
	final BaseActivity activity;
	UmengUpdateResponseListener(final UmengUpdateStrategy owner, final BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse result) {
		switch (updateStatus) {
		case 0:
			CommonUtil.putString2(activity, "config", "isRequiredUpdate",
					"optional");
			String content = null;
			if (result != null) {
			content = result.updateLog;
			}
			String desc = "";
			if (content != null && content.length() > 0) {
				String[] s = content.split("###");
				// Example: the log 'required###Bug fixes' makes the update mandatory with desc
				// 'Bug fixes', and 'x' makes it optional with an empty desc. A null result or an
				// empty log leaves the strategy's flag unchanged.
				if (s != null && s.length > 0) {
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
				CommonUtil.putString2(activity, "config",
						"isRequiredUpdate", "required");

				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("发现新版本" + result.version);
				dialog.setStr_message(desc);
				dialog.setStr_okbtn("更新");
				dialog.setListener(new UpdateDownloadOkListener(this, result));
				activity.getDialogHelper()
						.showGeneralDialog(dialog);
			} else {
				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("发现新版本" + result.version);
				dialog.setStr_message(desc);
				dialog.setStr_okbtn("确认");
				dialog.setStr_cancelbtn("取消");
				dialog.setListener(new UpdateOptionalOkListener(this, result));
				activity.getDialogHelper()
						.showGeneralDialog(dialog);
			}
			break;
		case 1:
			CommonUtil.putString2(activity, "config", "isRequiredUpdate",
					"optional");
			break;
		case 3:
			// The flag comes from the preference written by an earlier status-0 result, so a
			// required update still blocks on later download outcomes; isMandatory can also force
			// it to true.
			owner.setMandatory("required"
					.equals(CommonUtil.getString2(activity,
							"config", "isRequiredUpdate")));
			if (owner.isMandatory()) {

				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("提示");
				dialog.setStr_message("下载更新包失败，请重试");
				dialog.setStr_okbtn("确定");
				dialog.setListener(new RetryUpdateListener(this));
				activity.getDialogHelper()
						.showGeneralDialog(dialog);
			}
			break;
		case 4:
			owner.setMandatory("required"
					.equals(CommonUtil.getString2(activity,
							"config", "isRequiredUpdate")));
			if (owner.isMandatory()) {
				GeneralDialogBean dialog = new GeneralDialogBean();
				dialog.setStr_title("提示");
				dialog.setStr_message("请更新版本后使用");
				dialog.setStr_okbtn("关闭程序");
				dialog.setListener(new ExitOnUpdateListener(this));
				activity.getDialogHelper()
						.showGeneralDialog(dialog);
			}
			break;
		default:
			break;
		}
	}
}
