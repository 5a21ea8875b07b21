/*
 * Handles the banner config response for CarouselBannerManager. It parses the response with the
 * fallback key for the host's type, stores it, filters hidden items, updates the banner view, and
 * shows or hides the container. Errors are ignored, so the banner keeps whatever it showed before.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MobileConfigVo;

class MobileConfigCallback extends HttpCallback<String> {
    final CarouselBannerManager manager;

    MobileConfigCallback(CarouselBannerManager manager, BaseActivity context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        MobileConfigVo vo = MobileConfigParser.parseMobileConfig(response, manager.getFallbackKey(manager.host.getType2()));

        // A config without a value list is stored as none, so getConfig gives an empty one.
        manager.setConfig(vo != null && vo.getValue() != null ? vo : null);

        if (vo != null && vo.getValue() != null && vo.getValue().size() > 0)
            manager.removeHiddenItems();
        // Example: three entries with one hidden leave two, so the container is shown. If none are
        // left, it is hidden.
        manager.bannerView.setData(manager.getConfig());
        // 没有数据时隐藏整个广告容器
        manager.host.getContainer().setVisibility(manager.getConfig().getValue().size() < 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(String code, String message) {
    }
}
