/*
 * Applies one page of consultation items to StockFragment's adapter. Before that, it closes
 * whichever indicator started the request, pull-down for a refresh or pull-up for a load-more.
 */
package com.galrono.firstp2p.fragment;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;

class StockConsultationCallback extends StockRequestCallback<StockConsultationResponse> {
    final StockFragment fragment;
    final boolean refresh;

    StockConsultationCallback(StockFragment fragment, BaseActivity activity, boolean refresh) {
        super(activity);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(StockConsultationResponse body) {
        super.onSuccess(body);

        if (refresh) {
            fragment.refreshLayout.onPullDownRefreshComplete();
        } else {
            fragment.refreshLayout.onPullUpRefreshComplete();
        }

        // Only a non-empty page touches the item list. In the else branch, earlier items stay in
        // the adapter even on a refresh.
        if (body.mConsultationList != null && !body.mConsultationList.isEmpty()) {
            fragment.adapter.setEmptyMode(true);
            if (refresh) {
                fragment.adapter.consultationItems.clear();
            }
            // pageNo is replaced by each non-empty response's mPageNum.
            fragment.adapter.pageNo = body.mPageNum;
            fragment.adapter.consultationItems.addAll(body.mConsultationList);
            fragment.adapter.notifyDataSetChanged();

            // 最后一页
            if (TextUtils.isEmpty(body.mPageNum) || body.mConsultationList.size() < 20) {
                fragment.refreshLayout.onPullUpRefreshNoMore();
            }
        } else {
            fragment.refreshLayout.onPullUpRefreshNoMore();
            fragment.adapter.setEmptyMode(false);
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);

        // Every error reports a pull-down failure, and load-more errors also report a pull-up
        // failure.
        fragment.refreshLayout.onPullDownRefreshFailed();
        if (! refresh) {
            fragment.refreshLayout.onPullUpRefreshFailed();
        }
    }
}
