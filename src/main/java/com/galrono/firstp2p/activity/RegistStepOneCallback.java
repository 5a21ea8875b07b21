/*
 * Handles the first registration check. Success moves on to sendVerifyCode. Failure dismisses the
 * loading dialog and then either offers a call to customer service or shows the message as an
 * inline error.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;

class RegistStepOneCallback
  extends HttpCallback<String>
{
  final RegistStepOneActivity activity;
  
  RegistStepOneCallback(RegistStepOneActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String result)
  {
    this.activity.sendVerifyCode();
  }
  
  @Override
  public void onError(String code, String message)
  {
    this.activity.getDialogManager().dismissLoading();
    // Error 41032 offers to call customer service
    if ((!StringUtil.isEmpty(code)) && (code.equals("41032")))
    {
      // The dialog title is the server message, with 联系客服 as the confirm button and 取消 as cancel;
      // ServiceDialogListener dials customer service on confirm.
      GeneralDialogBean dialogBean = new GeneralDialogBean();
      dialogBean.setStr_title("" + message);
      dialogBean.setStr_okbtn("联系客服");
      dialogBean.setStr_cancelbtn("取消");
      dialogBean.setListener(new ServiceDialogListener(this));
      this.activity.getDialogManager().showDialog(dialogBean);
      return;
    }
    // Any other code, including an empty one, falls through to showError.
    this.activity.showError(message);
  }
}
