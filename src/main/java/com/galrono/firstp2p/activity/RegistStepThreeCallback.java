/*
 * Completes registration from step three. A non-null login response replaces the current session
 * with the new user, registers for push, sends the login broadcast and notifies GesturePWActivity.
 * It then opens the success screen and closes step three, while failure only dismisses loading and
 * shows the message.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.PushManager2;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.LoginVo;

class RegistStepThreeCallback
  extends HttpCallback<LoginVo>
{
  final RegistStepThreeActivity activity;
  
  RegistStepThreeCallback(RegistStepThreeActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(LoginVo registerVo)
  {
    this.activity.getDialogManager().dismissLoading();
    // A null response dismisses loading but leaves the user on step three with no message.
    if (registerVo != null)
    {
      // Replace any previous session with the newly registered user
      MobileApplication.myApplication.logout(this.activity.getActivity(), false);
      UserInfoUtil.clear();
      UserInfoUtil.getUserinfo().save(registerVo);
      this.activity.showToast("注册成功");
      // With an empty push key, registration with PushManager2 is skipped but the rest of the flow
      // still runs.
      if (!StringUtil.isEmpty(AppKeys.getBaiduPushKey())) {
        new PushManager2().register(this.activity.getActivity());
      }
      CommonUtil.isPackageInstalled(this.activity.getActivity(), "registsuccess");
      // The com.galrono.firstp2p.login broadcast is sent only after the new user info has been
      // saved.
      Intent intent = new Intent("com.galrono.firstp2p.login");
      this.activity.sendBroadcast(intent);
      CommonUtil.invokeCallBack(GesturePWActivity.class, 1, new Object[] { "" });
      // The success screen receives the same registBean that was passed from step one to step two
      // and then to step three.
      this.activity.startActivity(RegistSuccessActivity.newIntent(this.activity.getActivity(), this.activity.registBean));
      this.activity.finish();
      CommonUtil.isPackageInstalled(this.activity.getActivity(), "step3RegistrationButton");
    }
  }
  
  @Override
  public void onError(String code, String message)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.showError(message);
  }
}
