/*
 * One-shot layout listener that waits until the header scroll layout has been laid out. It then
 * builds a ScrollLineView from that layout's width and tabCount and adds its view to the header.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

import com.galrono.firstp2p.view.ScrollLineView;

class VipSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VIPInvestmentSummaryActivity activity;

    VipSummaryLayoutListener(VIPInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.tabLoader = new ScrollLineView(this.activity.getBaseActivity(), this.activity.headerScrollLayout.getWidth(), this.activity.tabCount);
        this.activity.headerScrollLayout.addView(this.activity.tabLoader.getView());
        // Removing itself stops later layout passes from adding another line view.
        this.activity.headerScrollLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
