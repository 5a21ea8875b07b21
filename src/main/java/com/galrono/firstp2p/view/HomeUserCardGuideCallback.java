/*
 * Refreshes the user card of the first home card, then records the user-card guide key as shown so
 * it is marked as already seen.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GuideHelper;

class HomeUserCardGuideCallback implements ResultCallback {
    final HomeView homeView;

    HomeUserCardGuideCallback(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void onResult(int event, Object... pamas) {
        ((HomeCardGeneral)homeView.homeAdapter.getCard(0)).refreshUserCard();
        GuideHelper.markGuideShown("guidekey_homeview_usercard");
    }
}
