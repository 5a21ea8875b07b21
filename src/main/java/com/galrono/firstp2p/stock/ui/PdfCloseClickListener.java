/*
 * Click listener that finishes StockPDFActivity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class PdfCloseClickListener
    implements android.view.View.OnClickListener
{

    final StockPDFActivity owner;

    PdfCloseClickListener(StockPDFActivity stockpdfactivity)
    {
        owner = stockpdfactivity;
    }

    @Override
    public void onClick(View view)
    {
        owner.finish();
    }
}
