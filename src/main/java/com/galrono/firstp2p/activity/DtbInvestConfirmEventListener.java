/*
 * Result callback for the invest-confirm page: code 1 closes the activity, code 21 refreshes the
 * user's account summary, and other codes are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.UserInfoUtil;

class DtbInvestConfirmEventListener implements ResultCallback {
    final DtbInvestConfirmWebviewActivity activity;
    DtbInvestConfirmEventListener(DtbInvestConfirmWebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int code, Object... result) {
        if (code == 1) {
            activity.finish();
        } else if (code == 21) {
            UserInfoUtil.getUserinfo().refreshSummary(activity.getActivity());
        }
    }
}
