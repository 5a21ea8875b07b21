/*
 * Delivers the stock banner list to StockFragment's header. It skips the update when the header is
 * gone or the activity is missing or finishing. onError does not call the base handler, so a
 * failed banner load changes nothing on screen.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.StockComposeBannerVo;

import java.util.List;

class StockBannerCallback extends HttpCallback<List<StockComposeBannerVo>> {
    final StockFragment fragment;

    StockBannerCallback(StockFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<StockComposeBannerVo> body) {
        if (fragment.headerHolder == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.headerHolder.setBanners(body);
    }

    @Override
    public void onError(String errorCode, String msg) {}
}
