/*
 * Handles the response that opens a pay-password screen. Type 1 calls openAddPayPassword and type
 * 2 calls openForgetPayPassword, each with the merchant id, sign and user id from the response.
 * setInSdk(false) is applied before either call, and a null body does nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ApplyChgPwdVo;

class PaySettingCallback extends HttpCallback<ApplyChgPwdVo> {

    final PaySettingActivity activity;
    final int type;
    PaySettingCallback(PaySettingActivity activity, BaseActivity baseActivity, int type){
        super(baseActivity);
        this.activity = activity;
        this.type = type;
    }
    @Override
	public void onSuccess(ApplyChgPwdVo data) {

        if(data!=null){
        	MobileApplication.myApplication.setInSdk(false);
            if(this.type == 1){
                activity.openAddPayPassword(data.getMerchantId(),data.getSign(),data.getUserId());
            }else if(this.type == 2){
                activity.openForgetPayPassword(data.getMerchantId(),data.getSign(), data.getUserId());
            }
        }
	}
}
