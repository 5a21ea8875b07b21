package com.galrono.firstp2p.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a picture made on the device (a screenshot, a game result) instead of a link.
 */
public abstract class BaseShareImage extends ShareHelper {

    public BaseShareImage(Activity activity, String shareTag) {
        super(activity, shareTag);
    }

    /** 分享图片到指定平台 */
    public void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia) {
        shareBitmapToPlatform(activity, bitmap, shareMedia);
    }

    /** 打开分享列表分享图片 */
    public void shareBitmap(Activity activity, Bitmap bitmap) {
        openBitmapShareList(activity, bitmap);
    }
}
