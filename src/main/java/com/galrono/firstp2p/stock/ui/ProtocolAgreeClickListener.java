/*
 * Records agreement with the protocols by setting the controller's ready flag to true, then closes
 * StockOpenProtocalAct.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class ProtocolAgreeClickListener
    implements android.view.View.OnClickListener
{

    final StockOpenProtocalAct owner;

    ProtocolAgreeClickListener(StockOpenProtocalAct stockopenprotocalact)
    {
        owner = stockopenprotocalact;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.setReady(true);
        owner.closeActivity();
    }
}
