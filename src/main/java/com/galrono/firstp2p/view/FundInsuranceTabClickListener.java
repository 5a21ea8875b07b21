/*
 * Forwards item clicks in the fund and insurance card to TabNewMainActivity through
 * CommonUtil.invokeCallBack with code 31 and no arguments.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.AdapterView;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;

class FundInsuranceTabClickListener implements AdapterView.OnItemClickListener {

    final HomeCardFundInsurance card;

    FundInsuranceTabClickListener(HomeCardFundInsurance card) {
        this.card = card;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and id are ignored, so every item triggers the same callback.
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 31, new Object[0]);
    }
}
