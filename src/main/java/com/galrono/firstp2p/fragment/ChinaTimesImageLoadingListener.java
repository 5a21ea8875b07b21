/*
 * Image-load listener for a special-topic news row. When a load finishes, it places the bitmap
 * into that row's small image view.
 */
package com.galrono.firstp2p.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.ChinaTimesSpecialItemVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ChinaTimesImageLoadingListener extends SimpleImageLoadingListener {
    final ChinaTimesNewsFragment.NewsAdapter adapter;
    final ChinaTimesSpecialItemVo item;
    final ChinaTimesNewsFragment.NewsViewHolder viewHolder;

    ChinaTimesImageLoadingListener(ChinaTimesNewsFragment.NewsAdapter adapter, ChinaTimesSpecialItemVo item, ChinaTimesNewsFragment.NewsViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a bitmap whose URI equals this item's a_img is applied. A completed load for any
        // other URI leaves the small image untouched.
        if (imageUri.equals(this.item.a_img)) {
            this.viewHolder.smallImage.setImageBitmap(loadedImage);
        }
    }
}
