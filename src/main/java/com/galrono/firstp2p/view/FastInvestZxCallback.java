/*
 * Feeds the cached zx list into the fast-invest card: loaded data is cast to ArrayList for
 * setZxItems, and an empty cache sets it to null.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;

import java.util.ArrayList;

class FastInvestZxCallback implements DataCacheUtil.DataCallback {

    final HomeCardFastInvest card;

    FastInvestZxCallback(HomeCardFastInvest card) {
        this.card = card;
    }

    @Override
    public void onLoaded(Object data) {
        card.setZxItems((ArrayList) data);
    }

    @Override
    public void onEmpty() {
        card.setZxItems(null);
    }
}
