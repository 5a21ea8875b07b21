/*
 * Resolves a content or file Uri to a path on disk. getFilePath first handles document Uris from
 * three system providers, calling DocumentsContract by reflection, and maps each document id to a
 * path or to a MediaStore query. Other content Uris go straight to getDataColumn, and file Uris
 * return their own path. Cases the code does not handle return null.
 */
package com.galrono.firstp2p.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

public class UriUtils {
    /**
     * 大于等于19为Android 4.4及以上系统版本
     */
    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * 获取文档Id
     */
    public static String getDocumentId(Uri uri) {
        String id = null;
        try {
            //反射调用 android.provider.DocumentsContract.getDocumentId方法
            id = Class.forName("android.provider.DocumentsContract").getMethod("getDocumentId", new Class[]{Uri.class}).invoke(null, new Object[]{uri}).toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 是否为一个新的文档Uri
     */
    public static boolean isDocumentUri(Context context, Uri uri) {
        boolean result = false;
        try {
            //反射调用 android.provider.DocumentsContract.isDocumentUri方法
            result = Boolean.parseBoolean(Class.forName("android.provider.DocumentsContract").getMethod("isDocumentUri", new Class[]{Context.class, Uri.class}).invoke(null, new Object[]{context, uri}).toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据uri获取文件的绝对路径
     */
    public static String getFilePath(Context context, Uri uri) {
        String filePath = null;
        //4.4及以上且为document类型
        if (isKitKat() && isDocumentUri(context, uri)) {
            if (isMatchingAuthority("com.android.externalstorage.documents", uri)) {
                //外部存储媒体库提供者的Uri
                String docId = getDocumentId(uri);
                if (docId != null) {
                    // Example: id primary:DCIM/a.jpg splits into type primary and DCIM/a.jpg,
                    // which gives the external storage directory plus /DCIM/a.jpg; other volume
                    // types give null.
                    String[] split = docId.split(":");
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
            }else if (isMatchingAuthority("com.android.providers.downloads.documents", uri)) {
                //下载文件媒体库提供者的Uri
                String id = getDocumentId(uri);
                if (id != null) {
                    // The downloads document id must be numeric. Any other id leaves the path
                    // unresolved.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                        filePath = getDataColumn(context, contentUri, null, null);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }else if (isMatchingAuthority("com.android.providers.media.documents", uri)) {
                //图片媒体库媒体库提供者的Uri
                String docId = getDocumentId(uri);
                if (docId != null) {
                    // Example: id image:17 splits into type image and 17, and the query asks the
                    // image table for the row with _id 17.
                    String[] split = docId.split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    // "image", "video" and "audio" ids get a content URI. Other types query with a null URI.
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    String selection = "_id=?";
                    String[] selectionArgs = {split[1]};
                    filePath = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        }else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //内容提供者Uri
            filePath = getDataColumn(context, uri, null, null);
        }else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //File类型
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * 根据Uri以及查询条件获取 绝对路径
     * @param selections: _id=?
     */
    public static String getDataColumn(Context context, Uri uri, String selections, String[] selectionArgs) {
        Cursor cursor = null;
        // Only the _data column is requested, since that column is what this method returns.
        String[] projection = { "_data" };
        try {
            cursor = context.getContentResolver().query(uri, projection, selections, selectionArgs, null);
            // A null cursor or one with no rows gives null; only the first row is read.
            if (cursor == null)
                return null;
            if (!cursor.moveToFirst())
                return null;
            // Throws IllegalArgumentException when the provider has no _data column; the finally
            // block still closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow("_data");
            return cursor.getString(column_index);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 判断Uri的authority是否与给定值一致
     */
    public static boolean isMatchingAuthority(String authority, Uri uri) {
        // An exact, case-sensitive match; a Uri without an authority gives false.
        return authority.equals(uri.getAuthority());
    }
}
