/*
 * Handles the response for one page of the invest list owned by an InvestListController. It
 * updates that controller's item list, adapter and pull-to-load state, and the activity's status
 * view. Page 0 replaces the items, later pages append, and a page shorter than ten ends paging.
 * Success and error both dismiss the loading dialog and end with finishLoading and
 * resetLoadingState on the host.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.vo.DealListVo;
import com.galrono.firstp2p.vo.InvestListItem;

class DealListCallback extends HttpCallback<DealListVo> {
    final InvestListController host;
    /**
     * Zero-based page index; 0 means a fresh load that replaces the existing items.
     */
    final int page;

    DealListCallback(InvestListController controller, BaseActivity baseActivity, int i) {
        super(baseActivity);
        this.host = controller;
        this.page = i;
    }

    @Override
    public void onSuccess(DealListVo dealListVo) {
        boolean canLoadMore = true;
        host.activity.getDialogManager().dismissLoading();
        host.activity.getStatusView().hide();
        host.listView.setVisibility(View.VISIBLE);
        host.finishLoading();
        // A null or empty page only disables load-more; items from earlier pages stay in the list.
        if (dealListVo == null || dealListVo.getDeal_list() == null || dealListVo.getDeal_list().size() <= 0) {
            host.listView.setPullLoadEnable(false);
        } else {
            if (page == 0) {
                host.getInvestItems().clear();
            }
            if (host.listType == InvestListController.InvestListType.P2P) {
                host.getInvestItems().addAll(InvestListUtil.setLabelTypes(dealListVo.getDeal_list(), InvestListItem.LABELTYPE_P2P));
            } else {
                host.getInvestItems().addAll(InvestListUtil.setLabelTypes(dealListVo.getDeal_list(), InvestListItem.LABELTYPE_OTHER));
            }
            host.getAdapter().notifyDataSetChanged();
            StickHeadXListView pullLoadListView = host.listView;
            // Fewer than 10 deals is treated as the last page. For example, 7 items turns
            // load-more off, while 10 items leaves it on.
            if (dealListVo.getDeal_list().size() < 10) {
                canLoadMore = false;
            }
            pullLoadListView.setPullLoadEnable(canLoadMore);
        }
        // This check runs after either branch, so an empty first load shows the empty state.
        if (host.getInvestItems().size() == 0) {
            host.activity.getStatusView().showEmpty();
        }
        host.resetLoadingState();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        host.activity.getDialogManager().dismissLoading();
        host.reloadButton.setEnabled(true);
        // The network-error view with its retry hook appears only when the list is empty. If items
        // are already shown, the list stays as it is.
        if (code.equals("net_error") && host.getInvestItems().size() == 0) {
            host.activity.getStatusView().showNetError();
            host.activity.getStatusView().setRetryListener(host.refreshListener);
        }
        host.finishLoading();
        host.resetLoadingState();
    }
}
