/*
 * Handles the fund list response for FundListFragment2. It writes paging totals back into the
 * fragment, appends each page's funds to the fragment's list, and toggles the empty state and
 * load-more. On page 1 the old rows are cleared and a new adapter is built first. Errors stop
 * loading and switch load-more off.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.FundQualityActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.Funds;

class FundListCallback extends HttpCallback<Funds> {
    final FundListFragment2 fragment;

    FundListCallback(FundListFragment2 fragment, BaseActivity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Funds result) {
        // Loading indicators are stopped first on both outcomes.
        fragment.stopLoading();
        if (result != null) {
            fragment.totalPage = result.getTotalPage();
            fragment.totalSize = result.getTotalSize();
            // A total of 0 shows the empty state, which also clears the list and disables
            // load-more, and then returns without touching the adapter again.
            if (fragment.totalSize == 0) {
                FundListFragment2.updateEmptyState(fragment, true);
                return;
            }
            FundListFragment2.updateEmptyState(fragment, false);
            // Load-more stays on only while pages remain. For example, totalPage 3 and pageNo 2
            // enable it, while pageNo 3 disables it.
            fragment.listView.setPullLoadEnable(fragment.totalPage > fragment.pageNo);
            // Page 1 is a fresh load, so earlier rows are dropped and a new adapter is bound
            // before the new funds are added.
            if (fragment.pageNo == 1 && fragment.funds != null) {
                if (fragment.funds.size() > 0) {
                    fragment.funds.clear();
                }
                fragment.refreshAdapter(true);
            }
            if (result.getFunds() != null && result.getFunds().size() > 0) {
                fragment.funds.addAll(result.getFunds());
            }
            fragment.refreshAdapter(false);
            return;
        }
        FundListFragment2.updateEmptyState(fragment, true);
    }

    @Override
    public void onError(String code, String message) {
        fragment.stopLoading();
        // Code "50002" opens FundQualityActivity instead of the default error handling.
        if (code.equals("50002")) {
            Intent intent = new Intent(fragment.getBaseActivity(), FundQualityActivity.class);
            fragment.startActivity(intent);
        } else {
            super.onError(code, message);
        }
        // The empty state is shown only for a failed first page, so a failed load-more keeps the
        // rows already shown.
        if (fragment.pageNo == 1) {
            FundListFragment2.updateEmptyState(fragment, true);
        }
        fragment.listView.setPullLoadEnable(false);
    }
}
