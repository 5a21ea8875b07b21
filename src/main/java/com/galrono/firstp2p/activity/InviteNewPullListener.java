/*
 * Updates the pull hint on the invite screen when the callback reports code 2. With the drag
 * layout at location 2, it shows the pullup text and the arrows. At any other location it shows
 * the pulldown text and hides the arrows.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class InviteNewPullListener implements ResultCallback {
    final InviteNewActivity activity;

    InviteNewPullListener(InviteNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        if (resultCode == 2) {
            if (activity.dragLayout.getCurrentLoc() == 2) {
                activity.scrollTipsText.setText(activity.getString(R.string.invitenew_pullup));
                activity.showArrows(true);
            } else {
                activity.scrollTipsText.setText(activity.getString(R.string.invitenew_pulldown));
                activity.showArrows(false);
            }
        }
    }
}
