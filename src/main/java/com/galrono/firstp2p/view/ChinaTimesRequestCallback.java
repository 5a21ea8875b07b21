package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.ChinaTimesWithVideoVo;

import okhttp3.Call;

/**
 * HTTP callback for the ChinaTimes video request. Every outcome first stops the
 * DiscoveryContentView loading indicator. Then it either refills the view's shared video list and
 * refreshes the header adapter, or hides the chinaTimesNews section.
 */
class ChinaTimesRequestCallback extends HttpClient.ResponseCallback<ChinaTimesWithVideoVo> {
    final DiscoveryContentView contentView;

    ChinaTimesRequestCallback(DiscoveryContentView view) {
        this.contentView = view;
    }

    public void onFailure(Call call, Exception e) {
        contentView.stopLoading();
        e.printStackTrace();
        AppLog.logDebug("Okhttp error:");
        // On failure the current video list is left as it is, and only the section is hidden.
        contentView.chinaTimesNews.setVisibility(View.GONE);
    }

    public void onSuccess(ChinaTimesWithVideoVo chinaTimesVo) {
        contentView.stopLoading();
        if (SiteConfig.isChinaTimesNewsEnabled()) {
            // A null response, a null list or an empty list hides the section, so an empty result
            // never leaves it visible; a disabled site setting hides it too.
            if (chinaTimesVo == null || chinaTimesVo.getDatalist() == null || chinaTimesVo.getDatalist().size() <= 0) {
                contentView.chinaTimesNews.setVisibility(View.GONE);
                return;
            }
            contentView.chinaTimesNews.setVisibility(View.VISIBLE);
            contentView.getChinaTimesVideos().clear();
            contentView.getChinaTimesVideos().addAll(chinaTimesVo.getDatalist());
            contentView.refreshChinaTimesViews();
            contentView.headerAdapter.notifyDataSetChanged();
            return;
        }
        contentView.chinaTimesNews.setVisibility(View.GONE);
    }
}
