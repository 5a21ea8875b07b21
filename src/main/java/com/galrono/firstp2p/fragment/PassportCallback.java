/*
 * Handles the passport reply for WalletFragment: it caches the returned wallet data in the user
 * info, then adds the wallet view.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.WalletVo;

class PassportCallback extends HttpCallback<WalletVo> {

    final WalletFragment fragment;

    PassportCallback(final WalletFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WalletVo obj) {
        // A null body is ignored; walletView stays null, so the next onResume sends the request
        // again.
        if (obj != null) {
            // 将passport信息缓存
            UserInfoUtil.getUserinfo().saveWalletData(obj);
            fragment.showWalletView();

        }

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors fall through to HttpCallback's default handling.
        super.onError(errorCode, errorMsg);
    }
}
