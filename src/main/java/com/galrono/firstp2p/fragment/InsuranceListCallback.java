/*
 * Applies one page of insurance items to InsuranceFragment, handling both pull-down refreshes and
 * pull-up loads. It chooses between empty, content and network-error states in the quote loader,
 * advances the fragment's page when a full page arrives, and creates the list adapter on the first
 * refreshed data.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InsuranceListVo;

import java.util.ArrayList;

class InsuranceListCallback extends HttpCallback<ArrayList<InsuranceListVo>> {
    final InsuranceFragment fragment;
    final boolean isRefresh;

    InsuranceListCallback(InsuranceFragment fragment, BaseActivity activity, boolean isRefresh) {
        super(activity);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ArrayList<InsuranceListVo> list) {
        // A finishing activity or null list ends paging and shows the empty state without touching
        // the rows.
        if (fragment.getActivity().isFinishing() || list == null) {
            fragment.refreshLayout.onPullUpRefreshNoMore();
            fragment.quoteLoader.showEmpty();
            return;
        }
        // An empty refresh completes the pull-down, shows the empty state and returns early.
        if (isRefresh && list.size() == 0) {
            fragment.refreshLayout.onPullDownRefreshComplete();
            fragment.quoteLoader.showEmpty();
            return;
        }
        fragment.quoteLoader.showContent();

        if (isRefresh) {
            fragment.refreshLayout.onPullDownRefreshComplete();
        } else {
            fragment.refreshLayout.onPullUpRefreshComplete();
        }
        // Pages are taken as 10 items; a shorter page, for example 7, adds the footer and ends
        // paging, while a full page of 10 moves to the next page.
        if (list.size() < 10) {
            fragment.listView.addFooterRefreshView(fragment.footerView);
            fragment.refreshLayout.onPullUpRefreshNoMore();
        } else {
            fragment.page++;
        }

        if (isRefresh) {
            // A refresh replaces the list with a new copy of the page; the adapter is created once
            // and later refreshes just hand it the new list.
            fragment.insuranceList = new ArrayList<>();
            fragment.insuranceList.addAll(list);
            if (fragment.adapter == null) {
                fragment.adapter = fragment.new InsuranceAdapter(fragment.getActivity(), fragment.insuranceList);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setItems(fragment.insuranceList);
            }
        } else {
            // Appending relies on insuranceList and adapter already existing from an earlier
            // refresh.
            fragment.insuranceList.addAll(list);
            fragment.adapter.setItems(fragment.insuranceList);
        }
    }

    @Override
    public void onError(String errCode, String message) {
        // Only a failed refresh changes the loader: ApiClient.isErrorType selects the
        // network-error view, any other code the empty view.
        if (isRefresh) {
            if (ApiClient.isErrorType(errCode)) {
                fragment.quoteLoader.showNetworkError();
            } else {
                fragment.quoteLoader.showEmpty();
            }
        }
        // Both indicators are finished so neither is left spinning, whichever request failed.
        fragment.refreshLayout.onPullDownRefreshComplete();
        fragment.refreshLayout.onPullUpRefreshComplete();
    }
}
