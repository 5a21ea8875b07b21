/*
 * Re-evaluates the fast-invest card's visibility whenever a result arrives; the code and args are
 * ignored.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.callback.ResultCallback;

class FastInvestRefreshListener implements ResultCallback {

    final HomeCardFastInvest card;

    FastInvestRefreshListener(HomeCardFastInvest card) {
        this.card = card;
    }

    @Override
    public void onResult(int code, Object[] args) {
        card.updateVisibility();
    }
}
