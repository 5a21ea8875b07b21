/*
 * Clickable text span on StockFindTransIDActivity. On a tap it sets the TextView's highlight color
 * to transparent, so the tapped text is not left highlighted, and then opens the activity's call
 * dialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.stock.util.StockClickableSpan;

class FindTransIdClickListener extends StockClickableSpan {

    private final StockFindTransIDActivity activity;

    FindTransIdClickListener(StockFindTransIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ((TextView) widget).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        activity.showCallDialog();
    }
}
