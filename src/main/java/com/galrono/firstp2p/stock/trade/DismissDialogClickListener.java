/*
 * Closes the snapshot dialog when its cancel view is tapped. The debounced base class delivers the
 * tap through onSafeClick, which dismisses the owning StockSnapshotDialog's Dialog.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class DismissDialogClickListener extends DebouncedClickListener {
    final StockSnapshotDialog dialog;

    DismissDialogClickListener(StockSnapshotDialog stockSnapshotDialog) {
        dialog = stockSnapshotDialog;
    }

    @Override
    public void onSafeClick(View view) {
        dialog.dialog.dismiss();
    }
}
