/*
 * Drops clicks that arrive within half a second of the last accepted one and passes the rest to
 * onSafeClick.
 */
package com.galrono.firstp2p.view;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also lets a click through if the clock jumped backwards by more than 500 ms.
        if (Math.abs(currentTimeMillis - lastClickTime) > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTimeMillis;
            onSafeClick(v);
        }
    }
}
