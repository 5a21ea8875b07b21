/*
 * Binds one quick-entry item to its entry. A click that DebouncedClickListener passes on to
 * onSafeClick routes that entry from the owner card's activity, with false.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.vo.MobileConfigVo;

class QuickEntryClickListener extends DebouncedClickListener {
    final MobileConfigVo.ValueEntity entity;
    final HomeQuickEntryCard owner;

    QuickEntryClickListener(HomeQuickEntryCard owner, MobileConfigVo.ValueEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onSafeClick(View v) {
        MobileConfigRouter.route(owner.activity, entity, false);
    }
}
