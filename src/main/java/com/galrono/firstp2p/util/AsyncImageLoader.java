/*
 * Loads an image from a URL off the UI thread. ImageLoadThread downloads and decodes it, and then
 * ImageHandler sets it as the ImageView's background.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;

public class AsyncImageLoader {

    Handler handler;
    ImageView imageView;

    BaseActivity activity;

    public AsyncImageLoader(BaseActivity activity, ImageView imageView) {
        this.imageView = imageView;
        this.activity = activity;

        initHandler();
    }

    // 在Handler当中我们处理UI更新
    public void initHandler() {
        // The no-argument Handler constructor binds to the Looper of the thread that runs this,
        // and that thread must have one. Build the loader on the UI thread so the view update runs
        // there.
        handler = new ImageHandler(this);
    }

    public void loadImage(String url) {
        new ImageLoadThread(this, url).start();
    }

    TrustAllImageDownloader requester;

    /**
     * Built on first call and then reused by this loader.
     */
    final TrustAllImageDownloader getRequester() {
        if (requester == null) {
            requester = new TrustAllImageDownloader(activity, 5000, 20000);
        }
        return requester;
    }

}
