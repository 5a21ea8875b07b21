/*
 * Enumerates the device's cameras through the android.hardware.Camera API and describes each as a
 * VChatCameraDeviceInfo with its index, mounting orientation and a generated name. VChatEngineApi
 * matches that generated name against the one passed to SetCameraDeviceName, so callers must use
 * exactly this text format.
 */
package com.selmelin.vchatengine;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VChatCameraDevice {

    private final static String TAG = "AxIM CameraDevice";

    public static List<VChatCameraDeviceInfo> GetDeviceList() {
        List<VChatCameraDeviceInfo> devices = new ArrayList<VChatCameraDeviceInfo>();

        try {
            // Camera.getNumberOfCameras and getCameraInfo exist only from API level 9, so on older
            // devices the list comes back empty.
            if (Build.VERSION.SDK_INT > 8) {
                for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
                    VChatCameraDeviceInfo localVideoCaptureDeviceInfo = new VChatCameraDeviceInfo();
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    localVideoCaptureDeviceInfo.index = i;
                    localVideoCaptureDeviceInfo.orientation = info.orientation;
                    // Example: camera 1 facing front, mounted at 270 degrees, is named "Camera 1,
                    // Facing front, Orientation 270".
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        localVideoCaptureDeviceInfo.deviceUniqueName =
                                "Camera " + i +", Facing back"
                                        + ", Orientation "+ info.orientation;
                    } else {
                        localVideoCaptureDeviceInfo.deviceUniqueName =
                                "Camera " + i +", Facing front"
                                        + ", Orientation "+ info.orientation;
                    }
                    devices.add(localVideoCaptureDeviceInfo);
                }
            }
        } catch (Exception ex) {
            // An exception stops enumeration but still returns the cameras gathered so far, so
            // callers may receive a partial or empty list rather than an error.
            Log.e(TAG,
                    "Failed to init VideoCaptureDeviceInfo ex" +
                            ex.getLocalizedMessage());
        }

        return devices;
    }
}
