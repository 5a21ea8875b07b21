/*
 * Click listener that finishes StockMultiplyOpenSuccessActivity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SuccessFinishClickListener
    implements android.view.View.OnClickListener
{

    final StockMultiplyOpenSuccessActivity owner;

    SuccessFinishClickListener(StockMultiplyOpenSuccessActivity stockmultiplyopensuccessactivity)
    {
        owner = stockmultiplyopensuccessactivity;
    }

    @Override
    public void onClick(View view)
    {
        owner.finish();
    }
}
