/*
 * Resolves an Android Uri to a filesystem path string, returning null whenever no path can be
 * found. getPath is the entry point. On API 19 and later, for document Uris, it reads the document
 * id through reflection on DocumentsContract and branches on the provider authority. Other content
 * Uris are queried for their _data column through getDataColumn, and file Uris return their own
 * path. The reflection helpers swallow their exceptions and fall back to null or false.
 */
package com.galrono.firstp2p.stock.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.lang.reflect.Method;

public class UriPathUtils {
    /**
     * KITKAT
     *
     * @return
     */
    public static boolean isAtLeastKitKat() {
        // API level 19 is KitKat; getPath checks this before making any of the reflective
        // DocumentsContract calls.
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * get DocumentId
     *
     * @param uri
     * @return
     */
    public static String getDocumentId(Uri uri) {
        // ret stays null if the class lookup, the method lookup or the invoke throws; the
        // exception is only printed, so callers must null-check the result, as getPath does.
        String ret = null;
        Class<?> c;
        try {
            // Looking the class up by name means a missing class shows up as a caught exception
            // rather than a linkage error.
            c = Class.forName("android.provider.DocumentsContract");
            Method authFunction = c.getMethod("getDocumentId", new Class[]{Uri.class});
            // getDocumentId is static, so the invoke receiver is null.
            ret = authFunction.invoke(null, new Object[]{uri}).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * android.provider.DocumentsContract.isDocumentUri
     *
     * @param context
     * @param uri
     * @return
     */
    public static boolean isDocumentUri(final Context context, final Uri uri) {
        boolean ret = false;
        Class<?> c;
        try {
            c = Class.forName("android.provider.DocumentsContract");
            final Method authFunction = c.getMethod("isDocumentUri", new Class[]{Context.class,
                    Uri.class});
            // The boxed result is turned back into a boolean via its text; any failure leaves
            // false, which sends getPath on to the scheme checks.
            ret = Boolean.parseBoolean(authFunction.invoke(null, new Object[]{context, uri}).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * get the File Path
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getPath(final Context context, final Uri uri) {
        String filePath = null;
        // A document Uri from an authority not handled below yields null and never reaches the
        // content or file scheme branches.
        if (isAtLeastKitKat() && isDocumentUri(context, uri)) {
            if (isAuthority("com.android.externalstorage.documents", uri)) {
                final String docId = getDocumentId(uri);
                if (docId != null) {
                    // For example, docId "primary:DCIM/a.jpg" gives type "primary" and path
                    // "DCIM/a.jpg", so the result is the external storage directory plus
                    // "/DCIM/a.jpg"; any other volume type leaves filePath null.
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
            } else if (isAuthority("com.android.providers.downloads.documents", uri)) {
                final String docId = getDocumentId(uri);
                if (docId != null && docId.matches("\\d+")) {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId).longValue());
                    filePath = getDataColumn(context, contentUri, null, null);
                }

            } else if (isAuthority("com.android.providers.media.documents", uri)) {
                final String docId = getDocumentId(uri);
                if (docId != null) {
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    Uri contentUri = null;
                    // For example, docId "image:17" selects the images table and the row whose _id
                    // is 17.
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{split[1]};

                    filePath = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried as-is for its _data column.
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * get the file path
     *
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        // Only _data is projected, and the value in the first row is the answer.
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // A null or empty cursor falls through to return null; a provider without a _data
            // column makes getColumnIndexOrThrow throw, and that exception reaches the caller.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return and a
            // thrown exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Determine the authority
     *
     * @param uriAuthority
     * @param uri
     * @return
     */
    public static boolean isAuthority(final String uriAuthority, final Uri uri) {
        // Calling equals on the literal means a Uri with no authority gives false instead of
        // throwing; uri itself must not be null.
        return uriAuthority.equals(uri.getAuthority());
    }
}
