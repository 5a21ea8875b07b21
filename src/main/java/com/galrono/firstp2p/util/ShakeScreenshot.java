/*
 * Turns a detected shake into a screenshot flow. It acts as the ShakeDetector's listener; on an
 * accepted shake it vibrates for 500 ms, saves a capture of the current activity as
 * "cutscreen.jpg" and opens CutScreenActivity. start/startListening and stop/stopListening attach
 * and detach the detector on the application's SensorManager. setActivity and register switch
 * which activity is captured. The system services and the detector are created lazily on first
 * use.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.activity.CutScreenActivity;
import com.galrono.firstp2p.activity.FeedbackActivity;

/**
 * 摇动手机截屏功能
 * 
 */
public class ShakeScreenshot implements ShakeDetector.OnShakeListener {

    /** 震动 */
    Vibrator vibrator;
    /** 传感器管理器 */
    private SensorManager sensorManager;
    /** 摇动监听 */
    ShakeDetector shakeDetector;
    /** 保存图片 */
    ImageSaver imageSaver;
    /** 上次摇动时间 */
    private long lastShakeTime;

    private Activity activity;

    public ShakeScreenshot(Activity activity) {
        this.activity = activity;
        this.imageSaver = new ImageSaver(this.activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    
    public void vibrate() {
        getVibrator().vibrate(500);
    }

    public void startListening() {
        // On a device without an accelerometer, register returns false and no shake is ever
        // reported.
        getShakeDetector().register(getSensorManager());
    }

    public void stopListening() {
        getShakeDetector().unregister();
    }

    public void start() {
        startListening();
    }

    public void stop() {
        stopListening();
    }

    public void register(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onShake() {
        // 摇动检查时间应该大于3s
        long now = System.currentTimeMillis();
        // A shake is accepted only if more than 3000 ms have passed since the last accepted one,
        // the current page is neither the screenshot nor the feedback page, and the app is in the
        // foreground.
        if (now - lastShakeTime > 3000 && isNotCutScreenPage() && !MobileApplication.myApplication.isInBackGround()) {
            // The cooldown starts before the size check, so a shake on a window not yet laid out
            // still blocks the next 3 s.
            lastShakeTime = now;
            if (activity.getWindow().getDecorView().getWidth() > 0 && activity.getWindow().getDecorView().getHeight() > 0) {
                vibrate();
                // 存储截屏
                imageSaver.save(captureScreen(), "cutscreen.jpg");
                // 进入截屏显示页面
                activity.startActivity(CutScreenActivity.createIntent(activity));
            }
        }
    }

    public boolean isNotCutScreenPage() {
        return !(activity instanceof CutScreenActivity) && !(activity instanceof FeedbackActivity);
    }

    public SensorManager getSensorManager() {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) MobileApplication.myApplication.getSystemService(Context.SENSOR_SERVICE);
        }
        return this.sensorManager;
    }

    public Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) MobileApplication.myApplication.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    public ShakeDetector getShakeDetector() {
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector(this);
        }
        return shakeDetector;
    }

    /**
     * 截取屏幕
     * 
     * @return
     */
    private Bitmap captureScreen() {
        return ScreenShotUtil.capture(activity);
    }
}
