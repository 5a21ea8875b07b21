/*
 * Wraps app-wide settings kept through CommonUtil's keyed get and put helpers, mostly in the
 * "config" store and some in "path_guide" and "path_notice". A single instance is reached through
 * getInstance, which binds it to MobileApplication.myApplication. Gesture-password data, the
 * rookie timer and the new-user flag use keys suffixed with the current uid from UserInfoUtil, so
 * each account on the device keeps its own values. The gesture password, its status and its
 * wrong-attempt count are stored as strings passed through DesCryptoUtil.encrypt and read back
 * through decrypt, with numbers turned into text first.
 */
package com.galrono.firstp2p;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DesCryptoUtil;
import com.galrono.firstp2p.util.StringUtil;

public class ConfigPrefs
{

    static ConfigPrefs instance;

    public static ConfigPrefs getInstance()
    {
        // Rebuilt when no instance exists or its context is null, for example if getInstance ran
        // before myApplication was set; each rebuild takes the current myApplication again.
        if ((instance == null || instance.context == null))
        {
            instance = new ConfigPrefs();
            instance.context = MobileApplication.myApplication;
        }
        return instance;
    }

    private Context context;

    public void setInBackground(boolean inBackground)
    {
        CommonUtil.putBoolean2(context, "config", "inbackground", inBackground);
    }

    public boolean isInBackground()
    {
        return CommonUtil.getBoolean2(context, "config", "inbackground");
    }

    /**
     * 获取上一次新手标签剩余可领取奖券的时间
     * 
     * @Title: getRookieProgressTime
     * @return long 返回类型
     */
    public long getRookieProgressTime()
    {
        AppLog.logDebug("Get: Current User id: "+UserInfoUtil.getUserinfo().getUid());
        // The uid is appended directly to the key, so uid "42" reads
        // "key_rookie_progress_count_time42"; setRookieProgressTime writes that same key.
        return CommonUtil.getLong2(context, "config", "key_rookie_progress_count_time"
                + UserInfoUtil.getUserinfo().getUid());
    }

    /**
     * 记录上一次新手标签剩余可领取奖券的时间
     * 
     * @Title: setRookieProgressTime
     * @param time 时间，单位毫秒 返回类型
     */
    public void setRookieProgressTime(long time)
    {
        AppLog.logDebug("Set: Current User id: "+UserInfoUtil.getUserinfo().getUid());
        CommonUtil.putLong2(context, "config", "key_rookie_progress_count_time"
                + UserInfoUtil.getUserinfo().getUid(), time);
    }

    /**
     * 
     * 记录应用是在前台还是在后台
     * 
     * @param isInGlobalBackground
     */
    public void setInGlobalBackground(boolean isInGlobalBackground)
    {
        CommonUtil.putBoolean2(context, "config", "inglobalbackground",
                isInGlobalBackground);
    }

    /**
     * 网页离线包是否已存在（无网络时邀请页据此使用缓存）
     */
    public boolean isPackageExist()
    {
        return CommonUtil.getBoolean2(context, "config", "packageexist");
    }

    /**
     * 获取全局背景
     * 
     */
    public boolean isInGlobalBackground()
    {
        return CommonUtil.getBoolean2(context, "config", "inglobalbackground");
    }
    
