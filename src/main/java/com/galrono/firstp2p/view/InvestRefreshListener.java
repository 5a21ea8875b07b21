/*
 * Reloads the owner's deal list with 20 items from offset 0 whenever a result arrives, ignoring
 * its code and values.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.callback.ResultCallback;

class InvestRefreshListener implements ResultCallback {
    final InvestListController owner ;
    InvestRefreshListener(InvestListController owner) {
        this.owner = owner;
    }


    @Override
    public void onResult(int resultCode, Object... resultValues) {
        owner.loadDeals(0, 20);
    }
}
