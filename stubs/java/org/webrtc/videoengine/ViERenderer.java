// Stand-in for the Java side of WebRTC's video engine renderer (org.webrtc.videoengine), which no
// package served here provides. The renderer is not rebuilt: it gives a plain surface view that
// nothing draws into.
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }
}
