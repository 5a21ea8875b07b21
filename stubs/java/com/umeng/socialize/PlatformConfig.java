// Stand-in for the share SDK's platform keys (com.umeng.socialize), which no package served here
// provides. No platform is reachable without the SDK, so the keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
