package com.galrono.firstp2p.view;

import android.view.View;

/**
 * Click listener that passes any click on to XListView.onRefreshClick().
 */
class XListRefreshClickListener implements View.OnClickListener {
    final XListView listView;

    XListRefreshClickListener(XListView view) {
        this.listView = view;
    }

    public void onClick(View v) {
        this.listView.onRefreshClick();
    }
}
