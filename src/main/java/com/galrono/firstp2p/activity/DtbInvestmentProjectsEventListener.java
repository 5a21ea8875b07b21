/*
 * Result callback for DtbInvestmentProjectsActivity that reloads through onRefresh only for code
 * 26 and ignores all other codes and data.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class DtbInvestmentProjectsEventListener implements ResultCallback {
    final DtbInvestmentProjectsActivity activity;
    DtbInvestmentProjectsEventListener(DtbInvestmentProjectsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int code, Object... result) {
        if (code == 26) {
            activity.onRefresh();
        }
    }
}
