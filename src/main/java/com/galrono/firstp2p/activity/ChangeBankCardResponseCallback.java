/*
 * Handles the change card reply. On success it shows the server message or a default text, reloads
 * the account summary, sends result 1 to the authentication finish screen's callback and closes
 * this screen. On failure it only shows the server message.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ChangeBankCardVo;

/**
 * 换卡的请求返回回调
 */
class ChangeBankCardResponseCallback extends HttpCallback<ChangeBankCardVo> {

    final ChangeBankCardActivity activity;

    ChangeBankCardResponseCallback(ChangeBankCardActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChangeBankCardVo vo) {
        if (vo.isSuccess()) {
            if (StringUtil.isEmpty(vo.getMsg())) {
                activity.showToast("更换成功");
            } else {
                activity.showToast(vo.getMsg());
            }

            // 换卡成功之后需要刷新缓存的数据
            activity.loadAccountSummary();

            // Result code 1 is sent with an empty data array to whatever callback is registered
            // for the authentication finish screen.
            CommonUtil.invokeCallBack(AuthenticationFinishActivity.class, 1, new Object[0]);
            activity.finish();
        } else {
            activity.showToast(vo.getMsg());
        }
        activity.getLoadingHelper().hide();
    }

    @Override
    public void onError(String code, String desexc) {
        super.onError(code, desexc);
        activity.getLoadingHelper().hide();
    }
}
