/*
 * Slides the trade panel's top layout in or out depending on whether the stock keyboard is
 * showing, and hides the order button while the keyboard is up. The runnable chooses the
 * direction. The inner animation task animates the top margin between 0 and minus 65 dp over 300
 * ms, writing it on each update and again at the end.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.util.AnimationUtil;

class CollapseRunnable implements Runnable {

    final TradePanel fragment;
    final StockTradeFragment owner;

    CollapseRunnable(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.owner = stockTradeFragment;
    }

    @Override
    public void run() {
        fragment.topLayout.clearAnimation();
        // clearAnimation stops any running view animation first. The direction is the inverse of
        // keyboard visibility: a visible keyboard gives shown=false, which moves the top layout up
        // out of view.
        new TopMarginAnimation(fragment.topLayout, !fragment.tradeFragment.keyboard.isShown()).start();
        fragment.orderButton.setVisibility(fragment.tradeFragment.keyboard.isShown() ? View.GONE : View.VISIBLE);
    }

    class TopMarginAnimation extends AnimationUtil.AnimationTask {

        boolean shown;

        public TopMarginAnimation(View container, boolean shown) {
            super(container, 300);
            this.shown = shown;
        }

        @Override
        public void onAnimationUpdate(float progress) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Worked example with 65 dp equal to 130 px: at progress 0.5 both branches give -65.
            // The shown branch moves from -130 to 0, and the hiding branch moves from 0 to -130.
            layoutParams.topMargin = (int) (shown
                    ? (1 - progress) * -CommonUtil.dpToPx(fragment.tradeFragment.getContext(), 65)
                    : progress * -CommonUtil.dpToPx(fragment.tradeFragment.getContext(), 65));
            view.setLayoutParams(layoutParams);
        }

        @Override
        public void onAnimationEnd() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The end margin is written directly, so the final position does not depend on the
            // last progress value delivered to onAnimationUpdate.
            layoutParams.topMargin = shown ? 0 : -CommonUtil.dpToPx(fragment.tradeFragment.getContext(), 65);
            view.setLayoutParams(layoutParams);
        }

    }

}
