/*
 * Loads the fund index channels into the list. The first success builds the adapter, adds the
 * service-hint footer and attaches both to the refresh layout's list view. Later successes only
 * end the pull-down gesture, and every success hands the data to the adapter. Errors show the
 * error page before the first load and otherwise just end the gesture.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundIndexAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundIndexVo;

import ncf.widget.refreshlayout.view.RefreshListView;

class FundIndexLoadCallback extends HttpCallback<FundIndexVo> {
    private final FundIndexActivity activity;

    FundIndexLoadCallback(FundIndexActivity activity, BaseActivity bindingActivity) {
        super(bindingActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundIndexVo vo) {
        // A null adapter means no data has been shown yet, and only in that case is the loading
        // dialog dismissed.
        if (activity.channelAdapter == null) {
            activity.getDialogManager().dismissLoading();
            activity.channelAdapter = new FundIndexAdapter(activity.getContext());
            final RefreshListView contentView = activity.refreshLayout.getContentView(RefreshListView.class);
            // The footer is added only once, because this branch runs only while the adapter is
            // null, and it is added before the adapter is attached.
            contentView.addFooterView(activity.getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null));
            contentView.setAdapter(activity.channelAdapter);
        } else {
            activity.refreshLayout.onPullDownRefreshComplete();
        }
        activity.channelAdapter.setData(vo);
    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);
        if (activity.channelAdapter == null) {
            activity.getDialogManager().dismissLoading();
            activity.getPageStateView().showError();
        } else
            activity.refreshLayout.onPullDownRefreshComplete();
    }
}
