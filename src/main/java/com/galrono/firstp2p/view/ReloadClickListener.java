/*
 * Retry button handler: shows progress and a loading toast, disables the button, and reloads the
 * first 20 deals.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final InvestListController owner;

    ReloadClickListener(InvestListController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.getProgressHelper().show();
        owner.reloadButton.setEnabled(false);
        owner.activity.showToast("加载中");
        owner.loadDeals(0, 20);
    }
}
