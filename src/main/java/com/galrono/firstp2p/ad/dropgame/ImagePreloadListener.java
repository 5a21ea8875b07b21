/*
 * Tracks the preloading of a game resource's images: each completed URL is removed from the
 * pending set shared with preloadImages, and when the set becomes empty the resource config is
 * posted on the default EventBus as the ready signal.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

class ImagePreloadListener implements ImageLoadingListener {
    final DropGameAdController owner;
    final Set pendingUrls;
    final DropGameResource config;

    ImagePreloadListener(DropGameAdController owner, Set pendingUrls, DropGameResource config) {
        this.owner = owner;
        this.pendingUrls = pendingUrls;
        this.config = config;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    /**
     * A URL that fails or is cancelled is never removed, so no ready event is posted for that
     * round.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        pendingUrls.remove(s);
        if (pendingUrls.isEmpty()) {
            EventBus.getDefault().post(config);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
