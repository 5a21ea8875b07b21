/*
 * Closes StockOpenProtocalAct without touching the controller's ready flag, unlike
 * ProtocolAgreeClickListener.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class ProtocolRefreshClickListener
    implements android.view.View.OnClickListener
{

    final StockOpenProtocalAct owner;

    ProtocolRefreshClickListener(StockOpenProtocalAct stockopenprotocalact)
    {
        owner = stockopenprotocalact;
    }

    @Override
    public void onClick(View view)
    {
        owner.closeActivity();
    }
}
