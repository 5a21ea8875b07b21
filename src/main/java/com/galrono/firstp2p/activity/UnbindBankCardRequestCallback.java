/*
 * Handles the bank card unbind response. On success it shows a toast with the server message or a
 * fixed fallback text, reloads the account summary, sends event 1 to AuthenticationFinishActivity
 * and closes the unlock screen. A response that is not a success only shows its message.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ChangeBankCardVo;

class UnbindBankCardRequestCallback extends HttpCallback<ChangeBankCardVo> {
    final UnlockBankCardActivity activity;

    UnbindBankCardRequestCallback(UnlockBankCardActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChangeBankCardVo vo) {
        this.activity.getDialogManager().dismissLoading();
        if (vo.isSuccess()) {
            // An empty server message falls back to the fixed success text.
            if (StringUtil.isEmpty(vo.getMsg())) {
                this.activity.showIconToast(R.drawable.toastsucess, "解绑成功");
            } else {
                this.activity.showIconToast(R.drawable.toastsucess, vo.getMsg());
            }
            this.activity.loadAccountSummary();
            // Type 1 is the code that AuthenticationFinishListener answers by finishing its
            // activity.
            CommonUtil.invokeCallBack(AuthenticationFinishActivity.class, 1, new Object[0]);
            this.activity.finish();
            // The return keeps a success from also showing the message below.
            return;
        }
        this.activity.showMessage(vo.getMsg());
    }

    @Override
    public void onError(String rsp, String errMsg) {
        super.onError(rsp, errMsg);
        this.activity.getDialogManager().dismissLoading();
    }
}
