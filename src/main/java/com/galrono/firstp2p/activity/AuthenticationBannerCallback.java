/*
 * Fills the authentication page's banner pager from a list of gallery projects returned by a
 * request. It writes straight into fields of the owning AuthenticationActivity. Errors are
 * ignored, so the banner keeps whatever state it had before.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.HomeGalleryPagerAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.HomeGalleryProject;

import java.util.List;

/**
 * 认证投资页banner信息监听事件.
 */

class AuthenticationBannerCallback extends HttpCallback<List<HomeGalleryProject>> {
    final AuthenticationActivity activity;

    AuthenticationBannerCallback(AuthenticationActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity=activity;
    }

    @Override
    public void onError(String code, String message) {
    }

    @Override
    public void onSuccess(List<HomeGalleryProject> list) {
        // A null or empty list hides the banner; INVISIBLE keeps its space while GONE
        // collapses the info and indicator rows.
        if ((list == null) || (list.size() == 0)) {
            activity.bannerLayout.setVisibility(View.INVISIBLE);
            activity.productInfoLayout.setVisibility(View.GONE);
            activity.pointLayout.setVisibility(View.GONE);
            return;
        }
        // The activity's list is cleared and refilled in place, not replaced. A new adapter is
        // built over that list on every success.
        activity.homeGalleryProjects.clear();
        activity.homeGalleryProjects.addAll(list);
        activity.galleryAdapter = new HomeGalleryPagerAdapter(activity.getActivity(), activity.homeGalleryProjects);
        activity.bannerPager.setAdapter(activity.galleryAdapter);
        activity.bannerPager.setCurrentItem(0);
        // The indicator dots are built from the stored list size, so three projects give three
        // dots. The pager is reset to the first page to match.
        activity.setupPageIndicators(activity.homeGalleryProjects.size());
        activity.bannerLayout.setVisibility(View.VISIBLE);
        activity.productInfoLayout.setVisibility(View.VISIBLE);
        activity.pointLayout.setVisibility(View.VISIBLE);
    }
}
