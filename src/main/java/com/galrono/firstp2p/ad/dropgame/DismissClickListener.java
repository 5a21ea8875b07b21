/*
 * Dismisses the drop-game dialog when the start screen's close view is tapped, with taps filtered
 * through the debounced click base class.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class DismissClickListener extends DebouncedClickListener {
    final DropGameAdController.DropGameDialog dialog;

    DismissClickListener(DropGameAdController.DropGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
