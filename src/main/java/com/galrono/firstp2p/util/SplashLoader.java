/*
 * Fetches splash data and hands a SplashVo to a SplashCallback. The main package posts the screen
 * size to "user/splash", and SplashRequestCallback forwards the response. Other packages parse
 * stored JSON from SiteConfig instead.
 */
package com.galrono.firstp2p.util;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.SplashVo;

import java.util.HashMap;

public class SplashLoader {
    public void load(final SplashCallback callback, BaseActivity activity) {

         if(AppKeys.isMainPackage()){
            RequestVo requestVo = new RequestVo();
            requestVo.setRequestUrl("user/splash");
            requestVo.type = "post";
            requestVo.context = activity;

            requestVo.requestDataMap = new HashMap<>();
            requestVo.requestDataMap.put("screenwidth", String.valueOf(CommonUtil.getScreenWidth(activity)));
            requestVo.requestDataMap.put("screenheight", String.valueOf(CommonUtil.getScreenHeight(activity)));


            requestVo.obj = SplashVo.class;

            // requestVo.obj set to SplashVo.class tells the dispatcher which type to parse the
            // response into before SplashRequestCallback receives it.
            RequestDispatcher.dispatch(requestVo, new SplashRequestCallback(this, activity, callback), activity.getHandler());
        }else{
             String splashVoFromRawPrefs = SiteConfig.getSplashParam();
             // Missing, empty or "null" stored data means no callback at all.
             if (!StringUtil.isEmpty(splashVoFromRawPrefs)) {
                 try {
                     SplashVo splashVo = JSON.parseObject(splashVoFromRawPrefs, SplashVo.class);
                     if (splashVo != null) {
                         // In this branch the callback runs inside load itself; a parse failure is
                         // printed and also leaves the callback uncalled.
                         callback.onSplashLoaded(splashVo);
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
        }
    }

    public interface SplashCallback {
        void onSplashLoaded(SplashVo rb);
    }
}
