package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.WebViewThirdPartiesActivity;
import com.galrono.firstp2p.vo.InsuranceBannerVo;

/**
 * 保险横幅的点击监听器，打开横幅对应的网页。
 * 
 */
class InsuranceBannerClickListener extends DebouncedClickListener {

    /** The banner. */
    final InsuranceBannerView banner;

    /** The banner vo. */
    final InsuranceBannerVo bannerVo;

    /**
     * Instantiates a new insurance banner click listener.
     * 
     * @param topView
     *            the top view
     * @param bannerVo
     *            the banner vo
     */
    InsuranceBannerClickListener(InsuranceBannerView topView, InsuranceBannerVo bannerVo) {
        this.banner = topView;
        this.bannerVo = bannerVo;
    }

    /*
     * (non-Javadoc)
     * @see com.galrono.firstp2p.view.DebouncedClickListener#onSafeClick(android.view.View)
     */
    @Override
    public void onSafeClick(View v) {
        // The activity is started from the banner's context; the url comes from the banner data
        // and the title is fixed.
        Intent i = new Intent(banner.getContext(), WebViewThirdPartiesActivity.class);
        i.putExtra("url", bannerVo.getUrl_address());
        i.putExtra("title", "我的保险");
        banner.getContext().startActivity(i);
    }
}
