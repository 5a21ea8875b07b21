/*
 * Debounced handler for the index screen's login button. It passes the index activity's own
 * "intent" extra (default 0) and "code" extra to StockMultiplyLoginActivity, so the entry type and
 * stock code carry through.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class IndexLoginClickListener extends DebouncedClickListener
{

    final StockMultiplyIndexActivity owner;

    IndexLoginClickListener(StockMultiplyIndexActivity stockmultiplyindexactivity)
    {
        super();
        owner = stockmultiplyindexactivity;
    }

    @Override
    public void onSafeClick(View view)
    {
        owner.startActivity(StockMultiplyLoginActivity.createIntent(owner.getActivity(), owner.getIntent().getIntExtra("intent", 0), owner.getIntent().getStringExtra("code")));
    }
}
