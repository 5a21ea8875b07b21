/*
 * Handles the invest-confirm request for DtbInvestConfirmWebviewActivity. On success it hides the
 * loading dialog and opens the success screen that DtbShareMapper builds from the response.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DtbShareMapper;
import com.galrono.firstp2p.vo.DtbInvestVo;

class DtbInvestConfirmCallback extends HttpCallback<DtbInvestVo> {
    final DtbInvestConfirmWebviewActivity activity;
    DtbInvestConfirmCallback(DtbInvestConfirmWebviewActivity activity,
            BaseActivity context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(DtbInvestVo data) {
        activity.getLoadingDialog().dismiss();
        Intent intent = DtbInvestSuccessActivity.createIntent(activity.getActivity(),
                DtbShareMapper.buildInvestSuccess(data));
        activity.startActivity(intent);
    }
    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
        // A failure replaces orderId with a freshly generated unique token, so the next submission
        // carries a new one.
        activity.orderId = CommonUtil.generateUniqueToken();
    }
}
