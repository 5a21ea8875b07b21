/*
 * Opens CheckinActivity from the card's activity when the check-in view is clicked, recording a
 * "Check-in" event first.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.CheckinActivity;
import com.galrono.firstp2p.common.CommonUtil;

class CheckinClickListener extends DebouncedClickListener {

    final HomeCardGeneral card;

    CheckinClickListener(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void onSafeClick(View v) {
        // The event is tracked before the activity starts, so it is logged on every handled click.
        CommonUtil.trackEvent(card.activity, "Check-in");
        Intent intent = new Intent(card.activity, CheckinActivity.class);
        card.activity.startActivity(intent);
    }
}
