package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.MobileConfigParser;
import com.galrono.firstp2p.vo.MobileConfigVo;

/**
 * Fills the discover banner carousel from the "discover_carousel" mobile config entry; errors are
 * ignored and leave the current banners as they are.
 */
class DiscoverCarouselCallback extends HttpCallback<String> {
    final DiscoveryContentView view;

    DiscoverCarouselCallback(DiscoveryContentView view, BaseActivity activity) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onSuccess(String result) {
        MobileConfigVo config = MobileConfigParser.parseMobileConfig(result, "discover_carousel");
        // The config is stored before filtering, because filterBanners and getBannerConfig both
        // read it back from the view. A config without a value list is stored as none, so
        // getBannerConfig gives an empty one instead.
        view.setBannerConfig(config != null && config.getValue() != null ? config : null);

        if (config!=null && config.getValue()!=null && 
                config.getValue().size()>0) {
            view.filterBanners();
        }
        view.bannerView.setData(view.getBannerConfig());

        // An empty value list, or none at all, hides the header.
        if(view.getBannerConfig().getValue().size()<1){
            view.headerLayout.setVisibility(View.GONE);
        }else{
            view.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String code, String msg) {}
}
