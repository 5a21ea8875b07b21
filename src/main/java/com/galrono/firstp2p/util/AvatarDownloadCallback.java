/*
 * Runs when an avatar download finishes and decides what the ImageView shows, based on the file
 * now on disk. AvatarLoader.loadAvatar creates it only when the cache file is missing, and passes
 * the same path, bad-avatar MD5 and placeholder it would have used itself.
 */
package com.galrono.firstp2p.util;

import android.widget.ImageView;

import com.galrono.firstp2p.R;

import java.io.File;

import okhttp3.Call;

class AvatarDownloadCallback extends com.galrono.firstp2p.util.HttpClient.ResponseCallback<Object>
{

    @Override
    public void onSuccess(Object obj)
    {
        File file = new File(filePath);
        // Same check as the cached-file branch of loadAvatar: if the file's MD5 equals the stored
        // bad-avatar value, or the file has no non-empty hash (for example, it is missing), the
        // placeholder is shown.
        if (outer.isMd5Matching(file, md5))
        {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(placeholderRes);
        } else
        {
            outer.displayLocalImage(filePath, imageView);
            imageView.setBackgroundColor(outer.activity.getResColor(R.color.transparent));
        }
    }

    @Override
    public void onFailure(Call call, Exception exception)
    {
    }

    final AvatarLoader outer;
    final String md5;
    final ImageView imageView;
    final String filePath;
    final int placeholderRes;

    AvatarDownloadCallback(AvatarLoader outer, String filePath, String md5, ImageView imageView, int placeholderRes)
    {
        super();
        this.outer = outer;
        this.filePath = filePath;
        this.md5 = md5;
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }
}
