package com.galrono.firstp2p.util;

import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BannerShareUtil extends ShareHelper {
    public BannerShareUtil(BaseActivity context) {

        super(context, "bannershareutil");
    }

    public static boolean isMarketingUrl(String url) {
        if (StringUtil.isEmpty(url))
            return false;
        if (url.indexOf("marketing://") != -1) {
            if (url.startsWith("marketing://")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBonusUrl(String url) {
        if (StringUtil.isEmpty(url))
            return false;

        if (url.indexOf("bonus://") != -1) {
            if (url.startsWith("bonus://")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWechatUrl(String url) {
        if (StringUtil.isEmpty(url))
            return false;
        if (url.indexOf("wechat://") != -1) {
            if (url.startsWith("wechat://")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Maps the title, content, face and url query parameters to showShare. The "" + concatenation
     * turns a missing parameter into the text "null" rather than passing null.
     */
    public void shareBonusUrl(String bonusUrl) {
        if (!StringUtil.isEmpty(bonusUrl)) {
            Uri uri = Uri.parse(bonusUrl);
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            String image = uri.getQueryParameter("face");
            String url = uri.getQueryParameter("url");
            showShare(activity,
                    "" + title, "" + url, "" + content, "" + image
            );
        }
    }

    /**
     * Same parameter mapping as shareBonusUrl, but it shares directly to the given platform
     * instead of opening the panel.
     */
    public void shareUrl(String wechatUrl, SHARE_MEDIA platform) {
        if (!StringUtil.isEmpty(wechatUrl)) {
            Uri uri = Uri.parse(wechatUrl);
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            String image = uri.getQueryParameter("face");
            String url = uri.getQueryParameter("url");
            showShare(activity,
                    "" + title, "" + url, "" + content, "" + image, platform);
        }
    }

    public void handleSchemeUrl(String url) {
        if (isBonusUrl(url)) {
            //直接弹分享面板
            shareBonusUrl(url);
        } else if (isWechatUrl(url)) {
            //按type分享到微信好友或朋友圈
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            // A type containing "session" wins over "timeline". A type containing neither shares
            // nothing.
            if (type.contains("session")) {
                shareUrl(url,SHARE_MEDIA.WEIXIN);
            }else if (type.contains("timeline")) {
                shareUrl(url,SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }
}
