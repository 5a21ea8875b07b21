/*
 * Click listener for DemoActivity's calendar grid adapter that shows the fixed message "aa"
 * through the adapter's activity for any clicked view.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class DemoClickListener implements View.OnClickListener {

    final DemoActivity.CalendarGridAdapter			target;

    DemoClickListener(DemoActivity.CalendarGridAdapter target)
    {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.demoActivity.showMessage("aa");

    }
}
