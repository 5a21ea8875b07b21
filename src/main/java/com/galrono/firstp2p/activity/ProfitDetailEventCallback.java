/*
 * Reacts to events sent to the profit-detail screen: code 1 closes it, and code 22 reloads its
 * income-detail web page.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.Constant;

class ProfitDetailEventCallback implements ResultCallback {
    final FundProfitDetailActivity activity;

    ProfitDetailEventCallback(FundProfitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requesecode, Object... data) {
        if (requesecode == 1) {
            activity.finish();
        }
        // The two checks are independent ifs, not else-if. For example, fund code 000001 loads the
        // fund server URL followed by user/income-detail?fundCode=000001&version=1&toRecord=0.
        if (requesecode == 22) {
            // 重新加载收益明细页面
            String url = Constant.getFundServerUrl().concat("user/income-detail")
                    + "?fundCode=" + activity.fundDetail.getFundCode() + "&version=1&toRecord=0";
            activity.webView.loadRequest(url);
        }
    }
}
