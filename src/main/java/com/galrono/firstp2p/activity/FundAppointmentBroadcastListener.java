/*
 * Opens the fund confirm web screen when the appointment confirm broadcast arrives, passing the
 * activity's fund id, name and status as extras. Every other broadcast action is ignored.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

/**
 * 广播事件监听
 */
class FundAppointmentBroadcastListener implements RootActivity.BroadcastCallBack {

    final ContractFundAppointmentDetailWebviewActivity activity;

    FundAppointmentBroadcastListener(ContractFundAppointmentDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.funddetailwebview_appointmentconfirm")) {
            Intent intent1 = new Intent(activity, WebViewContractFundConfirmActivity.class);    //启动下一个基金有关的活动
            // The extras are read from the activity when the broadcast arrives, so they carry its
            // current field values.
            intent1.putExtra("FundId", activity.fundId);
            intent1.putExtra("FundName", activity.fundName);
            intent1.putExtra("FundStatus", activity.fundStatus);
            activity.startActivity(intent1);
        }
    }
}
