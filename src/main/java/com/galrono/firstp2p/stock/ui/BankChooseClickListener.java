/*
 * Any tap on the attached view closes StockBankChooseActivity through its closeWithResult,
 * whichever view was tapped.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class BankChooseClickListener implements View.OnClickListener {
    
    final StockBankChooseActivity activity;
    
    BankChooseClickListener(StockBankChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeWithResult();
    }

}
