/*
 * Receives the insurance banner list and passes it to the fragment's header holder, revealing the
 * header background once banners are set.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InsuranceBannerVo;

import java.util.List;

class InsuranceBannerCallback extends HttpCallback<List<InsuranceBannerVo>> {
    final InsuranceFragment fragment;

    InsuranceBannerCallback(InsuranceFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<InsuranceBannerVo> list) {
        // Banners are applied only when the header exists, the activity is not finishing and the
        // list is not null; otherwise the response is dropped.
        if (fragment.headerHolder != null && !fragment.getActivity().isFinishing() && list != null) {
            fragment.headerHolder.setBanners(list);
            fragment.headerBgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored here and the header background keeps its current visibility.
     */
    @Override
    public void onError(String errCode, String message) {

    }
}
