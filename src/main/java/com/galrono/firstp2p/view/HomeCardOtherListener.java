/*
 * A cache callback that puts a loaded config into HomeCardOther.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.vo.MobileConfigVo;

class HomeCardOtherListener implements DataCacheUtil.DataCallback {
    final HomeCardOther owner;

    HomeCardOtherListener(HomeCardOther homeCardOther) {
        this.owner = homeCardOther;
    }

    @Override
    public void onLoaded(Object mobileConfigVo) {
        owner.setMobileConfig((MobileConfigVo) mobileConfigVo);
    }

    @Override
    public void onEmpty() {
        // Null is allowed here. getMobileConfig replaces it with an empty config, and
        // updateVisibility then hides the card.
        owner.setMobileConfig((MobileConfigVo) null);
    }
}
