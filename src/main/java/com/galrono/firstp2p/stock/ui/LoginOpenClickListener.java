/*
 * Debounced handler for the login screen's open-account entry. It starts StockMultiplyOpenActivity
 * with an explicit Intent built from the login activity's context.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class LoginOpenClickListener extends DebouncedClickListener
{

    final StockMultiplyLoginActivity owner;

    LoginOpenClickListener(StockMultiplyLoginActivity stockmultiplyloginactivity)
    {
        super();
        owner = stockmultiplyloginactivity;
    }

    @Override
    public void onSafeClick(View view)
    {
        owner.startActivity(new Intent(owner.getActivityContext(), StockMultiplyOpenActivity.class));
    }
}
