/*
 * Static, stateless helpers for the picture steps: writing a Bitmap to a file as JPEG, choosing a
 * decode sample size, setting the window's alpha and showing or hiding a card view.
 */
package com.galrono.firstp2p.stock.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 开户上传证件照等用到的图片与窗口工具
 */
public class StockBitmapUtil {

    /**
     * 以JPEG格式写入文件，quality 为 0-100
     */
    public static void saveBitmap(File file, Bitmap bitmap, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws.
            out.close();
        }
    }

    public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
        saveBitmap(file, bitmap, 100);
    }

    /**
     * 弹窗时压暗窗口背景（如0.5），关闭时恢复为1
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 证件卡片示意只在拍正面时显示
     */
    public static void setCardVisibility(Activity activity, View card, boolean front) {
        card.setVisibility(front ? View.VISIBLE : View.GONE);
    }

    /**
     * Power-of-two sample size: doubled while the decoded image would have more than
     * maxNumOfPixels pixels and its shorter side would stay at least minSideLength. -1 means no
     * limit for either.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = 1;
        // A negative pixel limit returns 1 at once, so minSideLength plays no part then.
        if (maxNumOfPixels < 0) {
            return sampleSize;
        }
        // The long cast keeps width times height from overflowing. For 4000x3000, a limit of
        // 1,000,000 and no side limit: 12M goes to 2, 3M goes to 4, and 1000x750 = 750k stops
        // there, giving 4.
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxNumOfPixels
                && (minSideLength < 0 || Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= minSideLength)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
