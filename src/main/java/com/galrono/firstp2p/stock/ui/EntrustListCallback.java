/*
 * Fills StockBackOutFragment's entrust list from a page response and updates its refresh and
 * load-state views. An empty keyword is treated as a fresh load that replaces the list, and a
 * non-empty keyword as a page that is appended. The response's browIndex is saved as
 * lastBrowIndex, which LoadMoreListener2 passes to the next loadList call. Both success and error
 * end by dismissing the progress loader.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockBackOutBean;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class EntrustListCallback extends StockRequestCallback<StockBackOutBean> {

    final String keyword;
    final StockBackOutFragment fragment;

    EntrustListCallback(StockBackOutFragment backoutFragment, BaseActivity baseActivityReference, String keyword) {
        super(baseActivityReference);
        this.fragment = backoutFragment;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(StockBackOutBean obj) {
        super.onSuccess(obj);
        fragment.notifyActivityRefresh(false);
        // Stored before any branching, so the next pull-up continues from this response's
        // browIndex even when the page is empty.
        fragment.lastBrowIndex = obj.browIndex;
        // An empty page has two outcomes. With no keyword, the list is cleared and the
        // empty-record placeholder is shown. With a keyword, only further pull-up is disabled, and
        // the rows already loaded stay.
        if (obj.entrusts.isEmpty() && TextUtils.isEmpty(keyword)) {
            fragment.backOutItems.clear();
            fragment.refreshLayout.onPullDownRefreshComplete();
            fragment.loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_record, "今日暂时没有委托记录");
        } else if (obj.entrusts.isEmpty()) {
            fragment.refreshLayout.onPullUpRefreshNoMore();
        }
        if (!obj.entrusts.isEmpty()) {
            if (TextUtils.isEmpty(keyword)) {
                fragment.backOutItems.clear();
            }
            fragment.backOutItems.addAll(obj.entrusts);
            // While the initial loading state is up, showing the normal layout ends it. Otherwise
            // the matching pull-down or pull-up indicator is closed, chosen by the keyword as
            // above.
            if (fragment.loadStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
                fragment.loadStateLayout.showNormal();
            } else {
                if (TextUtils.isEmpty(keyword)) {
                    fragment.refreshLayout.onPullDownRefreshComplete();
                } else {
                    fragment.refreshLayout.onPullUpRefreshComplete();
                }
            }
            // A page shorter than 15 rows is taken as the last one. For example, 9 rows disables
            // pull-up, while exactly 15 leaves it on, and an empty next page then disables it.
            if (obj.entrusts.size() < 15) {
                fragment.refreshLayout.onPullUpRefreshNoMore();
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.getProgressHelper().dismissLoading();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        fragment.notifyActivityRefresh(false);
        // An error during the initial load replaces the layout with the error message. A later
        // error only stops the refresh indicator, so the rows already shown stay visible.
        if (fragment.loadStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
            fragment.loadStateLayout.showError(errorMsg);
        } else {
            if (TextUtils.isEmpty(keyword)) {
                fragment.refreshLayout.onPullDownRefreshComplete();
            } else {
                fragment.refreshLayout.onPullUpRefreshComplete();
            }
        }
        fragment.getProgressHelper().dismissLoading();
    }

}
