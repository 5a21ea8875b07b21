/*
 * Handles debounced taps on the floating icon by routing to the config held by the manager, which
 * it reaches through its ConfigCallback.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class IconClickListener extends DebouncedClickListener
{

    @Override
    public void onSafeClick(View view)
    {
        // Sharing is switched off before routing; type 0 also logs an Appointment event and routes
        // with false, while other types route with true.
        outer.manager.config.setIsneedshare(false);
        if (outer.manager.type == 0)
        {
            CommonUtil.onEvent(outer.manager.activity, "Appointment");
            MobileConfigRouter.route(outer.manager.activity, outer.manager.config, false);
        } else
        {
            MobileConfigRouter.route(outer.manager.activity, outer.manager.config, true);
        }
    }

    final ConfigCallback outer;

    IconClickListener(ConfigCallback configcallback)
    {
        super();
        outer = configcallback;
    }
}
