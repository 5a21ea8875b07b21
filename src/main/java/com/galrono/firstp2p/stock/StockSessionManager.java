/*
 * Keeps a single process-wide stock login session, mirrored in the "stock" preferences through
 * CommonUtil. The constructor loads the stored session id and user name into fields. saveLogin
 * writes both plus an active timestamp, and refreshActiveTime, which StockRequestCallback calls on
 * every success, moves that timestamp forward. isLoggedIn checks only the in-memory id, while
 * isSessionValid reads the preferences and needs a non-empty id that was active within the last 24
 * hours.
 */
package com.galrono.firstp2p.stock;

import android.text.TextUtils;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.bean.StockLoginResponse;

import java.io.Serializable;

/**
 * 股票开户Session管理类
 */
public class StockSessionManager implements Serializable {
    private static StockSessionManager instance;
    private String sessionId;
    private String userName;

    /**
     * The instance is created lazily under a class-level lock; the second null check keeps a
     * thread that waited on the lock from building another instance.
     */
    public static StockSessionManager getInstance(){
        if(instance==null){
            synchronized (StockSessionManager.class) {
                if(instance==null){
                    instance = new StockSessionManager();
                }
            }
        }

        return instance;
    }

    private StockSessionManager() {
        loadSession();
    }

    /**
     * 判断当前登录状态
     */
    public boolean isLoggedIn(){
        // True for any non-empty id; loadSession stores "" when nothing is saved, so with no saved
        // login this returns false.
        return !TextUtils.isEmpty(sessionId);
    }


    /**
     * 成功登录后的保存操作
     */
    public void saveLogin(StockLoginResponse loginResponse){
        sessionId = loginResponse.mSessionId;
        userName = loginResponse.mUserID;
        CommonUtil.putString2(MobileApplication.myApplication, "stock", "stock_login_sessionId", sessionId);
        CommonUtil.putLong2(MobileApplication.myApplication, "stock", "sessionid_active_time", System.currentTimeMillis());
        CommonUtil.putString2(MobileApplication.myApplication, "stock", "login_username", userName);
    }

    /**
     * 重新更新活动时间值
     */
    public void refreshActiveTime(){
        CommonUtil.putLong2(MobileApplication.myApplication, "stock", "sessionid_active_time", System.currentTimeMillis());
    }

    /**
     * 判断会话是否正式可用
     */
    public boolean isSessionValid(){
        long activeTime = CommonUtil.getLong2(MobileApplication.myApplication, "stock", "sessionid_active_time");
        long nowTime = System.currentTimeMillis();
        String sessionId = CommonUtil.getString2(MobileApplication.myApplication, "stock", "stock_login_sessionId", "");
        // The window is 24*60*60*1000 = 86,400,000 ms, so a timestamp from 23 hours ago passes and
        // one from 25 hours ago fails.
        return (!TextUtils.isEmpty(sessionId) && (nowTime - activeTime < 24*60*60*1000) );
    }

    /**
     * 清空登录状态
     */
    public void clearLogin(){
        // The in-memory id becomes null and the three preference keys are removed, so isLoggedIn
        // and isSessionValid both return false afterwards.
        sessionId = null;
        CommonUtil.removePreference(MobileApplication.myApplication, "stock", "stock_login_sessionId");
        CommonUtil.removePreference(MobileApplication.myApplication, "stock", "sessionid_active_time");
        CommonUtil.removePreference(MobileApplication.myApplication, "stock", "login_username");
    }

    /**
     *  载入Session
     */
    public void loadSession() {
        sessionId = CommonUtil.getString2(MobileApplication.myApplication, "stock", "stock_login_sessionId", "");
        userName = CommonUtil.getString2(MobileApplication.myApplication, "stock", "login_username", "");
    }


    public String getSessionId(){
        return sessionId;
    }

    public String getUserName(){
        return userName;
    }
}
