/*
 * Closes the activity's dialog when the attached view is clicked, leaving the activity itself
 * open.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * 消失按钮的监听器
 */
class CheckinDismissListener implements View.OnClickListener {

    final CheckinActivity activity;

    CheckinDismissListener(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getDialog().dismiss();
    }

}
