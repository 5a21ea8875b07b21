/*
 * Image-loader callback that puts a finished bitmap into a ChinaTimesNewsHolder's image view for
 * one ChinaTimesVideoItemVo.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ChinaTimesImageListener extends SimpleImageLoadingListener {
    final DiscoveryContentView contentView;
    final ChinaTimesVideoItemVo item;
    final DiscoveryContentView.ChinaTimesNewsHolder holder;

    ChinaTimesImageListener(DiscoveryContentView view, ChinaTimesVideoItemVo item, DiscoveryContentView.ChinaTimesNewsHolder holder) {
        this.contentView = view;
        this.item = item;
        this.holder = holder;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is applied only when the loaded URI equals this item's v_img; a load for any
        // other URI leaves the image view unchanged.
        if (imageUri.equals(item.v_img)) {
            holder.imageView.setImageBitmap(loadedImage);
        }
    }
}
