package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.RootActivity;

/**
 * Static dialog helpers for screens that hold only a RootActivity reference.
 */
public class DialogUtil {

    /**
     * Shows the activity's loading dialog, the one its DialogManager dismisses when the request
     * ends. message is not shown: the loading layout has no text.
     */
    public static void showLoading(RootActivity activity, String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getHelper().showLoading();
        }
    }
}
