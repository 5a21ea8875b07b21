/*
 * Applies one page of activity results to the owning ActiveActivity. It appends the items, sets
 * the empty or error view and the load-more state, and stops the refresh on both success and
 * error.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DiscoveryVo;

import java.util.List;

class ActiveListCallback extends HttpCallback<List<DiscoveryVo>> {

    final ActiveActivity				activity;

    ActiveListCallback(ActiveActivity activity, BaseActivity context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DiscoveryVo> data) {
        if (data == null || data.size() == 0) {
            if (activity.page == 1) {
                activity.getStatusView().showNoData();
            }
            activity.xlv_content.setPullLoadEnable(false);
        } else {
            activity.items.addAll(data);
            activity.adapter.notifyDataSetChanged();
            // Load-more stays on only for a full page of at least 10 items: 10 items enables it, 7
            // disables it.
            activity.xlv_content.setPullLoadEnable(data.size() >= 10);
        }
        activity.stopRefresh();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getStatusView().showError();
        activity.stopRefresh();
    }
}
