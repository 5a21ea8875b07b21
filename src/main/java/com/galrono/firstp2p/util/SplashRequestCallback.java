/*
 * Forwards a successful splash response from SplashLoader to its SplashCallback; on error nothing
 * is forwarded, so the caller receives no call at all.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.SplashVo;

class SplashRequestCallback extends HttpCallback<SplashVo> {

    final SplashLoader loader;
    final SplashLoader.SplashCallback callback;

    SplashRequestCallback(SplashLoader loader, BaseActivity activity, SplashLoader.SplashCallback callback) {
        super(activity);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SplashVo rs) {
        // Hands the parsed SplashVo over unchanged.
        callback.onSplashLoaded(rs);
    }

    @Override
    public void onError(String rd, String msg) {
    }
}
