package com.galrono.firstp2p.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.StockBitmapUtil;

import java.io.File;

/**
 * 在缓存目录中保存和读取bitmap
 */
public class ImageSaver {
    Activity activity;
    File cacheDir;

    public ImageSaver(Activity activity) {
        this.activity = activity;
        cacheDir = CommonUtil.getImageCacheDir(this.activity);
    }

    /**
     * Saves at quality 100.
     */
    public void save(Bitmap bitmap,String fileName) {
        writeBitmap(bitmap, fileName, 100);
    }

    public void saveWithQuality(Bitmap bitmap,String fileName,int quality){
        writeBitmap(bitmap, fileName, quality);
    }

    public Bitmap loadBitmap(String fileName){
        return loadImageSync2(fileName);
    }

    private void writeBitmap(Bitmap bitmap,String fileName,int quality) {
        File file=new File(cacheDir,fileName);
        AppLog.logDebug(file.getTotalSpace()+"======");
        try {
            StockBitmapUtil.saveBitmap(file, bitmap, quality);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getImagePath(String fileName, boolean isNetImage) {
        String macthedFile=cacheDir+"/"+fileName;
        return isNetImage ? "file://"+macthedFile : macthedFile;
    }

    private Bitmap loadImageSync2(String fileName) {
        String uri = getImagePath(fileName, true);
        return CommonUtil.getImageLoader(activity).loadImageSync(uri);
    }

}
