/*
 * Opens the config entry at the clicked position through MobileConfigRouter. Clicks that the
 * card's shared guard reports as within one second of the last are ignored.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.AdapterView;

import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.vo.MobileConfigVo;

class HomeCardOtherItemClickListener implements AdapterView.OnItemClickListener {
    final HomeCardOther owner;

    HomeCardOtherItemClickListener(HomeCardOther homeCardOther) {
        this.owner = homeCardOther;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!owner.viewHelper.isWithinOneSecond()) {
            // The position indexes the same filtered list the adapter draws from, so it matches
            // the clicked tile.
            MobileConfigVo.ValueEntity entity = owner.getMobileConfig().getValue().get(position);

            MobileConfigRouter.route(owner.activity, entity, false);
        }
    }
}
