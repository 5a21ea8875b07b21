/*
 * On result code 1, turns the collect button into a grey, non-clickable "already got prize" state
 * and hides the deadline hint.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class MedalGotListener implements ResultCallback {
    final MedalDetailActivity activity;

    MedalGotListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        if (code == 1) {
            activity.collectButton.setText(activity.getResources().getString(R.string.medal_detail_btn_has_got_prize));
            activity.collectButton.setClickable(false);
            activity.collectButton.setTextColor(activity.getResources().getColor(R.color.ui_hny_grey1));
            activity.collectButton.setBackgroundResource(R.drawable.medal_wall_rectangle_grey_side);
            // INVISIBLE keeps the hint's space in the layout, so the surrounding views do not
            // shift.
            activity.deadlineHint.setVisibility(View.INVISIBLE);
        }
    }
}
