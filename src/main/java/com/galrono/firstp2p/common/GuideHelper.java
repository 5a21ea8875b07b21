/*
 * Keeps two kinds of per-key state in ConfigPrefs. A guide int means the guide is needed while it
 * is 0 and is set to 1 once shown; a separate boolean flag can be set or cleared at any time.
 */
package com.galrono.firstp2p.common;

import com.galrono.firstp2p.ConfigPrefs;

/**
 * 引导图与提示标记：引导图看过一次后不再显示；提示标记可随时置位、清除
 */
public class GuideHelper {

    public static boolean isGuideNeeded(String key) {
        return ConfigPrefs.getInstance().getGuideInt(key) == 0;
    }

    public static void markGuideShown(String key) {
        ConfigPrefs.getInstance().setGuideInt(key, 1);
    }

    public static void setGuideFlag(String key, boolean value) {
        ConfigPrefs.getInstance().setNoticeShown(key, value);
    }

    public static boolean isGuideFlagSet(String key) {
        return ConfigPrefs.getInstance().isNoticeShown(key);
    }
}
