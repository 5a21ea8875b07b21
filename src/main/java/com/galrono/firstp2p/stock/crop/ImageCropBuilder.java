/*
 * Builds one crop intent, adds aspect and size extras to it, and launches it; setters must run
 * before start(), since start() sends the intent as it stands.
 */
package com.galrono.firstp2p.stock.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 图片裁剪：把源图交给系统裁剪界面，结果写入目标地址，以请求码 6709 返回
 */
public class ImageCropBuilder {

    /**
     * Callers match the request code in their activity result against this value.
     */
    public static final int REQUEST_CROP = 6709;

    private final Intent intent = new Intent("com.android.camera.action.CROP");

    private ImageCropBuilder(Uri source, Uri destination) {
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", destination);
        // Lets the cropping app read the source URI, which it may not otherwise be allowed to
        // open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static ImageCropBuilder of(Uri source, Uri destination) {
        return new ImageCropBuilder(source, destination);
    }

    public ImageCropBuilder withAspect(int x, int y) {
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        return this;
    }

    public ImageCropBuilder withMaxSize(int width, int height) {
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
