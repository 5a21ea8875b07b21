// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. It pools the SDK's web engines; the stand-in holds none, so release has nothing to free.
package com.android.thinkive.framework;

public class WebViewManager {

    private static final WebViewManager INSTANCE = new WebViewManager();

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
