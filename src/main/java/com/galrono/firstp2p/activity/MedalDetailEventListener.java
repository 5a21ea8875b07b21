/*
 * Updates the medal detail scroll hint text and icon for drag events. The choice depends on the
 * event code and on the drag container's current location, 1 or 2. Code 1 shows the scroll-up
 * hint. At location 2 it uses the rotated varying bitmap, and at location 1 it uses the
 * medal_up_drag_varing drawable. Code 2 restores the original icon: at location 2 with the up
 * hint, and at location 1 with the rotated original bitmap and the down hint.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class MedalDetailEventListener implements ResultCallback {
    final MedalDetailActivity activity;

    MedalDetailEventListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        if (code == 1) {
            // Inside this branch code is 1, so isScrollUp evaluates to true.
            boolean isScrollUp = (code != 2);
            if (activity.dragContainer.getCurrentLoc() == 2) {
                if (isScrollUp) {
                    activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_up_hint));
                    activity.scrollHintIcon.setImageBitmap(activity.rotatedVaryingBitmap);
                } else {
                    activity.scrollHintIcon.setImageBitmap(activity.rotatedOriginalBitmap);
                    activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_down_hint));
                }
            } else if (activity.dragContainer.getCurrentLoc() == 1) {
                if (isScrollUp) {
                    activity.scrollHintIcon.setImageResource(R.drawable.medal_up_drag_varing);
                    activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_up_hint));
                } else {
                    activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_down_hint));
                    activity.scrollHintIcon.setImageResource(R.drawable.medal_up_drag_original);
                }
            }

        } else if (code == 2) {
            // Any location other than 1 or 2 leaves the hint unchanged for both codes.
            if (activity.dragContainer.getCurrentLoc() == 2) {
                activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_up_hint));
                activity.scrollHintIcon.setImageResource(R.drawable.medal_up_drag_original);
            } else if (activity.dragContainer.getCurrentLoc() == 1) {
                activity.scrollHintText.setText(activity.getString(R.string.medal_detail_scroll_down_hint));
                activity.scrollHintIcon.setImageBitmap(activity.rotatedOriginalBitmap);
            }
        }
    }
}
