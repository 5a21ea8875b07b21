package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.MobileConfigParser;
import com.galrono.firstp2p.vo.MobileConfigVo;

/**
 * Network callback for the banner config. It filters, displays, caches and then notifies.
 */
class BannerConfigRequest extends HttpCallback<String> {
    final HomeSmallBannerCard owner;

    BannerConfigRequest(HomeSmallBannerCard owner, BaseActivity activity){
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(String info) {
        MobileConfigVo config = MobileConfigParser.parseMobileConfig(info, "home_carousel");
        owner.setConfig(config != null && config.getValue() != null ? config : null);
        // Filtering is skipped for a null or empty config. getConfig then supplies an empty one,
        // also for a config without a value list, which is stored as none.
        if (config != null && config.getValue() != null && config.getValue().size() > 0){
            owner.removeFilteredItems();
        }
        owner.bannerView.setData(owner.getConfig());
        // 保存数据
        DataCacheUtil.saveCache("cachekey_homecardsmallbanner", owner.getConfig());

        owner.updateVisibility();
        owner.notifyCallback();
    }

    @Override
    public void onError(String code, String msg) {
        // The listener is notified on failure too, so its waiting state still ends.
        owner.notifyCallback();
    }
}
