/*
 * Makes the owning NoSoftInputEditText show its cursor when clicked; the text is left unchanged.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class NoSoftInputClickListener implements View.OnClickListener {
    final NoSoftInputEditText owner;

    NoSoftInputClickListener(NoSoftInputEditText noSoftInputEditText) {
        owner = noSoftInputEditText;
    }

    @Override
    public void onClick(View v) {
        owner.setCursorVisible(true);
    }
}
