package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.ZarkerNewsReponseVo;

import okhttp3.Call;

/**
 * HTTP callback for the DiscoveryContentView news request. Each outcome stops the loading
 * indicator first. Then it either replaces the view's shared news list and refreshes the news and
 * header adapters, or hides zakerNewsLayout.
 */
class NewsRequestCallback extends HttpClient.ResponseCallback<ZarkerNewsReponseVo> {
    final DiscoveryContentView contentView;

    NewsRequestCallback(DiscoveryContentView view) {
        this.contentView = view;
    }

    public void onFailure(Call call, Exception e) {
        contentView.stopLoading();
        e.printStackTrace();
        AppLog.logDebug("Okhttp error:");
        // On failure the current news list is left as it is, and only the section is hidden.
        contentView.zakerNewsLayout.setVisibility(View.GONE);
    }

    public void onSuccess(ZarkerNewsReponseVo zarkerNewsVo) {
        contentView.stopLoading();
        if (SiteConfig.isZarkerNewsEnabled()) {
            // A null response, a null list or an empty list hides the section, and so does a
            // disabled site setting below.
            if (zarkerNewsVo == null || zarkerNewsVo.getDatalist() == null || zarkerNewsVo.getDatalist().size() <= 0) {
                contentView.zakerNewsLayout.setVisibility(View.GONE);
                return;
            }
            contentView.zakerNewsLayout.setVisibility(View.VISIBLE);
            contentView.getZakerNews().clear();
            contentView.getZakerNews().addAll(zarkerNewsVo.getDatalist());
            contentView.zakerAdapter.notifyDataSetChanged();
            contentView.headerAdapter.notifyDataSetChanged();
            return;
        }
        contentView.zakerNewsLayout.setVisibility(View.GONE);
    }
}
