/*
 * Receives the decoded bitmap from ImageLoadThread and, on the handler's thread, sets it as the
 * ImageView's background and makes the view visible. A message with no bitmap, as when
 * BitmapFactory could not decode the data, leaves the view untouched.
 */
package com.galrono.firstp2p.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageHandler extends Handler {

    final AsyncImageLoader loader;

    ImageHandler(AsyncImageLoader asyncImageLoader) {
        this.loader = asyncImageLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Bitmap bitmap = (Bitmap) msg.obj;
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            loader.imageView.setBackgroundDrawable(drawable);
            loader.imageView.setVisibility(View.VISIBLE);
        }
    }
}