    /**
     * 清除手势密码
     * 
     * @Title: clearGesturePassword 返回类型
     */
    public void clearGesturePassword()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();        
        // Resets every gesture key for this uid, including the _new_ keys the getters read; once
        // those hold "", getGesturePassword returns "" and the status and wrong-count getters
        // return 0.
        CommonUtil.putString2(context, "config", "gesture_password" + uid, "");
        CommonUtil.putInt2(context, "config", "gesturepassword_wrongtimes" + uid, 0);
        CommonUtil.putString2(context, "config", "gesturepassword_statue" + uid, "");
        CommonUtil.putString2(context, "config", "gesture_new_password" + uid, "");
        CommonUtil.putString2(context, "config", "gesturepassword_new_wrongtimes" + uid, "");
        CommonUtil.putString2(context, "config", "gesturepassword_new_statue" + uid, "");
    }
    

    /**
     * 保存手势密码状态（加密存储）
     */
    public void setGesturePasswordStatus(int value)
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        // Without a uid nothing is written, so a status cannot be stored before the user info has
        // one.
        if (false == StringUtil.isEmpty(uid))
        {
            // The int becomes its decimal text, e.g. 2 becomes "2", before encryption.
            String tempValue = value + "";

            String encryptTempValue = DesCryptoUtil.encrypt(tempValue);
            CommonUtil.putString2(context, "config", "gesturepassword_new_statue" + uid,
                    encryptTempValue);
        }
    }

    /**
     * 取得
     * 
     */
    public int getGesturePasswordStatus()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        int status = 0;
        if (false == StringUtil.isEmpty(uid))
        {
            String gPassword = CommonUtil.getString2(context, "config", "gesturepassword_new_statue"
                    + uid, "");
            // A missing or cleared value leaves status at 0 without calling decrypt.
            if (false == StringUtil.isEmpty(gPassword))
            {
                String decryptTempValue = DesCryptoUtil.decrypt(gPassword);
                // parseCleanInt turns the decrypted text back into the int that
                // setGesturePasswordStatus saved.
                status = CommonUtil.parseCleanInt(decryptTempValue);
            }

        }
        return status;
    }
    /**
     * 是否是新注册用户
     * 
     * @return
     */
    public boolean isNewRegisterUser()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        // Stored per uid, so the flag set by markNewRegisterUser for one account does not apply to
        // another.
        return CommonUtil.getBoolean2(context, "config", "key_is_new_register_user" + uid);
    }
    /**
     * 标记为新注册用户
     */
    public void markNewRegisterUser()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        CommonUtil.putBoolean2(context, "config", "key_is_new_register_user" + uid, true);
    }
    /**
     * 保存手势密码（加密存储）
     * 
     * @param value
     */
    public void setGesturePassword(String value)
    {
        String uid = UserInfoUtil.getUserinfo().getUid();       
        if (false == StringUtil.isEmpty(uid))
        {            
            String encryptValue = DesCryptoUtil.encrypt(value);
            // Written to the _new_ key, the same key getGesturePassword reads and
            // clearGesturePassword resets.
            CommonUtil.putString2(context, "config", "gesture_new_password" + uid, encryptValue);
        }
    }

    /**
     * 取得手势密码
     */
    public String getGesturePassword()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        String password = "";
        // With no uid, or nothing stored, the result is "" rather than null.
        if (false == StringUtil.isEmpty(uid))
        {
            String encryptPassword = CommonUtil.getString2(context, "config", "gesture_new_password" + uid,
                    "");
            if (false == StringUtil.isEmpty(encryptPassword))
            {
                password = DesCryptoUtil.decrypt(encryptPassword);
            }
        }
        return password;
    }

    /**
     * 保存用户错误的次数
     * 
     * @param value
     */
    public void setGesturePasswordWrongTimes(int value)
    {
        String uid = UserInfoUtil.getUserinfo().getUid();       
        if (false == StringUtil.isEmpty(uid))
        {
            String tempValue = value + "";
            String encryptTempValue = DesCryptoUtil.encrypt(tempValue);
            // Stored as encrypted text rather than through putInt2, so
            // getGesturePasswordWrongTimes has to decrypt and parse it.
            CommonUtil.putString2(context, "config", "gesturepassword_new_wrongtimes" + uid,
                    encryptTempValue);
        }
    }

    /**
     * 取得用户错误的次数
     */
    public int getGesturePasswordWrongTimes()
    {
        String uid = UserInfoUtil.getUserinfo().getUid();
        int wrongTimes = 0;
        if (false == StringUtil.isEmpty(uid))
        {
            String gesturePasswordWrongTimes = CommonUtil.getString2(context, "config",
                    "gesturepassword_new_wrongtimes" + uid, "");
            if (false == StringUtil.isEmpty(gesturePasswordWrongTimes))
            {
                String decryptTempValue = DesCryptoUtil.decrypt(gesturePasswordWrongTimes);
                // An absent or cleared count yields 0.
                wrongTimes = CommonUtil.parseCleanInt(decryptTempValue);
            }

        }
        return wrongTimes;
    }

    /**
     * 获取MainActivity的TiTleBar高度
     * 
     * @return
     */
    public int getTitleBarHeight()
    {
        // No setter for this key appears in this class; setConfigValue, which writes an int under
        // any key in "config", can supply it, as it can for the other layout sizes below.
        return CommonUtil.getInt2(context, "config", "key_TitleBarHeight");
    }

    /**
     * 获取MainActivity的container高度
     * 
     * @return
     */
    public int getContainerHeight()
    {
        return CommonUtil.getInt2(context, "config", "key_ContainerHeight");
    }

    /**
     * 获取MainActivity的rootLayout高度
     * 
     * @return
     */
    public int getRootViewHeight()
    {
        return CommonUtil.getInt2(context, "config", "key_RootViewHeight");
    }

    /**
     * 获取MainActivity的rootLayout去掉标题栏后的高度
     * 
     * @return
     */
    public int getRootWithoutTitleHeight()
    {
        return CommonUtil.getInt2(context, "config", "key_RootWithoutTitleHeight");
    }

    /**
     * 获取屏幕宽度
     * 
     * @return
     */
    public int getScreenWidth()
    {
        return CommonUtil.getInt2(context, "config", "key_Width");
    }

    /**
     * 保存在像素的宽度
     * 
     * @param width DeviceUtil.getScreenWidth()
     */
    public void setPxWidth(int width)
    {
        CommonUtil.putInt2(context, "config", "key_PxWidth", width);
    }

    /**
     * 取得像素的宽度
     * 
     * @return
     */
    public int getPxWidth()
    {
        return CommonUtil.getInt2(context, "config", "key_PxWidth");
    }

    /**
     * 保存在像素的高度
     * 
     * @param height DeviceUtil.getScreenHeight()
     */
    public void setPxHeight(int height)
    {
        CommonUtil.putInt2(context, "config", "key_PxHeight", height);
    }

    /**
     * 取得像素的高度
     * 
     * @return
     */
    public int getPxHeight()
    {
        return CommonUtil.getInt2(context, "config", "key_PxHeight");
    }

    /**
     * 保存设备分辨率密度
     * 
     * @param density DeviceUtil.getScreenDensity()
     */
    public void setDensity(float density)
    {
        // Density is kept as text, e.g. 1.5f as "1.5", and getDensity parses it back with
        // Float.parseFloat.
        CommonUtil.putString2(context, "config", "key_Density", String.valueOf(density));
    }

    /**
     * 取得设备分辨率密度
     * 
     * @return
     */
    public float getDensity()
    {
        // The default "0" makes an unset density read as 0.0f; stored text that is not a number
        // would make parseFloat throw NumberFormatException.
        return Float.parseFloat(CommonUtil.getString2(context, "config", "key_Density", "0"));
    }

    /**
     * 保存安装包上次使用的版本号
     * 
     * @param versionCode :上次使用的versionCode
     */
    public void setPreviousVersion(int versionCode)
    {
        // The key is spelled "perviousversion", and getPreviousVersion must use the same spelling.
        CommonUtil.putInt2(context, "config", "perviousversion", versionCode);
    }

    /**
     * 取得安装包上次使用的版本号
     * 
     * @return 返回上次使用的versionCode
     */
    public int getPreviousVersion()
    {
        return CommonUtil.getInt2(context, "config", "perviousversion");
    }

    /**
     * 置空邀请标记
     */
    public void resetInviteActivityLoaded()
    {
        // Same as setInviteActivityLoaded(false).
        setInviteActivityLoaded(false);
    }

    /**
     * 设置邀请标记
     */
    public void setInviteActivityLoaded(boolean isLoaded)
    {
        CommonUtil.putBoolean2(context, "config", "key_isloadedinviteactivity", isLoaded);
    }

    /**
     * 保存下载优惠券
     * 
     * @param couponId
     */
    public void setDownloadCoupon(String couponId)
    {
        CommonUtil.putString2(context, "config", "key_downloadcoupon", couponId);
    }

    /**
     * 获取下载优惠券
     */
    public String getDownloadCoupon()
    {
        return CommonUtil.getString2(context, "config", "key_downloadcoupon", "");
    }

    /**
     * 图片缓存根目录
     */
    public String getPicCacheRoot()
    {
        return CommonUtil.getString2(context, "config", "key_piccacheroot", "");
    }

    public void setPicCacheRoot(String rootDir)
    {
        CommonUtil.putString2(context, "config", "key_piccacheroot", rootDir);
    }

    /**
     * 记录用户看到过启动时的引导图 1.代表已看过
     * 
     * @param status
     */
    public void setGuideStatus(int status)
    {
        // Guide state lives in the "path_guide" store, apart from "config", and is shared with
        // getGuideInt and setGuideInt; 1 means the guide was seen.
        CommonUtil.putInt2(context, "path_guide", "key_guide", status);
    }

    /**
     * 获取启动引导图状态
     * 
     * @return
     */
    public int getGuideStatus()
    {
        return CommonUtil.getInt2(context, "path_guide", "key_guide");
    }

    public void setPushUserId(String userId)
    {
        CommonUtil.putString2(context, "config", "push_userid", userId);
    }

    public String getPushUserId()
    {
        return CommonUtil.getStringOrZero(context, "config", "push_userid");
    }

    public void setPushChannelId(String channelId)
    {
        CommonUtil.putString2(context, "config", "push_channelid", channelId);
    }

    public String getPushChannelId()
    {
        return CommonUtil.getStringOrZero(context, "config", "push_channelid");
    }
    
    public boolean isSplashSkipped(){
        // Always returns false, whatever is stored.
        return false;
    }
    
    public void setMineDonationRecordShow(boolean isShowDonationRecord){
    	CommonUtil.putBoolean2(context, "config", "key_mine_donation_record_show", isShowDonationRecord);
    }
    
    public void setConfigValue(int value,String configName){
    	// Writes an int under a caller-given key in "config", so it can set any key that the
    	// getInt2-based getters read, such as key_last_activity_id.
    	CommonUtil.putInt2(context, "config", configName, value);
    }
    
	/** 记录最新一次的专题活动id */
	public void setLastActivityId(int activityId){
		CommonUtil.putInt2(context, "config", "key_last_activity_id", activityId);
	}
	
	/** 获取最新一次的专题活动id */
	public int getLastActivityId(){
		return CommonUtil.getInt2(context, "config", "key_last_activity_id");
	}

    public int getVersionCode(){
    	int versionCode=0;
    	try {
			// Looks up this app's own package with flags 0; if the lookup fails, the catch leaves
			// versionCode at 0.
			PackageInfo info=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionCode;
    }
    
    public String getVersionName(){
    	String versionName="";
    	try {
			PackageInfo info=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// On lookup failure the result is "" instead.
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionName;
    }
    
	public int getGuideInt(String key){
		return CommonUtil.getInt2(context, "path_guide", key);
	}
	
	public void setGuideInt(String key,int value){
		CommonUtil.putInt2(context, "path_guide", key,value);
	}

	public boolean isNoticeShown(String key){
		// Notice flags use caller-supplied keys in the separate "path_notice" store, so they never
		// collide with "config" keys.
		return CommonUtil.getBoolean2(context, "path_notice", key);
	}
	
	public void setNoticeShown(String key,boolean value){
		CommonUtil.putBoolean2(context, "path_notice", key,value);
	}
	
	/**
	 * 
	 * 保存是否切屏状态
	 * 
	 * @param status
	 */
	 public void setCutScreenStatus(boolean status){
         // Written to "config" only; no getter for this key appears in this class.
         CommonUtil.putBoolean2(context, "config","key_cutscreenstatus",status);
     }
}
