// Stand-in for the share SDK's platform list (com.umeng.socialize), which no package served here
// provides: sharing is a third-party service, so only the platforms the app names are listed.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
