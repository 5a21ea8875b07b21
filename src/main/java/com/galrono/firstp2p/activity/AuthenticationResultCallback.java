/*
 * Handles the server's reply to an identity check started from AuthenticationActivity. A "00"
 * result marks the cached user as verified, stores the submitted name and ID number, opens
 * AuthenSuccessActivity and closes the form, while a "01" result only shows the server message.
 * The progress dialog is dismissed on both the success and error paths.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AuthInfoVo;

class AuthenticationResultCallback extends HttpCallback<AuthInfoVo> {

	final AuthenticationActivity activity;

	@Override
	public void onSuccess(AuthInfoVo data) {
		if (data != null) {
			if ("00".equals(data.getSuccess())) {
				CommonUtil.trackEvent(activity.getActivity(),
						"idverifysuccess");
				// All three setters change the shared user info before reSave is called once for
				// the lot.
				UserInfoUtil.getUserinfo().setIdcard_passed(1);
				UserInfoUtil.getUserinfo().setTruename(activity.name);
				UserInfoUtil.getUserinfo().setIdno(activity.idNo);
                                UserInfoUtil.reSave();
				Intent intent = new Intent(activity.getContext(),
                        AuthenSuccessActivity.class);
                intent.putExtra("mStrMarks", activity.appMark);
                
                activity.startActivity(intent);
				// The message is shown after the next screen is started; finish then removes this
				// form so Back does not return to it.
				activity.showMessage(data.getMsg());
				activity.finish();
			} else if ("01".equals(data.getSuccess())) {
				activity.showMessage(data.getMsg());
			}
		}
        // Also reached for null data and for codes other than "00" and "01", which show no
        // message.
        activity.getProgressDialog().dismiss();
	}

	@Override
	public void onError(String code, String msg) {
        activity.getProgressDialog().dismiss();
		activity.showMessage(msg);
	}

	AuthenticationResultCallback(AuthenticationActivity activity,
			BaseActivity baseactivity) {
		super(baseactivity);
		this.activity = activity;
	}
}
