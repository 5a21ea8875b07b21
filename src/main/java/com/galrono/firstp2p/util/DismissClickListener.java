/*
 * Closes the Dialog held by a RechargeTypeDialog when clicked; RechargeTypeDialog wires it to its
 * close button.
 */
package com.galrono.firstp2p.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RechargeTypeDialog owner;
    DismissClickListener(RechargeTypeDialog dialog){
        owner = dialog;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
