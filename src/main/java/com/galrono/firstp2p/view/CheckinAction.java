/*
 * Shows or hides the card's check-in view each time an RxJava stream emits a CheckinVo, through
 * updateCheckinVisibility.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.CheckinVo;

import rx.functions.Action1;

class CheckinAction implements Action1<CheckinVo> {

    final HomeCardGeneral card;

    CheckinAction(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void call(CheckinVo checkinVo) {
        updateCheckinVisibility(checkinVo);
    }

    public void updateCheckinVisibility(CheckinVo checkinVo) {
        // Visible only when the status is NOT_CHECK and check-in is enabled; any other status, or
        // a disabled site, sets GONE, which also frees the view's layout space.
        if (checkinVo.getCheckedStatus() == CheckinVo.NOT_CHECK
                && SiteConfig.isCheckinEnabled()) {
            card.mCheckInV.setVisibility(View.VISIBLE);
        } else {
            card.mCheckInV.setVisibility(View.GONE);
        }
    }
}
