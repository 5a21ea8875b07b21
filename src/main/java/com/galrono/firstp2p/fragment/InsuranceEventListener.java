/*
 * Reloads the insurance fragment when a result callback fires: banners, a loading state and the
 * first page of the list.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class InsuranceEventListener implements ResultCallback {
    final InsuranceFragment fragment;

    InsuranceEventListener(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, Object... args) {
       fragment.loadBanner();
       fragment.quoteLoader.showLoading();
       fragment.loadList(true);
    }
}
