package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.AdapterView;

import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.vo.MobileConfigVo;

/**
 * Item click handler for a list in DiscoveryContentView. It takes the config entry at the clicked
 * position from getWxNewsConfig() and passes it to MobileConfigRouter with the view's activity, so
 * list rows must line up one to one with that value list.
 */
class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoveryContentView contentView;

    DiscoveryItemClickListener(DiscoveryContentView view) {
        this.contentView = view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobileConfigVo.ValueEntity entity = this.contentView.getWxNewsConfig().getValue().get(position);
        MobileConfigRouter.route(this.contentView.activity, entity, false);
    }
}
