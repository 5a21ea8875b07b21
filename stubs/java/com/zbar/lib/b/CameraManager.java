// Stand-in for the ZBar scanner's camera (com.zbar.lib), which no package served here provides.
// A camera is a device that is not here: opening it fails with an IOException, and the light and
// close calls have nothing to act on.
package com.zbar.lib.b;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    public static void init(Context context) {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }

    /** The preview size of the open camera; none is ever open. */
    public Point getCameraResolution() {
        return null;
    }

    public void openLight() {
    }

    public void offLight() {
    }

    public void closeDriver() {
    }
}
