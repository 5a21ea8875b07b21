/*
 * Debounced click that shows a one-button tip saying that redeeming the whole share also redeems
 * unsettled earnings.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.view.DebouncedClickListener;

class RedeemFullDialogClickListener extends DebouncedClickListener {
    final FundRedeemActivity activity;

    RedeemFullDialogClickListener(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        GeneralDialogBean tip = new GeneralDialogBean();
        tip.setStr_title("当份额全部赎回时,未结算收益会一并赎回");
        tip.setStr_okbtn("我知道了");
        // The dialog's buttons only dismiss it, through FullRedeemDialogListener.
        tip.setListener(new FullRedeemDialogListener(this));
        activity.getDialogHelper().showDialog(tip);
    }
}
