/*
 * Decodes image bytes into a downsampled Bitmap and compresses bitmaps into JPEG bytes.
 * decodeSampledBitmap first reads only the image bounds. computeRawSampleSize and
 * calculateInSampleSize then turn those bounds and the requested size into a sample factor before
 * the full decode runs.
 */
package com.melnetec.plugin.verify.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    private static final Paint paint = new Paint();
    private static final Rect srcRect = new Rect();
    private static final Rect dstRect = new Rect();
    private static Canvas canvas = new Canvas();

    public BitmapUtils() {
    }

    /**
     * 根据图片的大小来计算缩放比例
     * @param options BitmapFactory.Options
     * @param minSideLength 最短边的长度
     * @param maxNumOfPixels 最大像素
     * @return int
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Raw factors up to 8 round up to the next power of two, so 3 gives 4 and 5 gives 8, while
        // 0 or 1 gives 1. Larger factors round up to a multiple of 8, so 13 gives (13+7)/8*8 = 16.
        if(initialSize <= 8) {
            roundedSize = 1;
            while(roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 计算缩放比例
     * @param options BitmapFactory.Options
     * @param minSideLength 最小边长
     * @param maxNumOfPixels 最大像素
     * @return int
     */
    private static int computeRawSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double)options.outWidth;
        double h = (double)options.outHeight;
        // Smallest factor that keeps the decoded pixel count at or below maxNumOfPixels, with -1
        // meaning no limit. For a 4000x3000 image and a limit of 1,000,000, ceil(sqrt(12)) = 4.
        int lowerBound = maxNumOfPixels == -1?1:(int)Math.ceil(Math.sqrt(w * h / (double)maxNumOfPixels));
        // Largest factor that keeps both sides at least minSideLength, with -1 meaning 128. For
        // the same image and a side of 1000, this is min(4, 3) = 3.
        int upperBound = minSideLength == -1?128:(int)Math.min(Math.floor(w / (double)minSideLength), Math.floor(h / (double)minSideLength));
        // When the bounds conflict, the pixel limit wins, so the example above returns 4.
        if(upperBound < lowerBound) {
            return lowerBound;
        } else if(maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else {
            // Without a conflict, the side-length bound is used whenever minSideLength is set,
            // otherwise the pixel bound.
            return minSideLength == -1? lowerBound : upperBound;
        }

    }

    /**
     * 按目标尺寸采样解码图片
     * @param data 图片数据
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {

        // Null or empty input returns null without decoding.
        if (data == null || data.length <= 0) {
            return null;
        }

        Bitmap result = null;

        BitmapFactory.Options options = null;

        // If either requested dimension is zero or negative, options stays null and the image
        // decodes at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            options = new BitmapFactory.Options();

            // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
            // the sample-size calculation needs.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);

            options.inSampleSize = calculateInSampleSize(options,
                    Math.min(reqWidth, reqHeight), (reqWidth * reqHeight));
            // Must be reset, or the second decode would again produce only bounds and no bitmap.
            options.inJustDecodeBounds = false;

            options.inInputShareable = true;
            options.inPurgeable = true;
        }

        try {
            result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return result;
    }


    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

        return bos.toByteArray();
    }




}
