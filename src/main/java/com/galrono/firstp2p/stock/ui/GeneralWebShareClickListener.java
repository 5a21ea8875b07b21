/*
 * Opens a new StockGeneralWebActivity from the current intent's "title_next" and "url_next"
 * extras. The current web screen stays open beneath it.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class GeneralWebShareClickListener implements View.OnClickListener {

    private final StockGeneralWebActivity activity;

    GeneralWebShareClickListener(StockGeneralWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(StockGeneralWebActivity.createIntent(activity.getActivity(), activity.getIntent().getStringExtra("title_next"),
                activity.getIntent().getStringExtra("url_next")));
    }
}
