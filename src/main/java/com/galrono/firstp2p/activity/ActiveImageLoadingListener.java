/*
 * Listener for an image load started for one list row: it keeps that row's data item and view
 * holder, and puts the finished bitmap into the holder's content image.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.DiscoveryVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ActiveImageLoadingListener extends SimpleImageLoadingListener {
    private final DiscoveryVo vo;
    private final ActiveActivity.ActiveAdapter adapter;
    private final ActiveActivity.ActiveHolder holder;

    ActiveImageLoadingListener(ActiveActivity.ActiveAdapter adapter, DiscoveryVo vo, ActiveActivity.ActiveHolder holder) {
        this.adapter = adapter;
        this.vo = vo;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is set only if the URI that finished loading equals this item's imgUrl; a
        // load for any other URL leaves the image as it is.
        if (imageUri.equals(vo.imgUrl)) {
            holder.img_content.setImageBitmap(loadedImage);
        }
    }
}
