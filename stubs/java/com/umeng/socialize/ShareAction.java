// Stand-in for the share SDK's share request (com.umeng.socialize), which no package served here
// provides. Sharing needs the platform's app and the vendor's service, neither of which is here:
// a direct share reports to the callback that the platform is not available, and the share board
// reports a cancel, since no platform can be picked on it. Nothing is ever reported as shared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        if (callback != null) {
            callback.onError(platform, new Throwable(platform + " is not available"));
        }
    }

    /** Opens the board of the platforms in the display list. */
    public void open() {
        if (callback != null) {
            callback.onCancel(displayList == null || displayList.length == 0 ? null : displayList[0]);
        }
    }
}
