// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Its configuration is read from files the SDK ships, which are not here: no value is set.
package com.android.thinkive.framework.config;

import android.content.Context;

public class ConfigManager {

    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public String getSystemConfigValue(String name) {
        return null;
    }
}
