/*
 * Handles one page of a news request for ChinaTimesNewsFragment. A failure shows the network-error
 * page. A success appends the items and stores the URL of the next page. Both paths end with
 * finishLoading, which closes the loading state.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ChinaTimesSpecialVo;

import okhttp3.Call;

class ChinaTimesCallback extends HttpClient.ResponseCallback<ChinaTimesSpecialVo> {
    final ChinaTimesNewsFragment fragment;

    ChinaTimesCallback(ChinaTimesNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        e.printStackTrace();
        AppLog.logDebug("Okhttp error:");
        fragment.statePageController.showNetworkError();
        fragment.finishLoading();
    }

    @Override
    public void onSuccess(ChinaTimesSpecialVo body) {
        // A null body or a null list counts as no data. A list that is empty but not null still
        // takes the append branch.
        if (body != null && body.getDatalist() != null) {
            fragment.getNewsList().addAll(body.getDatalist());
            if (!StringUtil.isEmpty(body.getNextUrl())) {
                fragment.requestUrl = body.getNextUrl();
            } else {
                // An empty next URL marks the last page, so the stored URL is cleared and
                // pull-to-load is switched off.
                fragment.requestUrl = "";
                fragment.listView.setPullLoadEnable(false);
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.statePageController.showListNoData();
        }
        fragment.finishLoading();
    }
}
