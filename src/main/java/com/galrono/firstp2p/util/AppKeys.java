/*
 * Supplies third-party keys, the site id and the app name, using fixed literals when the running
 * package name equals the main package and string resources otherwise, so other builds can carry
 * their own values.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.TesterServerConfig;

public class AppKeys {

    /**
     * 是否主包打包的，用于区分测试版
     */
    public static boolean isMainPackage() {
        return "com.galrono.firstp2p".equals(CommonUtil.getAppPackageName());
    }

    /**
     * 微信KEY
     */
    public static String getWeixinKey() {
        return isMainPackage() ? "YOUR_WEIXIN_APP_ID" : CommonUtil.getString(R.string.WEIXINKEY);
    }

    /**
     * 微信Secret
     */
    public static String getWeixinSecret() {
        return isMainPackage() ? "YOUR_WEIXIN_APP_SECRET" : CommonUtil.getString(R.string.WEIXINSECRET);
    }

    /**
     * 百度推送Key
     */
    public static String getBaiduPushKey() {
        // For the main package the Baidu push key also depends on whether the tester server config
        // is set to the TEST environment, and resource values are trimmed.
        return isMainPackage() ? TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST ? "YOUR_BAIDU_PUSH_TEST_KEY" : "YOUR_BAIDU_PUSH_KEY" : CommonUtil.getString(R.string.BAIDUPUSH).trim();
    }

    /**
     * SiteId
     */
    public static String getSiteId() {
        return isMainPackage() ? "1" : CommonUtil.getString(R.string.SITE_ID).trim();
    }

    /**
     * AppName
     */
    public static String getAppName(){
    	return CommonUtil.getString(R.string.app_name).trim();
    }

}
