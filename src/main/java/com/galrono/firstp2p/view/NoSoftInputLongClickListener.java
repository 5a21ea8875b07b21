/*
 * Makes the owning edit text show its cursor on a long click, returning false so the long click is
 * not consumed.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class NoSoftInputLongClickListener implements View.OnLongClickListener {
    final NoSoftInputEditText owner;

    NoSoftInputLongClickListener(NoSoftInputEditText noSoftInputEditText) {
        owner = noSoftInputEditText;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.setCursorVisible(true);
        return false;
    }
}
