/*
 * Reload hook for ChinaTimesNewsFragment: any result, whatever its request code or parameters,
 * makes the fragment load news again from its current requestUrl.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class ChinaTimesNewsReloadCallback implements ResultCallback {

    final ChinaTimesNewsFragment fragment;

    ChinaTimesNewsReloadCallback(ChinaTimesNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        fragment.loadNews(fragment.requestUrl);
    }
}
