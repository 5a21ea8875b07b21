/*
 * Click listener that passes TabNewMainActivity, code 42 and an empty argument array to
 * CommonUtil.invokeCallBack.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;

class StartMainActivityClickListener implements View.OnClickListener {

        final HomeCardFastInvest investView;

        StartMainActivityClickListener(HomeCardFastInvest investView) {
            this.investView = investView;
        }

        @Override
        public void onClick(View v) {
            CommonUtil.invokeCallBack(TabNewMainActivity.class, 42, new Object[0]);
        }
}
