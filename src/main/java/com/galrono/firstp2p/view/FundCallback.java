/*
 * Restores the fund list from DataCacheUtil by assigning the loaded ArrayList straight into the
 * card's fundList field, or null when the cache is empty.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;

import java.util.ArrayList;

class FundCallback implements DataCacheUtil.DataCallback {

    final HomeCardFundInsurance card;

    FundCallback(HomeCardFundInsurance card) {
        this.card = card;
    }

    @Override
    public void onLoaded(Object data) {
        card.fundList = (ArrayList) data;
    }

    @Override
    public void onEmpty() {
        card.fundList = null;
    }
}
