/*
 * Keeps every live activity in creation order and counts how many are started, so the app can tell
 * foreground from background and find the newest screen. Resume and pause report page time to the
 * analytics agent. Resume also shows the gesture lock unless a RootActivity opts out. After a
 * whole-app background period, resume also resets the main tab and asks both lists to refresh.
 * Stop lowers the counter and, when it reaches zero, sets the background flag that the next resume
 * consumes.
 */
package com.galrono.firstp2p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

/**
 * Activity 生命周期监听器，用于判断App 是否进入后台
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Added on create and removed on destroy, so the last element is the most recently created
     * live activity, which is not necessarily the visible one.
     */
    private LinkedList<Activity> activities = new LinkedList<Activity>();
    /**
     * Zero means no activity is started. While switching screens the new activity starts before
     * the old one stops, so the count goes 1, 2, 1 and never touches zero.
     */
    private int startedCount;

    public boolean isForeground() {
        return startedCount != 0;
    }

    public boolean isInBackground() {
        return !isForeground();
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public boolean hasGestureActivity() {
        for (Activity a : activities) {
            if (a instanceof GesturePWActivity)
                return true;
        }
        return false;
    }

    /**
     * The class must match exactly; instances of subclasses of clazz do not count.
     */
    public boolean hasActivityOfClass(Class clazz) {
        for (Activity a : activities) {
            if (a.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MobclickAgent.onPageStart("activity_" + activity.getClass().getName());
        MobclickAgent.onResume(activity);
        // Activities that are not RootActivity always get the lock check, and never with hide set.
        boolean haveGesture=true;
        boolean hide = false;
        if(activity instanceof  RootActivity){
            haveGesture=((RootActivity) activity).isNeedGesture();
            hide=((RootActivity) activity).isHide();
        }
        if(haveGesture){
            GestureLockHelper.showGestureLockIfNeeded(activity,hide);
        }
        // The flag is set in onActivityStopped when the count reaches zero, so this block runs
        // once, on the first resume after returning from the background, and then clears the flag.
        if (ConfigPrefs.getInstance().isInGlobalBackground()) {
            // 返回原始状态
            CommonUtil.invokeCallBack(TabNewMainActivity.class, 12, new Object[]{""});
            // 发送广播让列表刷新
            CommonUtil.sendAppBroadcast("com.galrono.firstp2p.refreshdirlist");
            CommonUtil.sendAppBroadcast("com.galrono.firstp2p.refreshp2plist");
            ConfigPrefs.getInstance().setInGlobalBackground(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPageEnd("activity_" + activity.getClass().getName());
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        boolean foreground=isForeground();
        // The lock helper is told on every stop whether any activity is still started, not only
        // when the whole app leaves.
        GestureLockHelper.markEnteredBackground(activity, foreground);
        if (!foreground) { // appbackground
            MobileApplication.setIsInStockPage(false);
            ConfigPrefs.getInstance().setInGlobalBackground(true);

        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
