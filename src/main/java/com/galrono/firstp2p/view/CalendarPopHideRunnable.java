/*
 * Hides the calendar guide popup image in the row holder of the MineMenuClickListener it was built
 * with; that listener posts it half a second after a first investment-and-assets click.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class CalendarPopHideRunnable implements Runnable {
    final MineMenuClickListener parent;

    CalendarPopHideRunnable(MineMenuClickListener myHomecardMenuAdapterMenuItemHolderOnClickListener) {
        this.parent = myHomecardMenuAdapterMenuItemHolderOnClickListener;
    }

    @Override
    public void run() {

        parent.holder.iv_calender_pop_window.setVisibility(View.GONE);
    }
}
