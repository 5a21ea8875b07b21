/*
 * Click handler for one row of the payment type list: it closes the owning dialog first, then
 * passes the row's entry to handlePaymentSelection, which may start another activity and show a
 * toast.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.vo.RechargeTypesVo;

class PaymentItemClickListener implements View.OnClickListener {
    final RechargeTypeDialog.PaymentTypeAdapter adapter;
    final RechargeTypesVo.PaymentListEntity payment;
    PaymentItemClickListener(RechargeTypeDialog.PaymentTypeAdapter adp,RechargeTypesVo.PaymentListEntity pe){
        adapter=adp;
        payment=pe;
    }
    @Override
    public void onClick(View v) {
        adapter.owner.dialog.dismiss();
        adapter.owner.handlePaymentSelection(payment);
    }
}
