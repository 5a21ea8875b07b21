/*
 * Decides which pay-password row to show. A success value of "00" shows the modify layout; any
 * other value shows the set layout. The loading view is hidden on both the success and the error
 * path.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.SetPayPsw;

class PaySettingQueryCallback extends HttpCallback<SetPayPsw> {

    final PaySettingActivity activity;

    PaySettingQueryCallback(PaySettingActivity activity, BaseActivity baseActivity){
        super(baseActivity);
        this.activity = activity;
    }
    @Override
	public void onSuccess(SetPayPsw data) {

        if(data!=null){
            // toString() is called on getSuccess(), so that value must not be null.
            if("00".equals(data.getSuccess().toString())){
                activity.setPwdLayout.setVisibility(View.GONE);
                activity.modifyPwdLayout.setVisibility(View.VISIBLE);
            }else{
                activity.setPwdLayout.setVisibility(View.VISIBLE);
                activity.modifyPwdLayout.setVisibility(View.GONE);
            }
        }
        activity.getLoadingView().hide();
	}

    @Override
    public void onError(String code, String msg) {
        activity.getLoadingView().hide();
        // On error, the set layout is shown, exactly as for a non-"00" answer.
        activity.setPwdLayout.setVisibility(View.VISIBLE);
        activity.modifyPwdLayout.setVisibility(View.GONE);
    }
}
