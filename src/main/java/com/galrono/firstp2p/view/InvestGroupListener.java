/*
 * A cache callback that loads a cached invest group list into HomeCardInvestGroup, or passes null
 * when the cache is empty.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;

import java.util.ArrayList;

class InvestGroupListener implements DataCacheUtil.DataCallback {
    final HomeCardInvestGroup group;

    InvestGroupListener(HomeCardInvestGroup group) {
        this.group = group;
    }

    @Override
    public void onLoaded(Object investGroupVos) {
        // A raw ArrayList cast; the element type is not checked here.
        group.setInvestGroups((ArrayList) investGroupVos);
    }

    @Override
    public void onEmpty() {
        group.setInvestGroups((ArrayList) null);
    }
}
