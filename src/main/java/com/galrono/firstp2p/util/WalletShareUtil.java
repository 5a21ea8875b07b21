/*
 * Shares text, an image or a web page through ShareHelper, driven by a map of fields. share3 reads
 * the type and the channel array. More than one channel opens the general share panel, and a
 * single channel shares straight to the platform chosen by resolveShareMedia. The constructor
 * turns on ShareHelper's result broadcast.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.galrono.firstp2p.common.CommonUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WalletShareUtil extends ShareHelper {

    Handler handler = new WalletShareHandler(this);

    public WalletShareUtil(Activity context) {
        super(context, "walletshare");
        setSendResultBroadcast(true);
    }


    /**
     * A null map, a missing or empty type, a missing channel array or an unknown type does
     * nothing. An empty channel array takes the single-channel branch and shares to WEIXIN.
     */
    public void share3(Map<String, Object> data) {
        if (null != data) {
            String type = (String) CommonUtil.getFromMap("type", data);
            String[] channel = (String[]) CommonUtil.getFromMap("channel", data);
            if (StringUtil.isEmpty(type) || null == channel) {
                return;
            }
            if (type.equals("text")) {
                String content = (String) CommonUtil.getFromMap("content", data);
                if (channel.length > 1) {
                    showShare(activity, "", "", content, (String) null);
                } else {
                    showShare(activity, "", "", content, "", resolveShareMedia(channel));
                }
            } else if (type.equals("image")) {
                // Image data arrives here as raw bytes and is decoded to a Bitmap. For web shares
                // the image field is a String instead.
                byte[] imageBytes = (byte[]) CommonUtil.getFromMap("image", data);
                Bitmap bMap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if (channel.length > 1) {
                    openBitmapShareList(activity, bMap);
                } else {
                    shareBitmapToPlatform(activity, bMap, resolveShareMedia(channel));
                }
            } else if (type.equals("web")) {
                String title = (String) CommonUtil.getFromMap("title", data);
                String content = (String) CommonUtil.getFromMap("content", data);
                String url = (String) CommonUtil.getFromMap("url", data);
                String image = (String) CommonUtil.getFromMap("image", data);
                if (channel.length > 1) {
                    showShare(activity, title, url, content, image);
                } else {
                    showShare(activity, title, url, content, image, resolveShareMedia(channel));
                }
            }
        }
    }

    /**
     * Example: {"wechattimeline"} gives WEIXIN_CIRCLE. Any other single value, or an array of any
     * other length, gives WEIXIN.
     */
    private SHARE_MEDIA resolveShareMedia(String[] channel) {
        if (channel.length == 1) {
            if (channel[0].equals("wechatsession")) {
                return SHARE_MEDIA.WEIXIN;
            } else if (channel[0].equals("wechattimeline")) {
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            }
        }
        return SHARE_MEDIA.WEIXIN;
    }

}
