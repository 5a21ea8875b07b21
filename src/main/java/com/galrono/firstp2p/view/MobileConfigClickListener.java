package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.vo.MobileConfigVo;

/**
 * 推荐栏位点击事件
 * 
 */
class MobileConfigClickListener implements View.OnClickListener {

    /** The adapter. */
    final MobileConfigBannerView.BannerPagerAdapter adapter;

    /** The entity. */
    final MobileConfigVo.ValueEntity entity;

    /**
     * Instantiates a new mobile config click listener.
     * 
     * @param bannerPagerAdapter
     *            the banner pager adapter
     * @param entity
     *            the entity
     */
    MobileConfigClickListener(MobileConfigBannerView.BannerPagerAdapter bannerPagerAdapter, MobileConfigVo.ValueEntity entity) {
        // The listener holds the adapter so it can reach the banner's activity when clicked.
        this.adapter = bannerPagerAdapter;
        this.entity = entity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Routes the clicked config entity; the third argument is always false here.
        MobileConfigRouter.route(adapter.banner.activity, entity, false);
    }
}
