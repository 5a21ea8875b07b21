/*
 * Completes the ID card step of password reset. On success it opens ResetPasswordActivity with the
 * verify activity's mobile, from and ticket values plus the checked ID number, then finishes the
 * verify screen. Errors only hide the loading dialog after base handling.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class ResetPasswordIdCardCallback extends HttpCallback<Object> {
    final VerifyIDCardForResetPasswdActivity activity;
    /**
     * The ID number sent with the request, kept so the success path can pass it on as the idno
     * extra.
     */
    final String idNo;

    ResetPasswordIdCardCallback(VerifyIDCardForResetPasswdActivity activity, BaseActivity baseActivity, String idNo) {
        super(baseActivity);
        this.activity = activity;
        this.idNo = idNo;
    }

    @Override
    public void onSuccess(Object vo) {
        this.activity.getDialogManager().dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("mobile", this.activity.mobile);
        intent.putExtra("idno", this.idNo);
        intent.putExtra("from", this.activity.from);
        intent.putExtra("ticket", this.activity.ticket);
        intent.setClass(this.activity.getActivity(), ResetPasswordActivity.class);
        this.activity.getActivity().startActivity(intent);
        this.activity.getActivity().finish();
    }

    @Override
    public void onError(String rsp, String errMsg) {
        super.onError(rsp, errMsg);
        this.activity.getDialogManager().dismissLoading();
    }
}
