package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.ApplyChgPwdVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.SetPayPsw;
import com.melnetec.plugin.activity.LoadingActivity;

/**
 * 支付密码设置: asks whether a pay password is set, then offers to set one (none yet) or to reset
 * it (already set). Both go through the pay plug-in, for which the server signs the request.
 */
public class PaySettingActivity extends BaseActivity {

    LinearLayout setPwdLayout;
    LinearLayout modifyPwdLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.pay_setting_activity);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        setTitle(getString(R.string.pay_setting));
        setPwdLayout = (LinearLayout) findViewById(R.id.paysetting_lin_setpwd);
        modifyPwdLayout = (LinearLayout) findViewById(R.id.paysetting_lin_modifypwd);
    }

    @Override
    protected void initListeners() {
        setPwdLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("payment/isSetPayPwd");
        vo.type = "post";
        vo.context = this;
        vo.obj = SetPayPsw.class;
        // The loading indicator shown above stays until PaySettingQueryCallback handles the reply.
        RequestDispatcher.dispatch(vo, new PaySettingQueryCallback(this, this), getHandler());
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.paysetting_lin_setpwd:
                applyPayPassword(1);
                break;
            case R.id.paysetting_lin_modifypwd:
                applyPayPassword(2);
                break;
            default:
                break;
        }
    }

    /**
     * type 1 sets a first pay password, type 2 resets a forgotten one.
     */
    private void applyPayPassword(int type) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("payment/applyChgPwd");
        vo.type = "post";
        vo.context = this;
        vo.obj = ApplyChgPwdVo.class;
        // type goes only to the callback; the request itself is the same for setting and
        // resetting.
        RequestDispatcher.dispatch(vo, new PaySettingCallback(this, this, type), getHandler());
    }

    /**
     * Opens the same plug-in page as openForgetPayPassword, with the same data.
     */
    void openAddPayPassword(String merchantId, String sign, String userId) {
        openPayPasswordPage(merchantId, sign, userId);
    }

    void openForgetPayPassword(String merchantId, String sign, String userId) {
        openPayPasswordPage(merchantId, sign, userId);
    }

    /**
     * The plug-in's password flow checks the user's card and then takes the new pay password; it
     * serves both a first password and a forgotten one.
     */
    private void openPayPasswordPage(String merchantId, String sign, String userId) {
        Bundle data = new Bundle();
        // These key names are the ones the plug-in's LoadingActivity is given; sign is the
        // server's signature for this request.
        data.putString("key_merchant_id", merchantId);
        data.putString("key_user_id", userId);
        data.putString("sign", sign);
        Intent intent = new Intent(this, LoadingActivity.class);
        // forgetPasswd is sent for both a first password and a reset, so both run the plug-in's
        // card check and new-password flow.
        intent.putExtra("enter_from", "forgetPasswd");
        intent.putExtra("data", data);
        intent.putExtra("key_receiver", new ResultReceiver(new Handler()));
        startActivity(intent);
    }
}
