/*
 * Resolves where cached pictures are stored and reads photo rotation from EXIF. getPicCachePath
 * picks a root once and saves it in ConfigPrefs, preferring a wxlc folder on external storage and
 * falling back to the app cache directory, then appends the requested subfolder. getPicCacheFile
 * uses that path with the picCache subfolder.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.galrono.firstp2p.ConfigPrefs;

import java.io.File;
import java.io.IOException;

/**
 * 图片缓存
 *
 */

public class PicCacheUtil {

	/**
	 * 获取图片缓存的路径
	 * @param context
	 * @param fileName
	 * @return
     */
	public static File getPicCacheFile(Context context, String fileName) {
		File dir = new File(getPicCachePath(context, "picCache"));
		// mkdir creates only the last level and its result is not checked, so the root must
		// already exist.
		dir.mkdir();
		return ImageCacheManager.createImageFile(fileName, dir);
	}

	/**
	 * 指定路径时，读取指定路径下图片的角度
	 * @param filePath
	 * @return
     */
	public static int getImageRotation(String filePath){
		int rotation = 0;
		if (filePath != null){
			try {
				ExifInterface exif = new ExifInterface(filePath);
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
				// Only the three plain rotation values map to degrees. Undefined, normal and
				// mirrored orientations, a read error and a null path all give 0.
				switch (orientation){
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				default:
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rotation;
	}
	/**
	 * 获取存储照片的路径
	 * @return
	 */
	public static String getPicCachePath(Context context, String dir) {
		String rootDir = ConfigPrefs.getInstance().getPicCacheRoot();

		// The root is resolved only when none is saved. A saved root is reused without checking
		// that it still exists.
		if (TextUtils.isEmpty(rootDir)) {
			File externalCacheRoot = Environment.getExternalStorageDirectory();
			File wxlcDir = new File(externalCacheRoot, "wxlc");
			boolean exists = wxlcDir.exists();
			if (!exists) {
				boolean success = true;
				try {
					success = wxlcDir.mkdirs();
				} catch (Exception ex) {
					success = false;
					ex.printStackTrace();
				}
				if (!success) {
					// In this fallback the root already ends in picCache, so getPicCacheFile
					// yields a path ending in picCache/picCache.
					rootDir = context.getCacheDir().getPath() + "/picCache";
					File rootDirFile = new File(rootDir);
					boolean rootDirexists = rootDirFile.exists();
					if (!rootDirexists) {
						try {
							success = rootDirFile.mkdir();
						} catch (Exception e) {
							success = false;
							e.printStackTrace();
						}
						if (!success) {

							// Returns null without saving a root, so the next call tries again.
							return null;
						}
					}
				} else {
					rootDir = wxlcDir.getAbsolutePath();
				}
			} else {
				rootDir = wxlcDir.getAbsolutePath();
			}
			ConfigPrefs.getInstance().setPicCacheRoot(rootDir);
		}
		return rootDir + "/" + dir;
	}
}
