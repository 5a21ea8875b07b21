/*
 * Restores the insurance list from DataCacheUtil by assigning the loaded ArrayList, or null when
 * the cache is empty, to the card's insuranceList field.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;

import java.util.ArrayList;

class InsuranceCallback implements DataCacheUtil.DataCallback {

    final HomeCardFundInsurance card;

    InsuranceCallback(HomeCardFundInsurance card) {
        this.card = card;
    }

    @Override
    public void onLoaded(Object data) {
        card.insuranceList = (ArrayList) data;
    }

    @Override
    public void onEmpty() {
        card.insuranceList = null;
    }
}
