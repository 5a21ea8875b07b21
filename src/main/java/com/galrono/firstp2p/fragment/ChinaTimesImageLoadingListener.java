package com.galrono.firstp2p.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.galrono.firstp2p.vo.ChinaTimesSpecialItemVo;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Sets the bitmap only if the finished URI is still this item's image URI, so a late load for
 * another item is ignored.
 */
class ChinaTimesImageLoadingListener extends SimpleImageLoadingListener {
    final ChinaTimesSpecialFragment.SpecialListAdapter holder;
    final ChinaTimesSpecialItemVo item;
    final ChinaTimesSpecialFragment.SpecialViewHolder viewHolder;

    ChinaTimesImageLoadingListener(ChinaTimesSpecialFragment.SpecialListAdapter holder, ChinaTimesSpecialItemVo item, ChinaTimesSpecialFragment.SpecialViewHolder viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (imageUri.equals(this.item.a_img)) {
            this.viewHolder.image.setImageBitmap(loadedImage);
        }
    }
}
