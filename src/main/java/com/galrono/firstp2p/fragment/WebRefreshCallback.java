/*
 * Reloads LendMoneyFragment's web view when its title refresh button fires, after showing
 * progress. The reload is skipped while fragment.session.isWithinOneSecond() returns true.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class WebRefreshCallback implements ResultCallback {

    final LendMoneyFragment fragment;

    WebRefreshCallback(final LendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, final Object... proxy) {
        if (!fragment.session.isWithinOneSecond()) {
            // 重新加载网页
            fragment.getProgressHelper().show();
            fragment.webView.reload();
        }
    }
}
