/*
 * Handles the fund channel response for FundInfoFragment in one of two modes, fixed at
 * construction. On an initial load it creates the adapter, adds the footer with the license and
 * qualification links to the refresh layout's list, sets the adapter and hides the status page. On
 * a pull-down refresh it only ends the refresh animation. In both modes, a success hands the
 * result to the shared adapter.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundIndexAdapter;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundIndexVo;

import ncf.widget.refreshlayout.view.RefreshListView;

class ChannelCallback extends HttpCallback<FundIndexVo> {
    /**
     * True when the request comes from requestChannel(true), which has just inflated a new refresh
     * layout whose list has no adapter yet.
     */
    final boolean isInitialLoad;
    final FundInfoFragment fragment;
    ChannelCallback(FundInfoFragment fragment,
                    BaseActivity activity, boolean isInitialLoad) {
        super(activity);
        this.fragment = fragment;
        this.isInitialLoad = isInitialLoad;
    }

    @Override
    public void onSuccess(FundIndexVo result) {
        if (isInitialLoad) {
            fragment.channelAdapter = new FundIndexAdapter(fragment.getBaseActivity());

            RefreshListView composeListView = fragment.refreshLayout.getContentView(
                    RefreshListView.class);
            View footerView = fragment.getActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.item_fund_serivce_hint_protocol, null);
            footerView.findViewById(R.id.tv_fund_service_hint_license)
                    .setOnClickListener(new LicenseClickListener(this));
            footerView.findViewById(R.id.tv_fund_service_hint_qualification)
                    .setOnClickListener(new PdfOpenClickListener(this));
            composeListView.addFooterView(footerView);
            composeListView.setAdapter(fragment.channelAdapter);
            fragment.statusHelper.hideState();
        } else {
            fragment.refreshLayout.onPullDownRefreshComplete();
        }
        // On a refresh, this relies on channelAdapter having been set by an earlier initial load
        // in the same fragment.
        fragment.channelAdapter.setData(result);
    }

    @Override
    public void onError(String errorCode,
                        String errorMsg) {
        super.onError(errorCode, errorMsg);

        // Only the initial load fills the status page. A failed refresh just stops the spinner and
        // leaves the current list as it is.
        if (isInitialLoad) {
            if (ApiClient.isErrorType(errorCode)) {
                fragment.statusHelper.showNetworkError();
            } else {
                fragment.statusHelper.showListNoData();
            }
        } else {
            fragment.refreshLayout.onPullDownRefreshComplete();
        }
    }
}
