/*
 * Handles taps on the overlay's watch-log button by calling CommonUtil.invokeCallBack for
 * TabNewMainActivity with code 25 and no arguments. The stored viewer is not used in onClick.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;

class LogViewerClickListener implements View.OnClickListener {

    final LogViewer viewer;

    LogViewerClickListener(LogViewer logViewer) {
        viewer = logViewer;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 25, new Object[0]);
    }

}
