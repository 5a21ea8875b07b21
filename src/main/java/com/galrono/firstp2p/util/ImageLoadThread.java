/*
 * Downloads an image with a plain URLConnection, decodes it with BitmapFactory and posts the
 * result to the loader's handler, so only the handler touches the view. An IO failure is printed
 * and sends no message, which leaves the view as it was.
 */
package com.galrono.firstp2p.util;

import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageLoadThread extends Thread {
    final AsyncImageLoader loader;
    final String url;

    ImageLoadThread(AsyncImageLoader asyncImageLoader, String url) {
        this.loader = asyncImageLoader;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Message m = new Message();
            InputStream in = openStream(url);
            try {
                m.obj = BitmapFactory.decodeStream(in);
            } finally {
                // Closes the stream even when decoding throws.
                in.close();
            }
            this.loader.handler.sendMessageDelayed(m, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static InputStream openStream(String imageUrl) throws IOException {
        URLConnection connection = new URL(imageUrl).openConnection();
        // Connect and read timeouts, in milliseconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        return connection.getInputStream();
    }
}
