/*
 * Maps dialog actions to tabs of WebViewRedGiftActivity in crossed order: action 1 switches to tab
 * 2, action 2 to tab 1, and others do nothing; the action always counts as handled.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ActionHandler;

class RedGiftDialogListener
    implements ActionHandler {

    final WebViewRedGiftActivity activity;

    RedGiftDialogListener(WebViewRedGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAction(int action, Object params[]) {
        if (action != -1)
            if (action == 1)
                activity.switchTab(2);
            else
            if (action == 2)
                activity.switchTab(1);
        return true;
    }
}
