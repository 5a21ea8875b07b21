/*
 * Receives a news page for FinancialNewsFragment. It appends the page's items to the fragment's
 * list, stores the next-page URL, turns off load-more on the last page, and ends the indicators on
 * both outcomes.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ZarkerNewsReponseVo;

import okhttp3.Call;

class NewsResponseCallback extends HttpClient.ResponseCallback<ZarkerNewsReponseVo> {
    final FinancialNewsFragment fragment;

    NewsResponseCallback(FinancialNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ZarkerNewsReponseVo result) {
        // A null response or a null data list shows the no-data page, and any rows already loaded
        // are kept.
        if (result == null || result.getDatalist() == null) {
            this.fragment.pullHelper.showListNoData();
        } else {
            // Items are appended, not replaced. A refresh relies on onRefresh having cleared the
            // list first.
            this.fragment.getNewsItems().addAll(result.getDatalist());
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.nextUrl = result.getNextUrl();
            // An empty next URL marks the last page, so load-more is switched off.
            if (StringUtil.isEmpty(this.fragment.nextUrl)) {
                this.fragment.newsListView.setPullLoadEnable(false);
            }
        }
        this.fragment.stopRefresh();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Indicators are stopped before the network-error page is shown.
        this.fragment.stopRefresh();
        e.printStackTrace();
        this.fragment.pullHelper.showNetworkError();
        AppLog.logDebug("Okhttp error:");
    }
}
