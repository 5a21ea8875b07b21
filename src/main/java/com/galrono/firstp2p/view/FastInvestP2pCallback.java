/*
 * Feeds the P2P list read from DataCacheUtil into the fast-invest card: loaded data is cast to
 * ArrayList and stored with setP2pItems.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;

import java.util.ArrayList;

class FastInvestP2pCallback implements DataCacheUtil.DataCallback {

    final HomeCardFastInvest card;

    FastInvestP2pCallback(HomeCardFastInvest card) {
        this.card = card;
    }

    @Override
    public void onLoaded(Object data) {
        card.setP2pItems((ArrayList) data);
    }

    @Override
    public void onEmpty() {
        // An empty cache hands the card null rather than an empty list.
        card.setP2pItems((ArrayList) null);
    }
}
