// Stand-in for the account-opening SDK's plugin manager (com.thinkive.mobile.account), which no
// package served here provides. The real one signs in to the broker's cloud platform and opens the
// broker's web pages; that platform can't be reached from here, so every start fails and the
// callback is told so.
package com.thinkive.mobile.account.base;

import android.content.Context;

import java.util.HashMap;

public class IfaasPluginManager {

    private static final IfaasPluginManager INSTANCE = new IfaasPluginManager();

    private PluginCallback pluginCallback;

    public static IfaasPluginManager getIntanse() {
        return INSTANCE;
    }

    public void startOpenAccount(Context context, HashMap<String, Object> params, PluginCallback callback) {
        pluginCallback = callback;
        callback.onFair();
    }

    public PluginCallback getPluginCallback() {
        return pluginCallback;
    }
}
