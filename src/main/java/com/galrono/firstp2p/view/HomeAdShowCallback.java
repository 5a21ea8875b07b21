/*
 * Handles an ad result by converting the first parameter, preloading its images, and applying it
 * to the home view, passing true unlike the load and refresh callbacks.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.ad.convert.DropGameConverter;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.DropGameResourceVo;

class HomeAdShowCallback implements ResultCallback<DropGameResourceVo>{
    final HomeView homeView;

    HomeAdShowCallback(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void onResult(int e, DropGameResourceVo... param) {
        // Only param[0] is read; at least one parameter must be passed.
        DropGameResource res = DropGameConverter.convert(param[0]);
        homeView.adManager.preloadImages(res);
        homeView.applyGameResource(res, true);
    }
}
