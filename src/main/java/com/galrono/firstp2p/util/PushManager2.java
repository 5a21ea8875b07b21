/*
 * Registers and unregisters this device with the server's push endpoints. signIn, also reached
 * through init and register, posts the push user and channel ids plus OS, app version and model to
 * "push/signIn". signOut, also reached through unbind, posts the channel id and a token to
 * "push/signOut". Both first check the stored channel id and send nothing when it is invalid.
 * Sign-in responses go to the activity's handler; sign-out responses go to a PushHandler this
 * object creates lazily.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class PushManager2 {

    private Handler handler;

    public void signIn(final BaseActivity activity) {
        if (!isPushChannelValid(activity)) {
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo(activity);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("push/signIn");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("baiduUserId", ConfigPrefs.getInstance().getPushUserId());
        requestVo.requestDataMap.put("baiduChannelId", ConfigPrefs.getInstance().getPushChannelId());
        requestVo.requestDataMap.put("osType", deviceInfo.getOsName());
        requestVo.requestDataMap.put("osVersion", deviceInfo.getOsVersion());
        // Concatenating with "" turns whatever getVersionName returns into a String; a null
        // becomes "null".
        requestVo.requestDataMap.put("appVersion", "" + CommonUtil.getVersionName(activity));
        requestVo.requestDataMap.put("model", deviceInfo.getDeviceModel());

        RequestDispatcher.dispatch(requestVo, new PushSignInCallback(this, activity), activity.getHandler());
    }

    public void init(BaseActivity activity) {
        signIn(activity);
    }

    public void register(BaseActivity activity) {
        signIn(activity);
    }

    public void unbind(BaseActivity activity, String token) {
        signOut(activity, token);
    }

    public void signOut(final BaseActivity activity, String token) {
        if (!isPushChannelValid(activity)) {
            return;
        }
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("push/signOut");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("baiduChannelId", ConfigPrefs.getInstance().getPushChannelId());
        requestVo.requestDataMap.put("token", token);

        // getHandler builds the PushHandler on first use, and its no-argument Handler constructor
        // binds to the calling thread's Looper, so the first signOut must run on a thread that has
        // one.
        RequestDispatcher.dispatch(requestVo, new PushSignOutCallback(this, activity), getHandler());
    }


    private Handler getHandler() {
        if (handler == null) {
            handler = new PushHandler(this);
        }

        return handler;
    }

    /**
     * pushChannel是否合法
     *
     * @param context
     * @return
     */
    private boolean isPushChannelValid(Context context) {
        String pushChannel = ConfigPrefs.getInstance().getPushChannelId();
        // Rejects null, the empty string, the literal "null" (case-sensitive here, unlike
        // StringUtil.isEmpty) and "0".
        return pushChannel != null && !"".equals(pushChannel) && !"null".equals(pushChannel) && !"0".equals(pushChannel);
    }

}
