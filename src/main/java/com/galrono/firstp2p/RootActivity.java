/*
 * Base activity for the app's screens, tying each screen into app-wide broadcasts, gesture-lock
 * settings and shake and screenshot detection. onCreate reads an intent extra that can turn off
 * the gesture lock ActivityTracker checks. It then registers one receiver for the close action and
 * one for the logout action, where more actions can be added, and attaches the test-only debug
 * monitor. It also sets up the process-wide shake-screenshot helper and this screen's screenshot
 * observer. The observer is registered in onStart and removed in onStop, receivers are
 * unregistered in onDestroy, and flags record whether the activity is destroyed or has saved its
 * state.
 */
package com.galrono.firstp2p;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.DebugMonitor;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.ScreenshotObserver;
import com.galrono.firstp2p.util.ShakeScreenshot;
import com.galrono.firstp2p.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RootActivity extends FragmentActivity {

    /**
     * Intent extra key; the gesture is skipped only when its value equals KEY_GESTURE_NO.
     */
    public static final String KEY_NOTNEEDGESTURE = "com.galrono.firp2p.keynotneedgesture";

    public static final String KEY_GESTURE_NO = "com.galrono.fir2p2.key_gesture_no";
    public static final String KEY_NEEDGOTOTABMAIN = "needgototabmain";

    private boolean isNeedGesture = true;
    /**
     * Passed by ActivityTracker to GestureLockHelper as its hide argument.
     */
    protected boolean hide;
    private RootActivity mAc;

    public static interface BroadcastCallBack {
        public void onBroadcastReceived(String intentName,
                Context receivedContext, Intent receivedIntent);
    }

    /** BroadcastCallBack 的另一写法 */
    public static interface BroadcastCallback extends BroadcastCallBack {
    }

    /** 登录失效（40002）时通知页面 */
    public static interface SessionExpiredListener {
        public void onSessionExpired();
    }

    /**
     * Package-private so LogoutHandler can notify it when the 40002 message arrives; null means
     * the screen has no listener.
     */
    SessionExpiredListener sessionExpiredListener;

    public void setSessionExpiredListener(SessionExpiredListener listener) {
        sessionExpiredListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAc = this;
        isDestory = false;
        String gesture = this.getIntent().getStringExtra(KEY_NOTNEEDGESTURE);
        // An extra of any other value, or none at all, leaves the gesture lock on.
        if (!StringUtil.isEmpty(gesture) && gesture.equals(KEY_GESTURE_NO)) {
            setNeedGesture(false);
        }
        registerReceiver(close, new IntentFilter(
                "com.galrono.firstp2p.close"));
        // Goes through addBroadcastAction, so the logout action lands in mReceive's shared filter.
        addBroadcastAction("com.galrono.firstp2p.logout");
        if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST) {
            DebugMonitor.getInstance(this).attach(this);
        }
        // The helper is created only once, with the first activity; later activities reuse it and
        // only call startShake.
        initShakeUtil(this);
        startShake();
        AppLog.logWarn("@@@@@@@@@@@" + this.getClassName() + "@@@@@@@@@@");
        handler = new Handler();
        // Created here because onStart registers it; the Handler is made in onCreate, so it is
        // bound to the main thread's looper.
        mScreenshotContentObserver = new ScreenshotObserver(handler,this);
    }

    private IntentFilter iFilter;

    protected BroadcastReceiver close = new FinishReceiver(this);
    private List<BroadcastCallBack> mListReceiveBroadcastCallBack;

    /**
     * Adds the action to this activity's one filter and registers mReceive again with it;
     * onDestroy unregisters mReceive once.
     */
    public void addBroadcastAction(String action) {
        getIFilter().addAction(action);
        registerReceiver(mReceive, iFilter);
    }

    private BroadcastReceiver mReceive = new LogoutReceiver(this);
    public ScreenshotObserver mScreenshotContentObserver;
    private Handler handler;

    private IntentFilter getIFilter() {
        if (iFilter == null) {
            iFilter = new IntentFilter();
        }
        return iFilter;
    }

    /**
     * Falls back to this if called before onCreate sets mAc.
     */
    public Activity getActivity() {
        if (mAc == null) {
            mAc = this;
        }
        return mAc;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mScreenshotContentObserver.registerObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with registerObserver in onStart, so the observer only runs while the screen is
        // started.
        mScreenshotContentObserver.dismissDialog();
        mScreenshotContentObserver.unregisterObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST) {
            DebugMonitor.getInstance(this).resume(this);
        }
        // Clears the flag set by onSaveInstanceState, since the activity is in front again.
        setSaveInstanceState(false);
        // Registers the shared shake helper with whichever activity is resuming now.
        getShakeUtil().register(this);
    }

    /**
     * 开始摇一摇的监听
     */
    public static void startShake() {
        if (getShakeUtil() != null) {
            if (ConfigPrefs.getInstance().isSplashSkipped()) {
                if (UserInfoUtil.isLogin()) {
                    getShakeUtil().start();
                }
            }
        }
    }

    /**
     * 停止摇一摇的监听
     */
    public static void stopShake() {
        if (getShakeUtil() != null) {
            getShakeUtil().stop();
        }
    }

    /**
     * 初始化摇一摇的监听
     */
    public static void initShakeUtil(Activity ac) {
        // Only the first activity passed is used; later calls return without change.
        if (mShakeUtil == null) {
            mShakeUtil = new ShakeScreenshot(ac);
        }
    }

    /**
     * 获取摇一摇的工具类
     */
    public static ShakeScreenshot getShakeUtil() {
        return mShakeUtil;
    }

    static ShakeScreenshot mShakeUtil;

    protected void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isHide() {
        return hide;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registered broadcast callbacks and sets isDestory so callers can check it
        // before touching this screen.
        getListBroadcastCallBack().clear();
        isDestory = true;
        // Both receivers were registered in onCreate, so both are removed here.
        unregisterReceiver(close);
        unregisterReceiver(mReceive);
        if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST) {
            DebugMonitor.getInstance(this).detach(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        setSaveInstanceState(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the framework saves state and cleared again in onResume or
        // onRestoreInstanceState.
        setSaveInstanceState(true);
    }

    boolean isDestory = false;
    boolean isSaveInstanceState = false;

    public boolean isDestory() {
        return isDestory;
    }

    public boolean isNeedGesture() {
        return isNeedGesture;
    }

    public void setNeedGesture(boolean isNeedGesture) {
        this.isNeedGesture = isNeedGesture;
    }

    public boolean isLogin() {
        return UserInfoUtil.isLogin();
    }

    public boolean isSaveInstanceState() {
        return isSaveInstanceState;
    }

    public void setSaveInstanceState(boolean isSaveInstanceState) {
        this.isSaveInstanceState = isSaveInstanceState;
    }

    public void addReceiveBroadcastCallBack(BroadcastCallBack cb) {
        // Duplicates are ignored, so adding the same callback twice keeps one entry.
        if (!getListBroadcastCallBack().contains(cb)) {
            getListBroadcastCallBack().add(cb);
        }

    }

    public List<BroadcastCallBack> getListBroadcastCallBack() {
        if (mListReceiveBroadcastCallBack == null) {
            mListReceiveBroadcastCallBack = new ArrayList<BroadcastCallBack>();
        }
        return mListReceiveBroadcastCallBack;
    }
    
    public String getClassName(){
        return CommonUtil.getClassNameWithoutInner(this.getClass());
    }
}
