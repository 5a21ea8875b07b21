/*
 * Confirms the broker selected in StockMultiplyLoginActivity's adapter. A broker whose mSource is
 * "wangxin" only opens StockErrorActivity, and the login screen stays open. For any other broker,
 * the choice is saved as login history, a go-to-login broadcast is sent with the activity's
 * "intent" extra (default 0) and "code" extra, and the login screen finishes.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.stock.StockErrorActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.DebouncedClickListener;

class LoginConfirmClickListener extends DebouncedClickListener
{

    final StockMultiplyLoginActivity owner;

    LoginConfirmClickListener(StockMultiplyLoginActivity stockmultiplyloginactivity)
    {
        super();
        owner = stockmultiplyloginactivity;
    }

    @Override
    public void onSafeClick(View view)
    {
        // Requires a selected item; getSelectedItem is called again at each use rather than
        // cached.
        if(TextUtils.equals(owner.brokerAdapter.getSelectedItem().mSource, "wangxin")) {
            owner.startActivity(new Intent(owner.getContext(), StockErrorActivity.class));
        } else {
            // Saved as mName + mBriefName, the same concatenation that BrokerQueryCallback
            // compares against brokerName.
            StockUtils.putStockSetting(owner.getContext(), "multiply_history_login", owner.brokerAdapter.getSelectedItem().mName + owner.brokerAdapter.getSelectedItem().mBriefName);
            int i = owner.getIntent().getIntExtra("intent", 0);
            StockUtils.broadcastGoToLogin(owner.getActivity(), owner.brokerAdapter.getSelectedItem(), i, owner.getIntent().getStringExtra("code"));
            owner.finish();
        }
    }
}
