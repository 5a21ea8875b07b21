/*
 * Handles the server reply for the card's config. It parses the reply under the home_recommond
 * key, replaces the card's config, filters the list and lays it out again. It then caches the
 * filtered result, notifies the listener and updates visibility. An error only notifies the
 * listener, so the cached data stays on screen.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.MobileConfigParser;
import com.galrono.firstp2p.vo.MobileConfigVo;

class HomeCardOtherCallback extends HttpCallback<String> {
    final HomeCardOther owner;

    HomeCardOtherCallback(HomeCardOther homeCardOther, BaseActivity activity) {
        super(activity);
        this.owner = homeCardOther;
    }

    @Override
    public void onSuccess(String json) {
        MobileConfigVo value = MobileConfigParser.parseMobileConfig(json, "home_recommond");
        owner.setMobileConfig(value);

        owner.removeEmptyItems();
        owner.updateLayout();

        // 保存缓存
        DataCacheUtil.saveCache("cachekey_homecardother", owner.getMobileConfig());

        owner.notifyCallback();
        owner.updateVisibility();

    }

    @Override
    public void onError(String code, String desc) {
        owner.notifyCallback();
    }

}
