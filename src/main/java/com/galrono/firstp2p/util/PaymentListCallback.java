/*
 * Receives the payment channel list requested by RechargeTypeDialog and decides whether the user
 * is asked to choose at all. With exactly one entry, that entry is handled at once and no dialog
 * appears. With two or more, the list is stored, the adapter refreshed and the dialog shown. A
 * null or empty result shows nothing.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RechargeTypesVo;

import java.util.ArrayList;

class PaymentListCallback extends HttpCallback<RechargeTypesVo> {
    final RechargeTypeDialog owner;

    PaymentListCallback(RechargeTypeDialog dialog, BaseActivity activity) {
        super(activity);
        owner = dialog;
    }

    @Override
    public void onSuccess(RechargeTypesVo result) {
        if (result != null && result.getPaymentList() != null && result.getPaymentList().size() > 0) {
            if (result.getPaymentList().size() == 1) {
                owner.handlePaymentSelection(result.getPaymentList().get(0));
            } else {
                owner.setPaymentList((ArrayList<RechargeTypesVo.PaymentListEntity>) result.getPaymentList());
                owner.adapter.notifyDataSetChanged();
                owner.dialog.show();
            }
        }
    }

    @Override
    public void onError(String code, String error) {
        // Errors get only the base HttpCallback handling; the dialog stays hidden.
        super.onError(code, error);
    }
}
