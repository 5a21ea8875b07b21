/*
 * Runs an update check through the b_2 agent and turns its answer into an update dialog.
 * startUpdate saves the activity, obtains the agent and registers an IflytekUpdateCallback that
 * calls onUpdateResult. A NoNeed answer goes to checkChannelUpdate, which may rewrite the info
 * from the channel config and re-enter onUpdateResult. A Recommend answer is parsed and posted to
 * UpdateMessageHandler. The dialog's UpdateConfirmCallback later reads activity, updateAgent and
 * updateListener from this object.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.autoupdate.a_2;
import com.iflytek.autoupdate.b_2;
import com.iflytek.autoupdate.d_2;
import com.iflytek.autoupdate.e_2;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.ChannelUpdateBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;

public class IflytekUpdateStrategy implements UpdateStrategy {
	BaseActivity activity;
	b_2 updateAgent;
	a_2 updateListener = new IflytekUpdateListenerAdapter(this);
	private DialogManager dialog;
	/**
	 * Set from the parsed update text, but isMandatory overrides it with true whenever SiteConfig
	 * reports a required update.
	 */
	private boolean mandatory = false;
	/**
	 * A no-argument Handler binds to the constructing thread's looper, so the dialog is shown on
	 * the thread that built this strategy.
	 */
	private Handler handler  = new UpdateMessageHandler(this);;
	
	@Override
	public void checkUpdate(BaseActivity activity) {
		this.startUpdate(activity, false);
	}

	@Override
	public void forceCheckUpdate(BaseActivity activity) {
		this.startUpdate(activity, true);
	}
	
	/**
	 * Each call replaces activity, dialog and agent, so a later confirm acts on the activity of
	 * the most recent check.
	 */
	public void startUpdate(BaseActivity activity, boolean showNoUpdateFound) {
		this.activity = activity;
		this.dialog = new DialogManager(activity);
		this.updateAgent = b_2.a(activity);
		updateAgent.a(true);
		updateAgent.a("update_wifi", "false");
		updateAgent.a("update_style", "notification");
		updateAgent.a(activity, new IflytekUpdateCallback(this,
				showNoUpdateFound));
	}

	final void onUpdateResult(int result, d_2 info,
			boolean showNoUpdateFound) {
		// Any result other than 0, or a null info, is ignored; only the NoNeed and Recommend
		// states are acted on.
		if (result == 0 && info != null) {
			if (info.a() == e_2.NoNeed) {
				checkChannelUpdate(result, info, showNoUpdateFound);
			} else if (info.a() == e_2.Recommend) {
				String content = info.e();
				String desc = "";
				if (content != null && content.length() > 0) {
					// Example: 'required###Bug fixes' sets mandatory and shows 'Bug fixes'. '
					// optional ' has no ###, so after trimming it clears mandatory and leaves desc
					// empty. Null or empty text leaves the flag as it was.
					String[] s = content.split("###");
					if (s != null && s.length > 0) {
						if ("required".equals(s[0].trim())) {
							this.setMandatory(true);
						} else {
							this.setMandatory(false);
						}
					}
					if (s != null && s.length > 1) {
						desc = s[1];
					}
				}
				ResultCallback resultCallback = new UpdateConfirmCallback(this, info);
				if (this.isMandatory()) {
					Message msg = handler.obtainMessage();
					msg.obj = resultCallback;
					Bundle b = new Bundle();
					b.putBoolean("is_mandatory", true);
					b.putString("app_version", info.d());
					b.putString("app_new_features", desc);
					msg.setData(b);
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage();
					msg.obj = resultCallback;
					Bundle b = new Bundle();
					b.putBoolean("is_mandatory", false);
					b.putString("app_version", info.d());
					b.putString("app_new_features", desc);
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}
		}
	}
	
	private void checkChannelUpdate(int result, d_2 info,
			boolean showNoUpdateFound){
		ChannelUpdateBean channel =   SiteConfig.getChannelUpdateInfo();
		if(channel==null){
			if (showNoUpdateFound) {
				activity.showToast("当前已经是最新版本");
			}
		}else{
			String channelId = CommonUtil.getChannel();
			int curVersion = CommonUtil.getVersionCode((Context) activity);
			if(channel.getWhite().contains(channelId)){
				if (showNoUpdateFound) {
					activity.showToast("当前已经是最新版本");
				}
			}else{
				int channelVersion = CommonUtil.parseCleanInt(channel.getVersioncode());
				// Example: installed 120, channel 125 → info becomes Recommend and the recursive
				// call takes the Recommend branch, so it recurses once at most. Equal or lower
				// codes show nothing, not even the toast.
				if(curVersion < channelVersion){
					info.a(e_2.Recommend);
					info.b(channel.getDownloadurl());
					info.f(channel.getFilemd5());
					info.d(channel.getUpdatemessage());
					info.c(channel.getVersion());
					info.e(channel.getVersioncode());
					info.a(channel.getVersion()+"版本更新");
					onUpdateResult(result,info,showNoUpdateFound);
				}
			}
		}
	}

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
