// Stand-in for the Java side of WebRTC's video engine capture (org.webrtc.videoengine), which no
// package served here provides. The capture device is not rebuilt: no camera is ever held and
// the preview surface is not used.
package org.webrtc.videoengine;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public class VideoCaptureAndroid {

    /** The camera the capture holds open; none. */
    public static Camera getCamera() {
        return null;
    }

    public static void setLocalPreview(SurfaceHolder holder) {
    }
}
