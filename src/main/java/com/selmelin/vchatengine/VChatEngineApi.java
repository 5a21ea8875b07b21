/*
 * Wraps the native vchatEngine library behind a Java facade. The constructor loads and initialises
 * the library, and call control and parameters pass straight through to native methods. The class
 * also owns the SurfaceViews that show local preview and remote video inside ViewGroups the caller
 * supplies. If a remote holder arrives before the session state reads 18, setup is deferred
 * through should_set_remote_renderer_ and finished by handler_ when OnMessageNotify receives
 * message 18. OnMessageNotify also passes every message on to the registered listeners.
 */
package com.selmelin.vchatengine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengine.VideoCaptureAndroid;

public class VChatEngineApi implements VChatEngineApiInterface {
    private static final String TAG = "vchatEngine";

    /**
     * Assigned only after native init succeeds and used to create both renderers.
     */
    private Context context_ = null;
    private ViewGroup local_renderer_holder_ = null;
    ViewGroup remote_renderer_holder_ = null;
    private SurfaceView local_renderer_ = null;
    private SurfaceView remote_renderer_ = null;
    /**
     * Holds a z-order code from 0 to 2, interpreted by SetRendererZOrder; the remote default of 1
     * places remote video in the media-overlay layer.
     */
    private int local_renderer_zorder_ = 0;
    int remote_renderer_zorder_ = 1;

    private Handler handler_ = null;

    private ArrayList<VChatEngineMessageListener> message_listeners_ =
            null;

    /**
     * The last device rotation in degrees passed to AdjustCameraRotation.
     */
    private int deviceOrientation_ = 0;
    /**
     * Must equal a deviceUniqueName produced by VChatCameraDevice for CompensateRotation to send
     * anything.
     */
    private String camera_name_ = "";
    private String roomid_ = "";
    private String userid_ = "";
    private String remote_userid_ = "";
    private String resource_ = "";

    /**
     * Overwritten by each successful constructor call, so it refers only to the latest instance.
     */
    public static VChatEngineApi vChatEngineApi;

