/*
 * Fills MonetaryFundContractActivity's agreement list from the links request and ends its loading
 * state on both the success and the error path.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.ContractAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ContractLinksVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the fund's agreements; an empty answer shows an empty list.
 */
class ContractLinksCallback extends HttpCallback<List<ContractLinksVo>> {
    final MonetaryFundContractActivity activity;

    ContractLinksCallback(MonetaryFundContractActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContractLinksVo> links) {
        // A null list becomes an empty one, so the adapter always gets a list and the screen shows
        // no rows.
        activity.adapter = new ContractAdapter(activity, links == null ? new ArrayList<ContractLinksVo>() : links);
        activity.listView.setAdapter(activity.adapter);
        activity.onLoadFinished();
    }

    @Override
    public void onError(String code, String message) {
        // The base callback's error handling runs first; onLoadFinished follows so loading also
        // ends on failure.
        super.onError(code, message);
        activity.onLoadFinished();
    }
}
