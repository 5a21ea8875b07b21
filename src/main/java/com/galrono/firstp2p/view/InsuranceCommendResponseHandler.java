/*
 * Handles the insurance recommendation response the same way the fund handler treats funds. The
 * card's listener is notified first, the insurance list is cleared, and on success it is refilled
 * and the insurance adapter refreshed. Both paths then save the list under "cachekey_insurances"
 * and update visibility.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.vo.InsuranceCommendVo;

import java.util.ArrayList;

class InsuranceCommendResponseHandler
        extends HttpCallback<ArrayList<InsuranceCommendVo>> {

    final HomeCardFundInsurance card;

    InsuranceCommendResponseHandler(HomeCardFundInsurance card, BaseActivity activity) {
        super(activity);
        this.card = card;
    }

    @Override
    public void onSuccess(ArrayList<InsuranceCommendVo> data) {
        card.notifyListener();
        card.getInsuranceList().clear();
        // A null or empty response leaves the list empty; for example, 4 items in the response
        // give exactly 4 items.
        if (data != null && data.size() > 0) {
            card.getInsuranceList().addAll(data);
        }
        card.updateInsuranceAdapter();
        DataCacheUtil.saveCache("cachekey_insurances", card.getInsuranceList());
        card.updateVisibility();
    }

    @Override
    public void onError(String code, String message) {
        card.notifyListener();
        // The error path skips the adapter refresh but still caches the emptied list.
        card.getInsuranceList().clear();
        DataCacheUtil.saveCache("cachekey_insurances", card.getInsuranceList());
        card.updateVisibility();
    }
}
