/*
 * Reload action for the news state page: reloads the first page from the fragment's channel URL.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class NewsRefreshListener implements ResultCallback {
    final FinancialNewsFragment fragment;

    NewsRefreshListener(FinancialNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Object... data) {
        // resultCode and data are ignored; every result triggers the same reload.
        this.fragment.loadNews(this.fragment.channelUrl);
    }
}
