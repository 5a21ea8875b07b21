/*
 * Feeds cached banner data into the card: a loaded object is cast and stored, and an empty cache
 * stores null, for which getConfig later substitutes an empty config.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.vo.MobileConfigVo;

class BannerConfigCallback implements DataCacheUtil.DataCallback {
    final HomeSmallBannerCard owner;

    BannerConfigCallback(HomeSmallBannerCard owner){
        this.owner = owner;
    }

    @Override
    public void onLoaded(Object obj) {
        owner.setConfig((MobileConfigVo)obj);
    }

    @Override
    public void onEmpty() {
        owner.setConfig((MobileConfigVo)null);
    }
}