    public VChatEngineApi(Context context,String soPath) {
        Log.d(TAG, "VChatEngineApi Construct");

        Log.d(TAG, "Loading vchatEngine library");

        // A null path loads the library by name from the app's native library directory; otherwise
        // soPath must be a full file path, as System.load requires.
        if(soPath==null){
            System.loadLibrary("vchatEngine");
        }else{
            System.load(soPath);
        }

        Log.d(TAG, "Init Native...");
        // Throwing here means vChatEngineApi is never pointed at this object, because that
        // assignment comes last.
        if (!jNativeInit(context)) {
            Log.e(TAG, "Native init failed");
            throw new RuntimeException("Native init failed");
        }
        Log.d(TAG, "Native init successfully");

        context_ = context;

        // The Handler binds to the looper of the thread running the constructor, so renderer setup
        // deferred to it runs on that thread.
        handler_ = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 18:
                        // Re-running with the saved holder skips teardown because the holder is
                        // unchanged. If the state now reads 18, the renderer is built; otherwise
                        // setup is deferred again.
                        if (should_set_remote_renderer_) {
                            SetRemoteRendererHolder(remote_renderer_holder_, remote_renderer_zorder_);
                            should_set_remote_renderer_ = false;
                        }
                        break;
                }
            }
        };
        vChatEngineApi = this;
    }

    public void SetVChatParam(int param, int value) {
        jSetVChatParamI(param, value);
    }
    public void SetVChatParam(int param, String value) {
        jSetVChatParamS(param, value);
    }
    /**
     * Has an effect only after SetCameraDeviceName has set a name that matches a listed camera.
     */
    public void AdjustCameraRotation(int device_rotation) {
        deviceOrientation_ = device_rotation;
        CompensateRotation();
    }
    private void CompensateRotation() {
        if (camera_name_ != "") {
            // capture the current camera information
            List<VChatCameraDeviceInfo> cameras = GetVideoDeviceList();
            for (int i = 0; i < cameras.size(); i++) {
                VChatCameraDeviceInfo cameraInfo = cameras.get(i);
                if (cameraInfo.deviceUniqueName.compareTo(camera_name_) == 0) {
                    // Rounds the rotation to the nearest multiple of 90 and wraps it: 100 gives
                    // round(1.11) = 1, so 90; 350 gives round(3.89) = 4, so 360 % 360 = 0.
                    int tdegrees = (int)(Math.round((double)deviceOrientation_ / 90.0) * 90L) % 360;

                    // compensate the camera orientation
                    if (cameraInfo.index == 0) {
                        // Index 0 subtracts the device rotation from the sensor orientation, while
                        // other indices add it. With orientation 90 and tdegrees 90, index 0 sends
                        // (90+270)%360 = 0 and index 1 sends 180 as param 21.
                        SetVChatParam(21, (cameraInfo.orientation + (360 - tdegrees)) % 360);
                    }else{
                        SetVChatParam(21, (cameraInfo.orientation + tdegrees) % 360);
                    }
                }
            }
        }
    }
    public void SetCameraDeviceName(String device_name) {
        camera_name_ = device_name;
    }

    /**
     * Stores the call identifiers, then starts the native call; the native result is not passed
     * on, so this always returns 0.
     */
    public int StartVCall(String roomid, String userid, String remote_userid, String resource) {
        roomid_ = roomid;
        userid_ = userid;
        remote_userid_ = remote_userid;
        resource_ = resource;
        jStartVCall(roomid_, userid_, remote_userid_, resource_);
        return 0;
    }

    public int StopVCall() {
        int ret = jStopVCall();
        // Passing -1 keeps the stored z-orders, because only 0 to 2 is accepted. A null holder
        // empties the old holder, and for the remote side it also detaches the native renderer.
        SetLocalRendererHolder(null, -1);
        SetRemoteRendererHolder(null, -1);
        return ret;
    }
    /** Return current state of the vchat session. */
    public int GetVChatState() {
        return jGetVChatState();
    }

    public List<VChatCameraDeviceInfo> GetVideoDeviceList() {
        return VChatCameraDevice.GetDeviceList();
    }

    public int SetLocalRendererHolder(ViewGroup holder, int z_order) {
        // An out-of-range z_order keeps the previous value.
        if (z_order >= 0 && z_order < 3)
            local_renderer_zorder_ = z_order;

        // Switching to a different holder empties the old one first, so its SurfaceView is not
        // left behind.
        if (holder != local_renderer_holder_ && local_renderer_holder_ != null) {
            local_renderer_holder_.removeAllViews();
            local_renderer_holder_ = null;
            local_renderer_ = null;
        }

        local_renderer_holder_ = holder;

        if (local_renderer_holder_ != null) {
            // Even when the same holder is passed again, its views are cleared and a fresh
            // SurfaceView is created.
            local_renderer_holder_.removeAllViews();

            // create and setup local renderer
            local_renderer_ = new SurfaceView(context_);
            local_renderer_holder_.addView(local_renderer_);

            SetRendererZOrder(true);
            // hand the local surface to the capture for preview
            VideoCaptureAndroid.setLocalPreview(local_renderer_.getHolder());
        }
        return 0;
    }
    public int SetRemoteRendererHolder(ViewGroup holder, int z_order) {
        int ret = 0;
        if (z_order >= 0 && z_order < 3)
            remote_renderer_zorder_ = z_order;
        // Cleared first so that any earlier deferral is dropped; it is set again below only if
        // this call also defers.
        should_set_remote_renderer_ = false;
        if (holder != remote_renderer_holder_ && remote_renderer_holder_ != null) {
            // Native code is detached from the old surface before that surface's view is removed.
            jSetRemoteRenderer(null);
            remote_renderer_holder_.removeAllViews();
            remote_renderer_holder_ = null;
            remote_renderer_ = null;
        }

        remote_renderer_holder_ = holder;

        if (remote_renderer_holder_ != null) {
            // The remote renderer is built only when the native state reads 18. Otherwise the
            // holder is remembered, and the handler completes setup when message 18 arrives.
            if (jGetVChatState() == 18) {
                remote_renderer_holder_.removeAllViews();
                remote_renderer_ = ViERenderer.CreateRenderer(context_, false);
                remote_renderer_holder_.addView(remote_renderer_);
                SetRendererZOrder(false);
                // Only this path returns the native result; the deferred path and the null-holder
                // path return 0.
                ret = jSetRemoteRenderer(remote_renderer_);
            }else{
                should_set_remote_renderer_ = true;
            }
        }
        return ret;
    }

    public void RegisterMessageListener(VChatEngineMessageListener listener) {
        // The list is created lazily. Adding the same listener twice means it is notified twice.
        if (message_listeners_ == null) {
            message_listeners_ = new ArrayList<VChatEngineMessageListener>();
        }
        message_listeners_.add(listener);
    }
    public void UnRegisterMessageListener(VChatEngineMessageListener listener) {
        if (message_listeners_ != null) {
            // ArrayList.remove drops only the first occurrence of a listener that was added twice.
            message_listeners_.remove(listener);
        }
    }

    public void Release() {
        // Only the native side is released; views added to the holders stay in place until
        // StopVCall or a null holder clears them.
        jRelease();
    }

    public void OnMessageNotify(int message, String info, long arg1, long arg2) {
        // Listeners run first, on whatever thread calls this method; message 18 is then also
        // posted to handler_ so the renderer setup happens on the handler's thread.
        if (message_listeners_ != null) {
            for (int i = 0; i < message_listeners_.size(); i++) {
                message_listeners_.get(i).OnMessageNotify(message, info, arg1, arg2);
            }
        }

        switch(message) {
            case 18:
                // Android don't allow to update UI from other thread, use a handle to update it
                handler_.sendEmptyMessage(message);
                break;
        }
    }

    /**
     * Code 0 keeps the surface behind its window, 1 puts it in the media-overlay layer, and 2 puts
     * it above the window; any other code, or a missing renderer, leaves the view untouched.
     */
    private int SetRendererZOrder(boolean local) {
        if (local && local_renderer_ != null) {
            switch (local_renderer_zorder_) {
                case 0:
                    local_renderer_.setZOrderOnTop(false);
                    local_renderer_.setZOrderMediaOverlay(false);
                    break;
                case 1:
                    local_renderer_.setZOrderOnTop(false);
                    local_renderer_.setZOrderMediaOverlay(true);
                    break;
                case 2:
                    local_renderer_.setZOrderMediaOverlay(false);
                    local_renderer_.setZOrderOnTop(true);
                    break;
            }
        }else if (!local && remote_renderer_ != null) {
            switch (remote_renderer_zorder_) {
                case 0:
                    remote_renderer_.setZOrderOnTop(false);
                    remote_renderer_.setZOrderMediaOverlay(false);
                    break;
                case 1:
                    remote_renderer_.setZOrderOnTop(false);
                    remote_renderer_.setZOrderMediaOverlay(true);
                    break;
                case 2:
                    remote_renderer_.setZOrderMediaOverlay(false);
                    remote_renderer_.setZOrderOnTop(true);
                    break;
            }
        }
        return -1;
    }

    // set when the remote renderer could not be set up yet; the handler
    // sets it up once the call becomes active
    boolean should_set_remote_renderer_ = false;

    /**
     * The constructor calls jNativeInit once, so any instance that exists has passed native init.
     */
    private native boolean jNativeInit(Context context);
    private native int jSetVChatParamI(int param, int value);
    private native int jSetVChatParamS(int param, String value);
    private native int jStartVCall(String roomid, String userid, String remote_userid, String resource);
    private native int jStopVCall();
    private native int jGetVChatState();
    private native int jSetRemoteRenderer(SurfaceView renderer);
    private native boolean jRelease();

}
