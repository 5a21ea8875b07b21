/*
 * Configures the Umeng update agent and starts a check. Both entry points apply the same settings
 * and differ only in which listener gets the result: the response listener or the manual one.
 * Those listeners read and write the mandatory flag through setMandatory and isMandatory.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

public class UmengUpdateStrategy implements UpdateStrategy {
	private boolean mandatory = false;

	@Override
	public void checkUpdate(BaseActivity activity) {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		// 不显示提醒弹窗--
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 用于手动更新函数--
		UmengUpdateAgent.setUpdateListener(new UmengUpdateResponseListener(this, activity));
		UmengUpdateAgent.update(activity);
	}

	@Override
	public void forceCheckUpdate(BaseActivity activity) {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		// 不显示提醒弹窗--
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 用于手动更新函数--
		UmengUpdateAgent.setUpdateListener(new UmengManualUpdateListener(this, activity));
		UmengUpdateAgent.update(activity);
	}
	
	/**
	 * This returns true whenever SiteConfig reports a required update, even right after
	 * setMandatory(false).
	 */
	public boolean isMandatory() {

		// 安全设置:如果服务器返回信息声明安装包需要强制更新，则无法取消强制更新
		if (SiteConfig.isUpdateRequired()) {
			this.mandatory = true;
		}
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
}
