/*
 * Handles the mobile-config response for SuspendIconManager. It picks the floating-icon entry for
 * the manager's type, loads its image into the icon view, attaches the click handler, and makes
 * the icon appear the first time.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MobileConfigVo;

class ConfigCallback extends HttpCallback<String> {
    final SuspendIconManager manager;

    ConfigCallback(SuspendIconManager suspendiconmanager, BaseActivity baseactivity) {
        super(baseactivity);
        this.manager = suspendiconmanager;
    }

    @Override
    public void onSuccess(String configStr) {
        // 界面可能已销毁
        if (manager.activity.isFinishing()) {
            return;
        }

        MobileConfigVo entity = null;
        // Type 0 reads the home key and type 1 the center key; any other type leaves entity null,
        // so no image is loaded.
        if (manager.type == 0) {
            entity = MobileConfigParser.parseMobileConfig(configStr, "home_suspend_icon");
        } else if (manager.type == 1) {
            entity = MobileConfigParser.parseMobileConfig(configStr, "center_suspend_icon");
        }
        if (entity != null && !entity.getValue().isEmpty()) {
            manager.config = entity.getValue().get(0);
            CommonUtil.getImageLoader(manager.activity).displayImage(manager.config.getImageUrl(), manager.adImageView, manager.displayOptions);
            manager.adImageView.setOnClickListener(new IconClickListener(this));
        }

        // A negative state is raised to 0, the value IconScrollListener forwards for an idle list,
        // even when the config had no matching entry.
        if (manager.state < 0) {
            manager.updateState(0);
        }
    }

    @Override
    public void onError(String code, String message) {
    }
}
