/*
 * A cache callback that stores a loaded bottom tab icon object in the tabIcon field of
 * HomeCardLogin.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.vo.MainActBottomTabIconVo;

class HomeCardLoginListener implements DataCacheUtil.DataCallback {
    final HomeCardLogin login;

    HomeCardLoginListener(HomeCardLogin login) {
        this.login = login;
    }

    @Override public void onLoaded(Object data) {
        login.tabIcon = (MainActBottomTabIconVo) data;
    }

    /**
     * An empty cache leaves tabIcon as it was.
     */
    @Override public void onEmpty() {

    }
}
