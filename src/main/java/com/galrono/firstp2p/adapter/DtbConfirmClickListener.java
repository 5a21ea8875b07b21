package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.DtbInvestConfirmWebviewActivity;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.vo.DtbItemVo;

/**
 * Order button of a row: as on the detail page, an unverified user goes to verification with the
 * item parked in selectedItem; a verified one goes straight to the confirm page.
 */
class DtbConfirmClickListener implements View.OnClickListener {
    final DtbInvestAdapter adapter;
    final DtbItemVo item;

    DtbConfirmClickListener(DtbInvestAdapter adapter, DtbItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Unverified users never reach the confirm page from here; the tag passed to the verify
        // step is kept as it stands.
        if (!AuthUtil.isAuthenticated()) {
            AuthUtil.gotoVerifyStep(adapter.activity, "maks_dtbinvest");
            // A static field, so the item outlives this adapter; the verified path leaves it
            // untouched and hands the item over in the Intent instead.
            DtbInvestAdapter.selectedItem = item;
            return;
        }
        adapter.activity.startActivity(DtbInvestConfirmWebviewActivity.createIntent(adapter.activity, item));
    }
}
