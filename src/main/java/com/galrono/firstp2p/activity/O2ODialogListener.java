/*
 * Maps dialog actions to tab selection in WebViewO2OAct: action 1 selects tab 1, action 2 selects
 * tab 2, and -1 or any other value does nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ActionHandler;

class O2ODialogListener
    implements ActionHandler {

    final WebViewO2OAct activity;

    O2ODialogListener(WebViewO2OAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAction(int action, Object params[]) {
        if (action != -1)
            if (action == 1)
                activity.selectTab(1, false);
            else
            if (action == 2)
                activity.selectTab(2, false);
        // The action is reported as handled in every case, including -1 and unknown values.
        return true;
    }
}
