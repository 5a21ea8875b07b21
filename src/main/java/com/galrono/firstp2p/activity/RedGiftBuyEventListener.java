/*
 * Reacts to the payment result event, code 1001, for WebViewRedGiftBuyActivity by reading a status
 * integer from the first argument: 0 reloads the buy page, -1 and -2 show a message, and other
 * values are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class RedGiftBuyEventListener
    implements ResultCallback {

    final WebViewRedGiftBuyActivity activity;

    RedGiftBuyEventListener(WebViewRedGiftBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * For code 1001, args[0] must be a non-null Integer; otherwise the cast or unboxing throws.
     */
    @Override
    public void onResult(int resultCode, Object args[]) {
        // Payment result
        if (1001 == resultCode)
            switch ((Integer)args[0]) {
            default:
                break;

            case -2: 
                activity.showMessage("\u7528\u6237\u53D6\u6D88");
                break;

            case -1: 
                activity.showMessage("\u652F\u4ED8\u5931\u8D25");
                break;

            case 0:
                activity.loadBuyPage();
                break;
            }
    }
}
