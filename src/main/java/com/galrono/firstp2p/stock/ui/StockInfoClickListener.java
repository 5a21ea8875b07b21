/*
 * Shows an info dialog for one flow item, choosing its title and text by the Integer index stored
 * as the tapped view's tag.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.util.DialogManager;

class StockInfoClickListener implements View.OnClickListener {
    final StockGeneralFragment fragment;

    StockInfoClickListener(StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer that is a valid index into both id arrays; a missing tag
        // fails when it is unboxed.
        int index = (Integer) v.getTag();
        DialogManager.showInfoDialog(fragment.getContext(), fragment.flowTitleIds[index], fragment.flowInfoIds[index], R.string.stock_info_confirm);
    }

}
