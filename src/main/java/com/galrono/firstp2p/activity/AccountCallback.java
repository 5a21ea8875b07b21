package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

/**
 * Stores fresh account data and refreshes the balance.
 */
class AccountCallback
  extends HttpCallback<AccountVo>
{
  final RechargeActivity activity;
  
  AccountCallback(RechargeActivity paramRechargeActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramRechargeActivity;
  }
  
  @Override
  public void onSuccess(AccountVo paramAccountVo)
  {
    if (paramAccountVo != null)
    {
      // Nothing is saved or refreshed on a null body.
      UserInfoUtil.getUserinfo().save(paramAccountVo, true);
      this.activity.refreshBalanceText();
    }
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    super.onError(paramString1, paramString2);
  }
}
