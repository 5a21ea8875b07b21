/*
 * After a successful request, parses the "discover_recommond" entry from the response and stores
 * it on the discovery view. It then filters the recommendations and redraws the news list. A
 * failed request changes nothing.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.MobileConfigParser;
import com.galrono.firstp2p.vo.MobileConfigVo;

class DiscoverRecommendCallback extends HttpCallback<String> {
    final DiscoveryContentView view;

    DiscoverRecommendCallback(DiscoveryContentView view, BaseActivity activity) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onSuccess(String result) {
        MobileConfigVo config = MobileConfigParser.parseMobileConfig(result, "discover_recommond");
        // Stored first, so it is in place when filterRecommend and refreshWxNews run after it.
        view.setWxNewsConfig(config);
        view.filterRecommend();
        view.refreshWxNews();
    }

    @Override
    public void onError(String code, String msg) {}
}
