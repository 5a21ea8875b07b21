/*
 * Relays any check-state change of a compound button to
 * StockOpenAccountActivity.updateBottomButton; the new checked value is ignored, so the activity
 * must read the state it needs itself.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.CompoundButton;

class AccountThirdCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final StockOpenAccountActivity owner;

    AccountThirdCheckListener(StockOpenAccountActivity stockopenaccountactivity)
    {
        owner = stockopenaccountactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        owner.updateBottomButton();
    }
}
