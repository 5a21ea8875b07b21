/*
 * Decides when to ask for the gesture password after the app returns from background.
 * markEnteredBackground raises a background flag in ConfigPrefs and stores the time under
 * "config"/"backgroundtime". showGestureLockIfNeeded runs as a page resumes and reads both values.
 * It checks exemptions, whether a lock is set and the elapsed time, then either clears the flag or
 * opens GesturePWActivity.
 */
package com.galrono.firstp2p.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势锁：应用退到后台超过生效时间后，回到前台时要求输入手势密码
 */
public class GestureLockHelper {

    /** 不弹出手势锁的页面（类名） */
    private static final List<String> exemptActivities = new ArrayList<String>();

    /**
     * The live list is returned, so callers add exempt names to it directly; names are compared
     * with Class.getName().
     */
    public static List<String> getExemptActivities() {
        return exemptActivities;
    }

    /**
     * 已登录且设置了手势密码（状态 2 并存有图案）
     */
    public static boolean isGestureLockEnabled(Context context) {
        return UserInfoUtil.isLogin() && ConfigPrefs.getInstance().getGesturePasswordStatus() == 2
                && !StringUtil.isEmpty(ConfigPrefs.getInstance().getGesturePassword());
    }

    /**
     * 生效时间，单位毫秒：退到后台超过该时间才弹出手势锁
     */
    public static int getGestureEffectiveTime() {
        return CommonUtil.getInt2(MobileApplication.myApplication, "config", "gesture_effective_time");
    }

    public static void setGestureTime(int time) {
        CommonUtil.putInt2(MobileApplication.myApplication, "config", "gesture_effective_time", time);
    }

    /**
     * Example: 0 or less gives "立即", 45000 gives "45秒", and 90000 gives "1分钟" because integer
     * division drops the rest.
     */
    public static String formatGestureTime(int time) {
        if (time <= 0) {
            return "立即";
        } else if (time < 60000) {
            return time / 1000 + "秒";
        }
        return time / 60000 + "分钟";
    }

    /**
     * 最后一个页面退到后台时记下时间
     */
    public static void markEnteredBackground(Activity activity, boolean foreground) {
        // Only a move with no page in the foreground is recorded.
        if (!foreground) {
            ConfigPrefs.getInstance().setInBackground(true);
            CommonUtil.putLong2(activity, "config", "backgroundtime", System.currentTimeMillis());
        }
    }

    /**
     * 页面回到前台时调用：从后台返回且超过生效时间则打开手势密码页
     */
    public static void showGestureLockIfNeeded(Activity activity, boolean hide) {
        // Returning here leaves the flag set, so the next resumed page checks again.
        if (!ConfigPrefs.getInstance().isInBackground() || activity instanceof GesturePWActivity
                || exemptActivities.contains(activity.getClass().getName())
                || MobileApplication.myApplication.getLifecycleManager().hasGestureActivity()) {
            return;
        }
        if (!isGestureLockEnabled(activity)) {
            ConfigPrefs.getInstance().setInBackground(false);
            return;
        }
        long backgroundTime = CommonUtil.getLong2(activity, "config", "backgroundtime");
        // Example: with an effective time of 60000 and 30000 ms away, the flag is cleared and no
        // lock shows; at 60000 ms or more the lock page opens and the flag stays set.
        if (System.currentTimeMillis() - backgroundTime < getGestureEffectiveTime()) {
            ConfigPrefs.getInstance().setInBackground(false);
            return;
        }
        Intent intent = new Intent(activity, GesturePWActivity.class);
        intent.putExtra("inputenterpwd", true);
        intent.putExtra("goback", true);
        intent.putExtra("needhide", hide);
        activity.startActivity(intent);
    }
}
