/*
 * Builds the tab underline once the header container has been laid out, and then stops listening
 * for layout.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

import com.galrono.firstp2p.view.ScrollLineView;

/**
 * 摘要列表项布局监听
 */
class ExchangeSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExchangeInvestmentSummaryActivity activity;

    ExchangeSummaryLayoutListener(ExchangeInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The container's width is only known after layout. The line view is sized from that width
        // and from the number of tabs.
        activity.tabSwitcher = new ScrollLineView(activity.getContext(), activity.headScrollLine.getWidth(), activity.tabCount);
        activity.headScrollLine.addView(activity.tabSwitcher.getView());

        // Removing the listener makes the build run once; without it, each later layout pass would
        // add another line view.
        activity.headScrollLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
