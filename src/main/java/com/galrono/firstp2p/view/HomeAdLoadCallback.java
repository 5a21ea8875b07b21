/*
 * Handles an ad load result by converting the first parameter into a DropGameResource, preloading
 * its images, and then applying it to the home view with false.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.ad.convert.DropGameConverter;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.DropGameResourceVo;

class HomeAdLoadCallback implements ResultCallback<DropGameResourceVo>{
    final HomeView homeView;

    HomeAdLoadCallback(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void onResult(int e, DropGameResourceVo... param) {
        // The first element is read without a length check, so callers must pass at least one
        // parameter.
        DropGameResource res = DropGameConverter.convert(param[0]);
        homeView.adManager.preloadImages(res);
        homeView.applyGameResource(res, false);
    }
}
