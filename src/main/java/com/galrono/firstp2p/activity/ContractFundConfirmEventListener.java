/*
 * Answers any result event, whatever its code or arguments, by having
 * WebViewContractFundConfirmActivity reload its fund status.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class ContractFundConfirmEventListener
    implements ResultCallback {

    final WebViewContractFundConfirmActivity host;

    ContractFundConfirmEventListener(WebViewContractFundConfirmActivity listener) {
        host = listener;
    }

    @Override
    public void onResult(int resultCode, Object args[]) {
        host.refreshFundStatus();
    }
}
