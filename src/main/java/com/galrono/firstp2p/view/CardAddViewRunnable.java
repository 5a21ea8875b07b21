/*
 * Re-attaches the title bar's root view to the card's getView2 container when posted to run, then
 * marks the title bar as attached by clearing its detached flag.
 */
package com.galrono.firstp2p.view;

import android.view.ViewGroup;

import com.galrono.firstp2p.common.CommonUtil;

class CardAddViewRunnable implements Runnable {

    final HomeCardGeneral card;

    CardAddViewRunnable(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void run() {
        ViewGroup parentView = (ViewGroup) card.getView2();
        // An Android view can have only one parent, so the root view is first removed from any
        // parent it still has; addView would throw otherwise.
        if (card.titleBarView.rootView.getParent() != null) {
            ((ViewGroup) card.titleBarView.rootView.getParent())
                    .removeView(card.titleBarView.rootView);
        }
        // Full width and a fixed height of 40 dp, converted to pixels for the activity's screen
        // density.
        parentView.addView(card.titleBarView.rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        CommonUtil.dpToPx(card.activity, 40.0F)));
        card.titleBarView.detached = false;
    }
}
