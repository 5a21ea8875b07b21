/*
 * A click listener for the lend money row. It records an event, then opens the repayment web page
 * when a loan exists, or invokes the TabNewMainActivity callback with type 27 when none does.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.vo.LendMoneyVo;

class RepaymentClickListener implements View.OnClickListener {
    final LendMoneyCallback parent;
    final boolean hasLend;
    final LendMoneyVo lendMoneyVo;

    RepaymentClickListener(LendMoneyCallback lendMoneyCallback, boolean hasLend, LendMoneyVo lendMoneyVo) {
        this.parent = lendMoneyCallback;
        this.hasLend = hasLend;
        this.lendMoneyVo = lendMoneyVo;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.trackEvent(parent.lendMoney.activity, "borrowMoneyButton");

        //还款
        if (hasLend) {
            String url = lendMoneyVo.getUrl();
            // Strips one leading slash before the path is appended to the server URL. For example,
            // "/loan/repay" becomes the server URL followed by "loan/repay".
            if (url.startsWith("/")) {
                url = url.substring(1, url.length());
            }

            url = Constant.getServerUrl() + url;

            parent.lendMoney.activity.startActivity(WebViewActivity.createIntent(parent.lendMoney.activity, url, "", false));
            // 借钱
        } else {
            CommonUtil.invokeCallBack(TabNewMainActivity.class, 27);
        }
    }
}
