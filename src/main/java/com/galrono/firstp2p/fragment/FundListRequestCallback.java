/*
 * Applies one fund/list response to FundListFragment's adapter, paging state and refresh layout,
 * and turns request failures into either the error view or a finished refresh indicator.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundListVo;

class FundListRequestCallback extends HttpCallback<FundListVo> {
    final FundListFragment fragment;
    final boolean isRefresh;

    FundListRequestCallback(FundListFragment fragment, BaseActivity activity, boolean isRefresh) {
        super(activity);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(FundListVo result) {
        // The first success for a yield option hides progress, reveals the list and marks the
        // adapter as loaded.
        if (!fragment.adapter.loaded) {
            fragment.adapter.loaded = true;
            fragment.getProgressHelper().hideProgress();
            fragment.refreshLayout.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            // A refresh replaces all rows, so older items are cleared before the new page is
            // added.
            fragment.adapter.items.clear();
            fragment.refreshLayout.onPullDownRefreshComplete();
        } else {
            fragment.refreshLayout.onPullUpRefreshComplete();
        }

        fragment.adapter.items.addAll(result.mFunds);
        fragment.adapter.notifyDataSetChanged();
        // More remain while rows held are fewer than mTotalSize and the page was not empty; for
        // example, with a total of 25, pages of 10 take pageNo to 2 and then 3, and the third
        // page, reaching 25, stops paging.
        if (fragment.adapter.items.size() < result.mTotalSize && !result.mFunds.isEmpty()) {
            fragment.adapter.pageNo++;
            fragment.adapter.setFooterVisible(false);
        } else {
            // An empty page also ends paging even if the total says more exist, so pull-up cannot
            // loop on empty responses.
            fragment.refreshLayout.onPullUpRefreshNoMore();
            fragment.adapter.setFooterVisible(true);
        }

    }

    @Override public void onError(String errCode, String message) {
        super.onError(errCode, message);
        // A failure before any data loaded shows the error view, whose tap reloads through
        // selectYieldIndex.
        if (!fragment.adapter.loaded) {
            fragment.getProgressHelper().hideProgress();
            fragment.networkErrorView.setVisibility(View.VISIBLE);
        } else {
            // After data has loaded, the shown rows are kept and only the active indicator is
            // finished.
            if (isRefresh) {
                fragment.refreshLayout.onPullDownRefreshComplete();
            } else {
                fragment.refreshLayout.onPullUpRefreshComplete();
            }
        }
    }
}
