/*
 * Shows the logged-in user's avatar from a local cache file. It downloads the file once when it is
 * absent, and falls back to a placeholder resource when the avatar URL is unusable or the cached
 * file's MD5 equals the user's bad-avatar MD5. loadAvatar drives the flow, and a cache miss hands
 * off to HttpClient.download and AvatarDownloadCallback, which repeats the MD5 check and calls
 * back into displayLocalImage. placeholderRes is shared state: loadAvatar sets it, and
 * getDisplayOptions reads it to build Universal Image Loader options once. getAvatarBitmap is a
 * separate synchronous path that makes a scaled, rounded bitmap from the same cache and never
 * downloads.
 */
package com.galrono.firstp2p.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.util.StockBitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class AvatarLoader
{

    BaseActivity activity;
    private DisplayImageOptions defaultOptions;
    /**
     * -1 means no placeholder has been chosen yet, and getDisplayOptions returns null until
     * loadAvatar sets one.
     */
    int placeholderRes;

    public AvatarLoader(BaseActivity baseactivity)
    {
        placeholderRes = -1;
        activity = baseactivity;
    }

    public void loadAvatar(final ImageView imageView, int defaultResId)
    {
        // Stored before any branch so that displayLocalImage, reached here or later from the
        // download callback, builds its options with this placeholder.
        placeholderRes = defaultResId;
        String avatar = UserInfoUtil.getUserinfo().getAvatar();
        String avatarMd5 = UserInfoUtil.getUserinfo().getBad_avatar_md5();
        if (StringUtil.isEmpty(avatar) || !UserInfoUtil.isLogin())
        {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(defaultResId);
        } else
        if (!avatar.startsWith("http"))
        {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(defaultResId);
        } else
        {
            final String filePath = getAvatarCachePath(avatar);
            File file = new File(filePath);
            // An existing cache file is used as it is and never downloaded again, so a changed
            // image under the same file name only appears after the file is replaced, for example
            // through saveBitmap.
            if (file.exists())
            {
                if (isMd5Matching(file, avatarMd5))
                {
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundResource(defaultResId);
                } else
                {
                    displayLocalImage(filePath, imageView);
                    imageView.setBackgroundColor(activity.getResColor(R.color.transparent));
                }
            } else
            {
                // Asynchronous: the view keeps whatever it showed until the callback runs.
                HttpClient.download(avatar, filePath, new AvatarDownloadCallback(this, filePath, avatarMd5, imageView, defaultResId));
            }
        }
    }

    public void saveBitmap(Bitmap bitmap, String avatar)
    {
        String filePath = getAvatarCachePath(avatar);
        File file = new File(filePath);
        if (file.exists())
        {
            // Deleted first so that StockBitmapUtil writes a fresh file at the path loadAvatar
            // reads; a failed write is only logged.
            file.delete();
        }
        try
        {
            StockBitmapUtil.saveBitmap(file, bitmap, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void displayLocalImage(String filePath, ImageView imageview)
    {
        CommonUtil.getImageLoader(activity);
        ImageLoader.getInstance().displayImage((new StringBuilder()).append("file://").append(filePath).toString(), imageview, getDisplayOptions());
    }

    boolean isMd5Matching(File file, String md5)
    {
        // Starts true, so an empty hash (missing file or directory) counts as a match and sends
        // callers to the placeholder; only a real hash that differs from md5 returns false, and a
        // null md5 just compares unequal.
        boolean flag = true;
        String computeMd5File = computeMd5(file);
        if (!StringUtil.isEmpty(computeMd5File))
        {
            try
            {
                flag = computeMd5File.equals(md5);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public String getAvatarCachePath(String avatar)
    {
        return (new StringBuilder()).append(CommonUtil.getCacheDirPath(MobileApplication.myApplication)).append("/").append(CommonUtil.getFileName(avatar)).toString();
    }

    /**
     * Returns the lowercase hex MD5 of the file's bytes, an empty string when the file is absent
     * or not a regular file, and null if opening or reading fails.
     */
    public static String computeMd5(File file)
    {
        String md5;
        if (file != null && file.exists() && file.isFile())
        {
            byte[] buffer = new byte[1024];
            MessageDigest messagedigest;
            try
            {
                messagedigest = MessageDigest.getInstance("MD5");
                FileInputStream fileinputstream = new FileInputStream(file);
                while (true)
                {
                    int i = fileinputstream.read(buffer, 0, 1024);
                    if (i == -1)
                    {
                        break;
                    }
                    messagedigest.update(buffer, 0, i);
                }
                fileinputstream.close();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                return null;
            }
            // Signum 1 makes the digest unsigned, and %032x pads leading zeros: a digest beginning
            // 0x0a would otherwise print as 31 hex digits instead of 32.
            md5 = String.format("%032x", new BigInteger(1, messagedigest.digest()));
        } else
        {
            md5 = "";
        }
        return md5;
    }

    /**
     * Unlike loadAvatar, it ignores login state and the http prefix and never downloads; a cache
     * miss or a bad-avatar match decodes defaultResId instead.
     */
    public Bitmap getAvatarBitmap(int defaultResId, int size)
    {
        Bitmap bitmap = null;
        String avatar = UserInfoUtil.getUserinfo().getAvatar();
        String avatarMd5 = UserInfoUtil.getUserinfo().getBad_avatar_md5();
        if (!StringUtil.isEmpty(avatar))
        {
            String filePath = getAvatarCachePath(avatar);
            File file = new File(filePath);
            if (file.exists())
            {
                if (isMd5Matching(file, avatarMd5))
                {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), defaultResId);
                } else
                {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
            } else
            {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), defaultResId);
            }
        } else
        {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), defaultResId);
        }
        bitmap = scaleBitmap(bitmap, size, size);
        // A radius of half the side turns the square into a circle, for example size 96 gives
        // radius 48.
        return toRoundBitmap(bitmap, size / 2);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
    {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // The axes scale independently, so non-square sources are stretched: 200x100 into 80x80
        // gives scaleX 0.4 and scaleY 0.8.
        float scaleX = (float)width / (float)srcWidth;
        float scaleY = (float)height / (float)srcHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap, int radius)
    {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectf = new RectF(rect);
        float f = radius;
        paint.setAntiAlias(true);
        // Clears the canvas to transparent so everything outside the rounded shape stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // The rounded rectangle is an opaque mask, and its grey colour only matters for its alpha.
        canvas.drawRoundRect(rectf, f, f, paint);
        // SRC_IN keeps source pixels only where the mask was drawn, which cuts off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public DisplayImageOptions getDisplayOptions()
    {
        // Built once and then reused, so later loadAvatar calls with another defaultResId still
        // use the first placeholder.
        if (defaultOptions == null && placeholderRes != -1)
        {
            defaultOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
        }
        return defaultOptions;
    }

}
