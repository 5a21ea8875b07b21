package com.galrono.firstp2p.util;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftBuyActivity;
import com.galrono.firstp2p.common.Constant;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class RedGiftHelper extends ShareHelper {

    /**
     * Same activity as passed to the parent; used by showShare calls and by refresh.
     */
    BaseActivity activity;
    public RedGiftHelper(BaseActivity activity) {
        super(activity, "redgift");
        this.activity = activity;
    }

    public static boolean isBonusUrl(String url){
        if(StringUtil.isEmpty(url)){
            return false;
        }
        if(url.indexOf("bonus://")!=-1 && url.startsWith("bonus://")){
            return true;
        }
        return false;
    }

    // 判定是否为购买红包的链接
    public static boolean isBuyBonusUrl(String url){
        if(StringUtil.isEmpty(url)){
            return false;
        }
        if(url.indexOf("firstp2p://")!=-1 && url.startsWith("firstp2p://")){
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            if("buybonus".equals(type)) {
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    public static boolean isWechatUrl(String url){
        if(StringUtil.isEmpty(url)){
            return false;
        }
        if(url.indexOf("wechat://")!=-1 && url.startsWith("wechat://")){
            return true;
        }
        return false;
    }

    /**
     * Binds the share panel to this helper's screen again.
     */
    public void refresh() {
        setActivity(activity);
    }

    // 从URL中解析分享信息并打开
    public void shareFromUrl(String url){
        if(StringUtil.isEmpty(url)){
            return;
        }
        Uri uri = Uri.parse(url);
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String imageurl = uri.getQueryParameter("face");
        String jumpurl = uri.getQueryParameter("url");
        // Prefixing with "" turns a missing parameter into the text "null" instead of a null
        // reference, so showShare always receives non-null strings.
        showShare(activity,"" + title,"" + jumpurl,"" + content, "" + imageurl);
    }

    // 从URL中解析分享信息并打开,指定shareto
    public void shareFromUrlToMedia(String url,SHARE_MEDIA shareto){
        if(StringUtil.isEmpty(url)){
            return;
        }
        Uri uri = Uri.parse(url);
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String imageurl = uri.getQueryParameter("face");
        String jumpurl = uri.getQueryParameter("url");
        // Same parsing as shareFromUrl, but the share goes straight to the given media target.
        showShare(activity,"" + title,"" + jumpurl,"" + content, "" + imageurl,shareto);
    }

    /**
     * 打开购买红包的页面
     */
    public static void openRedGiftBuy(BaseActivity context){
        // The title comes from SiteConfig, and the page URL is the red-packet server base with
        // fp/luckym/hb appended by concat, which inserts no separator.
        Intent intent = new Intent(context,
                WebViewRedGiftBuyActivity.class);
        intent.putExtra("title",
                SiteConfig.getBuyBonusText());
        intent.putExtra(
                "url",
                Constant.getRedPacketSeverUrl()
                        .concat("fp/luckym/hb"));
        intent.putExtra("openNewpage", false);
        intent.putExtra("closeButton", true);
        intent.putExtra("key_nav_right_action",
                "购买记录");
        context.startActivity(intent);
    }
}
