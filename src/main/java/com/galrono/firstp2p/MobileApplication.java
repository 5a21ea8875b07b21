/*
 * Application class that prepares process-wide services and holds global state. attachBaseContext
 * installs MultiDex and checks for a bundled asset. It then reads the class loader's path list and
 * dex elements by reflection and hands them to a native run method from the library loaded in the
 * static block. onCreate starts device fingerprinting, a screen on/off receiver, the Thinkive
 * framework and the ActivityTracker. Static maps key one ResultCallback or one broadcast response
 * per class name, and screen sizes are cached in static fields refilled from ConfigPrefs. Every
 * logout path ends by clearing user info, shake listening, WebView databases and cookies.
 */
package com.galrono.firstp2p;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.PushManager2;
import com.galrono.firstp2p.util.StringUtil;
import com.tencent.smtt.sdk.TbsDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class MobileApplication extends Application implements FingerCallBack{

    // 全局public信号监听器
    private static HashMap<String, ResultCallback> callBackPool;
    /**
     * Assigned in onCreate and null before then, which is why putCallBackIntoPool checks it before
     * showing a toast.
     */
    public static MobileApplication myApplication;
    /**
     * Filled asynchronously by onSuccess; stays null until a fingerprint run succeeds.
     */
    public static String FINGERPRINT;
    /**
     * Registered in onCreate and unregistered in onTerminate.
     */
    private final BroadcastReceiver mlocScreenReceiver = new ScreenStateReceiver(this);
    private boolean isLogin;

    /**
     * 检测是否登录
     */
    public boolean isLogin() {
        return isLogin;
    }

    public boolean isMainTabExist() {
        return isMainTabExist;
    }

    public void setMainTabExist(boolean isMainTabExist) {
        this.isMainTabExist = isMainTabExist;
    }

    private boolean isMainTabExist;

    /**
     * Dropping the reference makes the next getChartData call build a fresh manager.
     */
    public void clearCharData() {
        mChartData = null;
    }

    public StockChartManager getChartData() {
        if (mChartData == null) {
            mChartData = new StockChartManager();
        }
        return mChartData;
    }

    // 股票数据
    private StockChartManager mChartData;
    private String pushType;
    private Object pushData;
    private boolean showGuide;

    // 计算获得相关界面尺寸
    private static int sWidth;
    private static int sRootViewHeight;
    private static int sTitleBarHeight;
    private static int sRootWithoutTitleHeight;
    private static int sContainerHeight;
    private static int sPxWidth;
    private static int sPxHeight;
    private static float sDensity;

    static {
        // Runs when the class is first loaded, before attachBaseContext, so the native run method
        // is bound by the time it is called there.
        System.loadLibrary("p2p");//使用 loadLibrary 加载 libp2p.so
    }

    /**
     * Writes pixel width, height and density both to the static caches and to ConfigPrefs, so the
     * getters below can refill them later without an Activity; the other size fields are only ever
     * read from ConfigPrefs.
     */
    public static void computeSize(Activity ac) {
        DisplayMetrics metrics = new DisplayMetrics();
        ac.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sPxWidth = metrics.widthPixels;
        sPxHeight = metrics.heightPixels;
        sDensity = metrics.density;
        // 将获得相关界面尺寸保存
        ConfigPrefs.getInstance().setPxWidth(sPxWidth);
        ConfigPrefs.getInstance().setPxHeight(sPxHeight);
        ConfigPrefs.getInstance().setDensity(sDensity);
    }

    /**
     * Created on first use; every pool method goes through here, so the map never has to be
     * null-checked elsewhere.
     */
    private static HashMap<String, ResultCallback> getCallBackPool() {
        if (callBackPool == null)
            callBackPool = new HashMap<String, ResultCallback>();
        return callBackPool;
    }

    /**
     * 把回调接口放入回调池中
     * 
     * @param clazz
     *            回调所属的类
     * @param cb
     *            回调
     * @return 总是 true
     */
    public static boolean putCallBackIntoPool(Class<?> clazz, ResultCallback cb) {
        // The key drops the inner-class part, so an outer class and its inner classes share one
        // slot and the last put wins.
        String className = CommonUtil.getClassNameWithoutInner(clazz);
        // Both branches store the callback. The only difference is the test-environment toast,
        // which warns that a class outside BaseActivity/BaseFragment must call
        // removeCallBackFromPool itself.
        if (BaseActivity.class.isAssignableFrom(clazz)
                || BaseFragment.class.isAssignableFrom(clazz)) {
            getCallBackPool().put(className, cb);
        } else {
            if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST) {
                if (myApplication != null)
                    Toast.makeText(
                            myApplication,
                            className
                                    + "\n你在没有生命周期的类中添加了回调监听\n不使用时请调用removeCallBackFromPool进行回收\n",
                            Toast.LENGTH_LONG).show();
            }
            getCallBackPool().put(className, cb);
        }
        return true;
    }

    public static boolean removeCallBackFromPool(Class<?> clazz){
        getCallBackPool().remove(CommonUtil.getClassNameWithoutInner(clazz));
        return  true;
    }

    /**
     * Returns null when nothing is registered under that class name.
     */
    public static ResultCallback getCallBackFromPool(Class<?> clazz) {
        return getCallBackPool().get(CommonUtil.getClassNameWithoutInner(clazz));
    }

    /** 应用内广播（CommonUtil.sendAppBroadcast）的响应 */
    public interface ResponseBroadcast {
        void run(Context context, Intent intent);
    }

    private static final HashMap<String, ResponseBroadcast> responseBroadcasts = new HashMap<String, ResponseBroadcast>();

    /** 每个类一个响应，后登记的替换先前的 */
    public static void addResponseBroadcast(Class<?> clazz, ResponseBroadcast response) {
        responseBroadcasts.put(CommonUtil.getClassNameWithoutInner(clazz), response);
    }

    public static void runResponseBroadcasts(Intent intent) {
        // Iterates over a copy of the values, so a response that adds or replaces a response while
        // running does not disturb the loop.
        for (ResponseBroadcast response : new ArrayList<ResponseBroadcast>(responseBroadcasts.values())) {
            response.run(myApplication, intent);
        }
    }

    /**
     * 获得标题栏高度
     */
    public static int getTitleBarHeight() {
        // Zero doubles as "not cached", so a stored value of 0 is read from ConfigPrefs again on
        // every call; the other size getters follow the same rule.
        if (sTitleBarHeight == 0) {
            sTitleBarHeight = ConfigPrefs.getInstance().getTitleBarHeight();
        }
        return sTitleBarHeight;
    }

    /**
     * 获得childcontainer 高度
     */
    public static int getContainerHeight() {
        if (sContainerHeight == 0) {
            sContainerHeight = ConfigPrefs.getInstance().getContainerHeight();
        }
        return sContainerHeight;
    }

    /**
     * 获得根view的高度
     */
    public static int getRootViewHeight() {
        if (sRootViewHeight == 0) {
            sRootViewHeight = ConfigPrefs.getInstance().getRootViewHeight();
        }
        return sRootViewHeight;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getWidth() {
        if (sWidth == 0) {
            sWidth = ConfigPrefs.getInstance().getScreenWidth();
        }
        return sWidth;
    }

    /**
     * 获得根view除去标题栏后的高度
     */
    public static int getRootWithoutTitleHeight() {
        if (sRootWithoutTitleHeight == 0) {
            sRootWithoutTitleHeight = ConfigPrefs.getInstance().getRootWithoutTitleHeight();
        }
        return sRootWithoutTitleHeight;
    }

    public static int getPxWidth() {
        if (sPxWidth == 0) {
            sPxWidth = ConfigPrefs.getInstance().getPxWidth();
        }
        return sPxWidth;
    }

    public static int getPxHeight() {
        if (sPxHeight == 0) {
            sPxHeight = ConfigPrefs.getInstance().getPxHeight();
        }
        return sPxHeight;
    }

    public static float getDensity() {
        if (sDensity == 0) {
            sDensity = ConfigPrefs.getInstance().getDensity();
        }
        return sDensity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Checked before the reflection so the native call receives whether the asset is bundled.
        boolean useThinkive = checkHasDatFile();

        try {
            // 获取classloader
            ClassLoader classloader = base.getClassLoader();
            // Reads BaseDexClassLoader.pathList and then its dexElements array; if either field is
            // missing, the catch below swallows the error and startup continues without the native
            // call.
            Object pathList = getPathList(classloader);
            Object dexElements = getDexElements(pathList);
            // Built from the package name as the app's native library directory and handed to the
            // native method.
            String libDir = "/data/data/" + base.getPackageName() + "/lib/";
            ClassLoader parent = classloader.getParent();

            run(useThinkive, this, base, libDir, parent, pathList,
                    pathList.getClass(), dexElements);
        } catch (Throwable e) {
            // Any failure here, including inside the native call, is only printed and does not
            // stop startup.
            e.printStackTrace();
        }

    }

    /**
     * True only if the asset opens; the stream is closed right away in finally.
     */
    private boolean checkHasDatFile() {
        boolean result = false;
        InputStream inputStream = null;
        try {
            // 检查apk内部是否有dat
            inputStream = getAssets().open("firstp2p.dat");
            result = true;
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return result;
    }

    public Object getDexElements(Object obj)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Uses the object's own runtime class, so the field must be declared on exactly that class
        // and not on a superclass.
        return getField(obj, obj.getClass(), "dexElements");
    }

    public Object getPathList(Object baseDexClassLoader) throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException, ClassNotFoundException {
        return getField(baseDexClassLoader, Class.forName("dalvik.system.BaseDexClassLoader"), "pathList");
    }

    /**
     * getDeclaredField searches only cl itself, so cl must be the declaring class; setAccessible
     * lets private fields be read.
     */
    public Object getField(Object obj, Class<?> cl, String field) throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {
        Field localField = cl.getDeclaredField(field);
        localField.setAccessible(true);
        return localField.get(obj);
    }

    /**
     * Locate field `name` in `obj`, then set it to `val`.
     *
     * @param obj
     *            the object to set to
     * @param cl
     *            the class object
     * @param field
     *            field name
     * @param val
     *            the new value
     */
    public void setField(Object obj, Class<?> cl, String field, Object val) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field localField = cl.getDeclaredField(field);
        localField.setAccessible(true);
        localField.set(obj, val);
    }

    /**
     * Combine two arrays
     *
     * @param orig
     *            the front part
     * @param ext
     *            the back part
     * @return a new array contains all the element of two array
     */
    public Object combineArray(Object orig, Object ext) {
        // The result uses orig's component type. For example, lengths 3 and 2 give a 5-element
        // array with orig at 0 to 2 and ext at 3 to 4; ext elements must fit that type or
        // Array.set throws.
        Class<?> localClass = orig.getClass().getComponentType();
        int origLength = Array.getLength(orig);
        int resultLength = origLength + Array.getLength(ext);
        Object result = Array.newInstance(localClass, resultLength);
        for (int i = 0; i < resultLength; ++i) {
            if (i < origLength) {
                Array.set(result, i, Array.get(orig, i));
            } else {
                Array.set(result, i, Array.get(ext, i - origLength));
            }
        }
        return result;
    }

    /**
     * Locate a method in class with the given name
     *
     * @param className
     *            class name
     * @param methodName
     *            method name
     * @param params
     *            parameters of the method
     * @return the method, or null if the method does not exist
     */
    private Method findMethod(String className, String methodName, Class<?>... params) {
        // Any exception, such as class or method not found, is caught and leaves method null, so
        // callers get null instead of an exception. getDeclaredMethod looks only at that class,
        // not its parents.
        Class<?> clazz = null;
        Method method = null;
        try {
            clazz = Class.forName(className);
            if (clazz == null) {
                return null;
            }
            method = clazz.getDeclaredMethod(methodName, params);
            if (method == null) {
                return null;
            }
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (Exception e) {
            if (clazz != null) {
                clazz.getSuperclass();
            }
        }

        return method;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TbsDownloader.needDownload(getApplicationContext(), false);
        // Fingerprinting starts before myApplication is assigned; the result arrives later through
        // onSuccess or onFailed.
        initDFPConf();//dfp引用
        myApplication = this;
        //注册锁屏的广播
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        iFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mlocScreenReceiver, iFilter);
        ThinkiveInitializer.getInstance().initialze(this);

        // 初始化 activity 生命周期监听器
        mLifecycleManager = new ActivityTracker();
        // Only after this are lifecycle events tracked; isInBackGround and getLifecycleManager
        // depend on this field.
        registerActivityLifecycleCallbacks(mLifecycleManager);
    }

    @Override
    public void onTerminate() {
        logout();
        unregisterReceiver(mlocScreenReceiver);
        FRMS.getInstance().free();
        super.onTerminate();

    }

    // 是否处于股票页面
    private static boolean isInStockPage = false;

    public static boolean isInStockPage() {
        return isInStockPage;
    }

    public static void setIsInStockPage(boolean flag) {
        isInStockPage = flag;
    }

    /**
     * The single-argument form sends the logout broadcast with the go-back-to-main-tab flag set.
     */
    public void logout(BaseActivity activity) {
        logout(activity, true);
    }

    /**
     * Unlike logout(activity, flag), no logout broadcast is sent; user data is cleared and the
     * login screen is started from the given activity.
     */
    public void logoutAndRelogin(BaseActivity activity) {
        if (!StringUtil.isEmpty(AppKeys.getBaiduPushKey())){
            PushManager2 pushManager2 = new PushManager2();
            pushManager2.unbind(activity, UserInfoUtil.getUserinfo().getToken());
        }
        // 退出后应该清空所有全局变量值
        logout();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 主动退出或被动退出都会调用此方法
     * 
     * @param activity
     * @param isNeedBack
     *            是否需要跳转回首页
     */
    public void logout(BaseActivity activity, boolean isNeedBack) {
        // Unbinding uses the user token, so it runs before logout() clears the user info.
        if (!StringUtil.isEmpty(AppKeys.getBaiduPushKey())){
            PushManager2 pushManager2 = new PushManager2();
            pushManager2.unbind(activity, UserInfoUtil.getUserinfo().getToken());
        }
        // Every RootActivity registers for this action in onCreate, so all open screens receive it
        // together with the flag saying whether to return to the main tab.
        Intent intent = new Intent("com.galrono.firstp2p.logout");
        intent.putExtra(RootActivity.KEY_NEEDGOTOTABMAIN, isNeedBack);
        activity.sendBroadcast(intent);
        // 退出后应该清空所有全局变量值
        logout();
    }

    public void logout() {
        // 退出后清空全局变量值、停止摇一摇、清空本地缓存、清空Cookie
        UserInfoUtil.clear();
        // Static, so shake listening stops whichever activity started it.
        RootActivity.stopShake();
        cleanCache();
        cleanCookie();
    }

    /**
     * 清空App自身操作产生的本地缓存
     */
    private void cleanCache() {
        // 清除WebView缓存
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    /**
     * 清空WebView Cookie与Session
     */
    private void cleanCookie() {
        CookieManager.getInstance().removeAllCookie();
        // CookieSyncManager must be created before getInstance works; sync then flushes the cookie
        // removal.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 清空手势密码
     */
    public static void clearGesturePwd(Context context) {
        ConfigPrefs.getInstance().setInBackground(false);
        ConfigPrefs.getInstance().setGesturePasswordStatus(0);
        ConfigPrefs.getInstance().setGesturePassword("");
        ConfigPrefs.getInstance().setGesturePasswordWrongTimes(0);
    }

    /**
     * Static though reached through instance methods, so the value is shared across the process.
     */
    private static boolean myIsInSdk;

    public void setInSdk(boolean sdk) {

        myIsInSdk = sdk;
    }

    public boolean getInSdk() {

        return myIsInSdk;
    }

    public void setPushType(String pushType) {

        this.pushType = pushType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushData(Object pushData) {
        this.pushData = pushData;
    }

    public Object getPushData() {
        return pushData;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    /**
     * 初始化设备指纹采集
     */
    private void initDFPConf() {
        FRMS.getInstance().isDebug(true);
        FRMS.getInstance().init(this);
        FRMS.getInstance().closeUpdate();
        startDFP(this);
    }

    /**
     * The result is delivered to the given callback, which need not be this application.
     */
    public void startDFP(FingerCallBack fingerCallBack) {
        FRMS.getInstance().getFingerPrint(this, fingerCallBack);
    }

    @Override
    public void onSuccess(FingerPrintData result) {
        // Overwrites any earlier value on each successful run.
        FINGERPRINT = result.getFingerPrint();

    }

    @Override
    public void onFailed(FingerprintException e) {
        e.printStackTrace();
    }

    private ActivityTracker mLifecycleManager;

    /**
     * Depends on mLifecycleManager, so calling it before onCreate throws a NullPointerException.
     */
    public boolean isInBackGround() {
        return !mLifecycleManager.isForeground();
    }

    public ActivityTracker getLifecycleManager() {
        return mLifecycleManager;
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    private native String run(boolean useThinkive, Application app, Context base, String libDir, ClassLoader origin,
                              Object originPathList, Class<?> originPathCls, Object originDexElements);
}
