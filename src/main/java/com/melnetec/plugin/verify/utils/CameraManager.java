/*
 * Keeps one process-wide camera wrapper, and getInstance returns null until init has run.
 * openCamera opens the chosen camera, applies configuration through CameraConfigurationManager,
 * binds the preview surface and starts an AutoFocusManager. startPreview then begins the preview.
 * stopPreview releases both the camera and the focus manager, so the next openCamera starts from
 * scratch.
 */
package com.melnetec.plugin.verify.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头管理器
 * @ClassName CameraManager
 * @Description 摄像头管理器
 * 
 */
@SuppressLint("NewApi")
public final class CameraManager {

    private final Context context;
    private final CameraConfigurationManager configManager;
    private Camera camera;
    AutoFocusManager autoFocusManager;
    /**
     * Lets initFromCamera run only on the first open after a stop; stopPreview clears it.
     */
    public boolean initialized;

    private CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);

    }

    private static CameraManager instance;

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * 初始化摄像头管理器
     * @param context
     */
    public static void init(Context context) {
        // Later calls are ignored, so the first Context passed is the one kept.
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public void openCamera(SurfaceHolder holder, int frontcamera) throws IOException {
        // While a camera is held, calling this again does nothing and does not rebind a new
        // holder.
        if (camera == null) {
            camera = Camera.open(frontcamera);
            if (camera == null) {
                throw new IOException();
            }

            // initFromCamera runs once per open/stop cycle, while setDesiredParameters runs on
            // every actual open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCamera(camera);
            }

            configManager.setDesiredParameters(camera);

            camera.setPreviewDisplay(holder);

            autoFocusManager = new AutoFocusManager(context, camera);

        }

    }

    public Camera getCamera() {
        return camera;
    }

    public Point getPictureSize() {
        return configManager.getPictureSize();
    }

    /**
     * 预览尺寸
     * @Title: getPreviewSize
     * @Description: 预览尺寸
     * @return Point
     */
    public Point getPreviewSize() {
        return configManager.getPreviewSize();
    }

    public void startPreview() {
        if (camera != null) {
            // Preview start failures are printed and logged rather than thrown, so callers get no
            // signal.
            try {
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logDebug("ouo", "11e:" + e);
            }

        }
    }

    public void stopPreview() {
        if (camera != null) {
            // The camera is also released here, so resuming needs openCamera before startPreview.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        initialized = false;
    }

}
