/*
 * Click listener that finishes StockMultiplyOpenActivity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{

    final StockMultiplyOpenActivity owner;

    FinishClickListener(StockMultiplyOpenActivity stockmultiplyopenactivity)
    {
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onClick(View view)
    {
        owner.finish();
    }
}
