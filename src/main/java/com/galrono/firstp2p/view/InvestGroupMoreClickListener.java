/*
 * Handles the invest group card's more link. Unless the group's guard sees a repeat click within a
 * second, it records an event and invokes the TabNewMainActivity callback with type 28.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;

class InvestGroupMoreClickListener implements View.OnClickListener {
    final HomeCardInvestGroup group;

    InvestGroupMoreClickListener(HomeCardInvestGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // 防重复点击
        if (!group.helper.isWithinOneSecond()) {
            CommonUtil.trackEvent(group.activity, "featuredP2pMoreButton");

            Class serviceClass = TabNewMainActivity.class;
            int type = 28;
            CommonUtil.invokeCallBack(serviceClass, type);
        }
    }
}
