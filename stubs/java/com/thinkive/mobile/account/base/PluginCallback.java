// Stand-in for the account-opening SDK's plugin interface (com.thinkive.mobile.account), which no
// package served here provides: what the app is told when the plugin starts, fails or exits.
package com.thinkive.mobile.account.base;

public interface PluginCallback {

    void onSuccess();

    void onFair();

    void onExitSdk(String secNameEn, String channelKey, String channelUserId);
}
