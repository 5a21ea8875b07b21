/*
 * Handles the bonus/passport reply. On a non-null WalletVo it stores the wallet data on the user
 * info first, then requests the red dot with params built from that stored data, so the two calls
 * must stay in this order. Errors go to HttpCallback's default handling.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.WalletVo;

final class WalletPassportCallback extends HttpCallback<WalletVo> {
    final BaseActivity activity;
    final View view;

    WalletPassportCallback(BaseActivity context, BaseActivity activity, View view) {

        super(context);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(WalletVo vo) {

        if (vo != null) {
            UserInfoUtil.getUserinfo().saveWalletData(vo);
            WalletRedDotUtil.showRedDotWithBundle(activity, WalletRedDotUtil.buildWalletParams(), view);
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
