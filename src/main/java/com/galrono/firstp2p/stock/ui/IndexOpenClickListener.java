/*
 * Debounced handler for the index screen's open-account button. It starts
 * StockMultiplyOpenActivity through that activity's createIntent factory.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class IndexOpenClickListener extends DebouncedClickListener
{

    final StockMultiplyIndexActivity owner;

    IndexOpenClickListener(StockMultiplyIndexActivity stockmultiplyindexactivity)
    {
        super();
        owner = stockmultiplyindexactivity;
    }

    @Override
    public void onSafeClick(View view)
    {
        owner.startActivity(StockMultiplyOpenActivity.createIntent(owner.getActivity()));
    }
}
