/*
 * Starts gallery picking or camera capture with fixed request codes, turns the returned Intent
 * into a file path, and loads or transforms bitmaps at reduced size. The caller's onActivityResult
 * sees request code 201 for the gallery and 200 for the camera and passes its Intent to
 * getImagePathFromResult. The path can then be checked with isFileSmallEnough and decoded with
 * decodeSampledBitmap, which shrinks by an integer factor relative to the display size. The size,
 * decode and scale methods catch exceptions and return false or null instead.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;

import com.galrono.firstp2p.BaseActivity;

import java.io.File;

/**
 *   选择照片, 照相,压缩图片工具类
 */

public class ImageUtils {

    /**
     * 选取图片
     */
    public static void pickFromGallery(BaseActivity context) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 201 marks a gallery result; the caller's onActivityResult must check for the same value.
        context.startActivityForResult(intent, 201);
    }

    /**
     * 拍照图片
     */
    public static void takePhoto(BaseActivity context) {
        Intent getImageByCamera = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        // 200 marks a camera result for the caller's onActivityResult.
        context.startActivityForResult(getImageByCamera, 200);
    }

    /**
     * 根据选取图片或照相返回的Intent获取图片路径
     */
    public static String getImagePathFromResult(BaseActivity context,
            Intent data) {
        String imagePath = null;
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
            	// file类型的uri直接取路径
                if (uri.getScheme().equals("file")) {
                    imagePath = uri.getPath();
                } else { // 针对kitkat系统需要进行兼容性处理
                    // On KitKat and later, resolving a content URI to a path is delegated to
                    // UriUtils.getFilePath.
                    if (UriUtils.isKitKat()) {
                        imagePath = UriUtils.getFilePath(context, uri);
                    } else {
                        String[] filePathColumns = { MediaStore.Images.Media.DATA };
                        // Older systems resolve content URIs by querying the DATA column;
                        // managedQuery ties the cursor to the activity's lifecycle, so it is not
                        // closed here.
                        Cursor cursor = context.managedQuery(uri,
                                filePathColumns, null, null, null);
                        if (cursor != null) { // 可能为空指针
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(filePathColumns[0]);
                            // Only the first row's path is used.
                            cursor.moveToFirst();
                            imagePath = cursor.getString(columnIndex);
                        }
                    }
                }
            }
        }
        // Null when data, its URI or the cursor is missing.
        return imagePath;
    }

    /**
     * 判断图片是否小于10mb
     */
    public static boolean isFileSmallEnough(String picPath) {
        // A missing file or any exception, such as from a null path, leaves this false.
        boolean flag = false;
        try {
            File f = new File(picPath);
            if (f.exists()) {
                // Size in whole KiB; 10240 KiB is 10 MiB, so a 10,485,759-byte file gives 10239
                // and passes, while 10,485,760 bytes gives 10240 and fails.
                long size = f.length() / 1024;
                if (size < 10240L) {
                    flag = true;
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 压缩图片大小
     */
    public static Bitmap decodeSampledBitmap(String picPath, BaseActivity context) {
        Bitmap bitmap = null;
        try {
            File imageFile = new File(picPath);
            if (imageFile.exists()) {
                BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                // First pass reads only the dimensions: decodeFile then returns null and fills
                // outWidth and outHeight.
                bitmapFactoryOptions.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(picPath,
                        bitmapFactoryOptions);
                
                int bitmapWidth = bitmapFactoryOptions.outWidth;
                int bitmapHeight = bitmapFactoryOptions.outHeight;
                Display display = context.getWindowManager().getDefaultDisplay();
                int wWidth = display.getWidth();
                int wHeight = display.getHeight();
                // Factor 1 keeps full size when the image already fits the display.
                bitmapFactoryOptions.inSampleSize = 1;
                // The longer image side is compared with the matching display side; for example a
                // 4000x3000 photo on a 1080-wide display gives inSampleSize 4000/1080 = 3 by
                // integer division.
                if (bitmapWidth > bitmapHeight) {
                    if (bitmapWidth > wWidth) {
                        bitmapFactoryOptions.inSampleSize = bitmapWidth / wWidth;
                    }
                } else {
                    if (bitmapHeight > wHeight) {
                        bitmapFactoryOptions.inSampleSize = bitmapHeight
                                / wHeight;
                    }
                }
                // Second pass decodes the pixels with the chosen factor; bitmap stays null if the
                // file is missing or decoding fails.
                bitmapFactoryOptions.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(picPath,
                        bitmapFactoryOptions);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 比例压缩
     */
    public static Bitmap scaleAndRotate(Bitmap img, double w, double h,
            int angle) {
        Bitmap resizeBitmap = null;
        try {
            int width = img.getWidth();
            int height = img.getHeight();

            Matrix matrix = new Matrix();
            // The one factor w/width scales both axes, keeping the aspect ratio; e.g. w=540 on a
            // 1080x720 image gives 540x360.
            float scaleWidht = (float) w / width;
            matrix.postScale(scaleWidht, scaleWidht);
            // Rotation is added after scaling, so the scaled image is rotated; createBitmap sizes
            // the result to the rotated bounds.
            matrix.postRotate(angle);
            resizeBitmap = Bitmap.createBitmap(img, 0, 0, width, height,
                    matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when img is null or bitmap creation fails.
        return resizeBitmap;
    }
}
