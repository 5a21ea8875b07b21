/*
 * Handles the reply to one consultation page request sent by
 * ConsultationAdapter.loadConsultations. It first ends whichever pull animation started the
 * request, then merges the page into the adapter's items and advances its paging state. The
 * refreshing flag decides both which animation to close and whether the list is replaced or
 * appended to.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;

class ConsultationCallback extends StockRequestCallback<StockConsultationResponse> {

    final StockTrendFragment.ConsultationAdapter adapter;

    final StockTrendFragment fragment;
    /**
     * True for a pull-down that restarts at page one; false for a pull-up that appends the next
     * page.
     */
    final boolean refreshing;

    ConsultationCallback(StockTrendFragment.ConsultationAdapter adapter,
                         StockTrendFragment fragment,
                         BaseActivity context,
                         boolean refreshing) {
        super(context);
        this.adapter = adapter;
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void onSuccess(StockConsultationResponse response) {
        super.onSuccess(response);
        if (refreshing) {
            adapter.refreshLayout.onPullDownRefreshComplete();
        } else {
            adapter.refreshLayout.onPullUpRefreshComplete();
        }
        // An empty or null page marks the list as having no more pages; it is flagged as having
        // no data only on refresh or when nothing has been loaded yet.
        if (response.mConsultationList == null || response.mConsultationList.isEmpty()) {
            adapter.refreshLayout.onPullUpRefreshNoMore();
            if (refreshing || adapter.items.isEmpty()) {
                fragment.adapter.setHasData(false);
            }
            return;
        }
        fragment.adapter.setHasData(true);
        if (refreshing) {
            adapter.items.clear();
        }
        // Market type 4 takes its next page number from the server's mPageNum string. Other types
        // count pages locally: after a refresh pageNo is reset to 1 and then incremented, so the
        // next pull-up asks for page 2.
        if (fragment.marketType == 4) {
            adapter.lastPageNo = response.mPageNum;
        } else {
            if (refreshing || adapter.items.isEmpty()) {
                adapter.pageNo = 1;
            }
            adapter.pageNo++;
        }
        adapter.items.addAll(response.mConsultationList);
        adapter.notifyDataSetChanged();
        // A missing page number, or a page shorter than the 20 items loadConsultations asks for,
        // ends paging; e.g. 13 items means no further pull-up.
        if (TextUtils.isEmpty(response.mPageNum) || response.mConsultationList.size() < 20) {
            adapter.refreshLayout.onPullUpRefreshNoMore();
        }
    }

    /**
     * The items and page counters are left untouched, so the next pull-up requests the same page
     * again.
     */
    @Override
    public void onError(String errCode, String errMsg) {
        super.onError(errCode, errMsg);
        if (refreshing) {
            adapter.refreshLayout.onPullDownRefreshComplete();
        } else {
            adapter.refreshLayout.onPullUpRefreshFailed();
        }
    }
}
