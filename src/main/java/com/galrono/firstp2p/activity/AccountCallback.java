/*
 * Receives the account response for the recharge screen. A non-null account is saved into the
 * shared user info and the activity's balance text is then refreshed, while errors go only to the
 * base class handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class AccountCallback
  extends HttpCallback<AccountVo>
{
  final RechargeActivity activity;
  
  AccountCallback(RechargeActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(AccountVo accountVo)
  {
    // A null body skips both the save and the refresh, so the displayed balance stays as it was.
    if (accountVo != null)
    {
      UserInfoUtil.getUserinfo().save(accountVo, true);
      this.activity.refreshBalanceText();
    }
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
  }
}
