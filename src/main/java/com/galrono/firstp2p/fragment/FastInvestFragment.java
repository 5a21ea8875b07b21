/*
 * Hosts an InvestListController filtered to the fast-invest keyword and hands its content view to
 * the fragment manager. The controller is created once and reused when the view is recreated.
 * Panel and refresh calls go straight to the controller, so they need onCreateView to have run
 * first.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.view.InvestListController;

public class FastInvestFragment extends BaseFragment {
    InvestListController.InvestListType callback;
    InvestListController fastInvestView;

    /**
     * The callback is set through a setter rather than an arguments bundle, so it is held only in
     * this instance.
     */
    public static FastInvestFragment newInstance(InvestListController.InvestListType callback) {
        FastInvestFragment This = new FastInvestFragment();
        This.setCallback(callback);
        return This;
    }

    public void setCallback(InvestListController.InvestListType callback) {
        this.callback = callback;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The controller is built only on the first view creation. Later calls reuse it, along
        // with its list state and keyword filter.
        if (this.fastInvestView == null) {
            this.fastInvestView = new InvestListController(getBaseActivity(), this.callback);
            this.fastInvestView.filterByKeyword("investlistFastInvest");
        }
        // A view can have only one parent. The reused content view is detached from any earlier
        // container before it is returned for attaching again.
        ViewGroup parent = (ViewGroup) this.fastInvestView.getContentView().getParent();
        if (parent != null) {
            parent.removeView(this.fastInvestView.getContentView());
        }
        return this.fastInvestView.getContentView();
    }

    /**
     * Both panel methods dereference fastInvestView, which is null until onCreateView has run.
     */
    public void setPanelEnabled(boolean b) {
        this.fastInvestView.setRefreshEnabled(b);
    }

    public void setPanelVisible(boolean b) {
        this.fastInvestView.setRefreshing(b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the controller to refresh, and it does so only when refresh is enabled.
        this.fastInvestView.refreshIfEnabled();
    }
}
