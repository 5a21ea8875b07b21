/*
 * Handles the transfer request for DtbTransWebviewActivity. Success dismisses the loading dialog
 * and opens the transfer success screen that DtbShareMapper builds from the response. An error
 * dismisses the dialog after the base handling.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DtbShareMapper;
import com.galrono.firstp2p.vo.DtbTransVo;

class DtbTransCallback extends HttpCallback<DtbTransVo> {
    final DtbTransWebviewActivity activity;
    DtbTransCallback(DtbTransWebviewActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(DtbTransVo data) {
        activity.getLoadingDialog().dismiss();
        Intent intent = DtbTransSuccessActivity.createIntent(activity.getActivity(),
                DtbShareMapper.buildTransSuccess(data));
        activity.startActivity(intent);
    }
    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
    }
}
