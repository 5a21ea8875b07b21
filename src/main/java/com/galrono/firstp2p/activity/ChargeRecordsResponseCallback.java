/*
 * Fills the recharge records list from the reply. A non-null list is stored on the activity and
 * wrapped in a new adapter on the list view. A null list or an error shows the empty view, and the
 * indicator is hidden either way.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.ChargeRecordsAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ChargeRecordsLogItem;

import java.util.List;

/**
 * 充值记录的请求回调
 */
class ChargeRecordsResponseCallback extends HttpCallback<List<ChargeRecordsLogItem>> {

    final ChargeRecordsActivity activity;

    ChargeRecordsResponseCallback(ChargeRecordsActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ChargeRecordsLogItem> data) {
        if (data != null) {
            // An empty but non-null list still gets an adapter and does not trigger the empty
            // view.
            activity.records = data;
            activity.adapter = new ChargeRecordsAdapter(activity.getActivity(), activity.records);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.showEmptyView();
        }
        activity.getLoadingHelper().hide();
    }

    @Override
    public void onError(String code, String desc) {
        super.onError(code, desc);
        activity.getLoadingHelper().hide();
        activity.showEmptyView();
    }
}
