/*
 * Wraps one shared VChatEngineApi so the client can pick a camera, attach video views and start a
 * call. getInstanceFor creates the engine once, and every other method goes through that static
 * instance. setCamera writes the capture size, device and orientation parameters. startVCall
 * writes the server parameters and starts the call.
 */
package com.evvirio.vchat.api;

import android.content.Context;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.evvirio.vchat.expandjson.AgentResultJson;
import com.selmelin.vchatengine.VChatCameraDeviceInfo;
import com.selmelin.vchatengine.VChatEngineApi;

import java.util.List;

import org.webrtc.videoengine.VideoCaptureAndroid;

public class EngineManager {
    /**
     * Static and shared by every caller. It stays null until the first getInstanceFor call, and
     * the instance methods assume it exists.
     */
    private static VChatEngineApi vchatEngine = null;
    private String libUrl;
    private int repeat_times_ = 0;
    private static final int MAX_REPEAT_TIMES = 100;

    private EngineManager(){}

    private static EngineManager engineManager;


    public void setLibUrl(String libUrl){
        this.libUrl = libUrl;
    }

    public VChatEngineApi getVchatEngine() {
        return vchatEngine;
    }

    /**
     * Any call in progress (engine state other than 0) is stopped before new server parameters are
     * written, so the new call never starts on top of the old one. Progress is reported through
     * the engine's own OnMessageNotify.
     */
    public void startVCall(String roomServerIp,int roomServerPort, int dataServerPort,
                           String userJid,String agentJid,int callType, String serialNumber) {

        // This is the text before the first "@", so "agent7@host/CoWork" gives "agent7". It is
        // used only in the 1006 JSON payload.
        String agentName = agentJid.split("@")[0];
        if(vchatEngine.GetVChatState() != 0) {
            vchatEngine.StopVCall();
        }
        engineManager.getVchatEngine().OnMessageNotify(1009,"视频连接初始化",0,0);

        vchatEngine.SetVChatParam(1, roomServerIp);
        vchatEngine.SetVChatParam(2, roomServerPort);
        vchatEngine.SetVChatParam(3, dataServerPort);
        vchatEngine.SetVChatParam(4, "udp");
        vchatEngine.SetVChatParam(5, "udp");

        engineManager.getVchatEngine().OnMessageNotify(1006,new JsonMessage(1006,"视频连接开始",new AgentResultJson(serialNumber,agentName,true,"")).toJson(),0,0);

        // A callType of 1 passes userJid before agentJid; any other value swaps the two.
        if(callType == 1) {
            vchatEngine.StartVCall(serialNumber, userJid, agentJid, "pc");
        }else{
            vchatEngine.StartVCall(serialNumber, agentJid, userJid, "pc");
        }
        engineManager.getVchatEngine().OnMessageNotify(1010,"视频连接完成",0,0);
    }



    /**
     * Only the first call builds the manager and the engine. Later calls return the same instance
     * and ignore their context and libUrl.
     */
    public static EngineManager getInstanceFor(Context context, String libUrl) {
        if (engineManager == null) {
            engineManager = new EngineManager();
            vchatEngine = new VChatEngineApi(context, libUrl);
        }
        return engineManager;
    }

    /**
     * The chosen camera is opened to probe a preview size, then released. After that the device
     * name and orientation are passed to the engine. If the parameters cannot be read, code 1020
     * is reported and no engine parameter is set.
     */
    public void setCamera(boolean preferFront){

        List<VChatCameraDeviceInfo> deviceList = vchatEngine.GetVideoDeviceList();

        // A camera still held by the capture module is released first, because an Android camera
        // already open elsewhere cannot be opened again.
        Camera tCamera = VideoCaptureAndroid.getCamera();
        if(tCamera != null)
            tCamera.release();

        Camera camera = null;

        // When the engine lists more than one device, front means index 1. With a single device,
        // index 0 is used either way.
        if(preferFront){
            if(deviceList.size() > 1)
                camera = Camera.open(1);
            else
                camera = Camera.open(0);
        }else{
            camera = Camera.open(0);
        }

        Camera.Parameters cameraParameters = null;

        try{
            cameraParameters = camera.getParameters();
        }catch(Exception e){
            vchatEngine.OnMessageNotify(1020,new JsonMessage(1020,"打开摄像头失败",null).toJson(),0,0);
            return;
        }


        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();

        // Sizes are scanned from last to first, and widths of 1000 or more are skipped. The first
        // remaining size that is 640x480 or exactly 4:3 is written, width to 17 and height to 18.
        // For example, 800x600 gives 200.0 on both sides and is taken, while 720x480 gives 180.0
        // and 160.0 and is passed over. If nothing matches, 17 and 18 are left untouched.
        int i = previewSizes.size();
        for (i = i - 1; i >= 0; --i){
            Camera.Size camera_size = previewSizes.get(i);
            if (camera_size.width < 1000) //只选宽度小于1000的尺寸，优先640x480，否则取4:3
            {
                if (camera_size.width == 640 && camera_size.height == 480){
                    vchatEngine.SetVChatParam(17, 640);
                    vchatEngine.SetVChatParam(18, 480);
                    break;
                }

                if (camera_size.width/4.0 == camera_size.height/3.0)
                {
                    vchatEngine.SetVChatParam(17, camera_size.width);
                    vchatEngine.SetVChatParam(18, camera_size.height);
                    break;
                }

            }
        }

        camera.release();

        // With more than one device, the device name and parameter 16 come from the chosen entry.
        // With one device only parameter 21 is set, from entry 0.
        if(preferFront){
            if(deviceList.size() > 1){
                vchatEngine.SetCameraDeviceName(deviceList.get(1).deviceUniqueName);
                vchatEngine.SetVChatParam(16, 1); //1-前置，0-后置

                vchatEngine.SetVChatParam(21, deviceList.get(1).orientation);
                vchatEngine.AdjustCameraRotation(0); //调整视频画面朝向
            }else{
                vchatEngine.SetVChatParam(21, deviceList.get(0).orientation);
                vchatEngine.AdjustCameraRotation(0); //调整视频画面朝向
            }
        }else{
            if(deviceList.size() > 1){
                vchatEngine.SetCameraDeviceName(deviceList.get(0).deviceUniqueName);
                vchatEngine.SetVChatParam(16, 0); //1-前置，0-后置

                vchatEngine.SetVChatParam(21, deviceList.get(0).orientation);
                vchatEngine.AdjustCameraRotation(0); //调整视频画面朝向
            }else{
                vchatEngine.SetVChatParam(21, deviceList.get(0).orientation);
                vchatEngine.AdjustCameraRotation(0); //调整视频画面朝向
            }
        }

    }

    /**
     * Both renderer setters hand the container straight to the engine, local with 0 and remote
     * with 1.
     */
    public void setLlLocalSurface(ViewGroup viewGroup){
        vchatEngine.SetLocalRendererHolder(viewGroup, 0);
    }

    public void setLlRemoteSurface(ViewGroup viewGroup){

        vchatEngine.SetRemoteRendererHolder(viewGroup, 1);
    }
}
