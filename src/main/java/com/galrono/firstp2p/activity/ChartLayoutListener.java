/*
 * Waits until the header layout has been measured. It then builds a ScrollLineView sized to the
 * header's width (passing 5), adds its view to the header, and unregisters itself so this happens
 * only once.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

import com.galrono.firstp2p.view.ScrollLineView;

class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final P2PInvestmentSummaryActivity activity;

        ChartLayoutListener(P2PInvestmentSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            // getWidth() only returns the real width after layout, which is why this work happens
            // in a global-layout callback.
            activity.tabSwitcher = new ScrollLineView(activity.getViewContext(), activity.headerLayout.getWidth(), 5);
            activity.headerLayout.addView(activity.tabSwitcher.getView());
            activity.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
