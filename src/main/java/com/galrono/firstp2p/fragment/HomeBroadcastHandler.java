/*
 * Starts a screen for broadcasts that the root activity forwards for HomeFragment. The broadcast
 * intent carries none of the data these screens need. The extras are read from static fields on
 * InvestListUtil and FundListFragment2, so those fields must be set before the broadcast is sent,
 * or the new screen receives stale or null values.
 */
package com.galrono.firstp2p.fragment;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.activity.InvestConfirmWebViewActivity;
import com.galrono.firstp2p.activity.WebViewContractFundConfirmActivity;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.util.InvestListUtil;

class HomeBroadcastHandler implements RootActivity.BroadcastCallBack {

    final HomeFragment fragment;

    HomeBroadcastHandler(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        // action is dereferenced directly, so it must be non-null; actions that match no branch do
        // nothing.
        if (action.equals("com.galrono.firstp2p.fastinvest")) {
            Intent intent1 = new Intent(fragment.getContext(), InvestConfirmWebViewActivity.class);
            // The selected item, position and label type come from static state that the invest
            // list filled in earlier.
            intent1.putExtra("investitem", InvestListUtil.selectedItem);
            intent1.putExtra("position", InvestListUtil.thirdString);
            intent1.putExtra("status", InvestListUtil.labelType);
            fragment.getContext().startActivity(intent1);
        } else if (action.equals("com.galrono.firstp2p.fundappointmentconfirm")) {
            // Six fund values are copied from FundListFragment2's static fields into named extras
            // for the confirmation screen.
            Intent intent1 = new Intent(fragment.getBaseActivity(), WebViewContractFundConfirmActivity.class);
            intent1.putExtra("FundId", FundListFragment2.fundCode);
            intent1.putExtra("FundName", FundListFragment2.fundName);
            intent1.putExtra("FundDuration", FundListFragment2.fundDuration);
            intent1.putExtra("FundWeeklyYield", FundListFragment2.fundExpectedProfit);
            intent1.putExtra("FundLeastPurchase", FundListFragment2.fundLeastPurchase);
            intent1.putExtra("FundStatus", FundListFragment2.fundStatus);

            fragment.getBaseActivity().startActivity(intent1);
        } else if (action.equals("com.galrono.firstp2p.zdx")) {
            // This branch passes no data; the launch helper takes only the activity.
            ZdxWebViewActivity.launch(fragment.getBaseActivity());
        }
    }
}
