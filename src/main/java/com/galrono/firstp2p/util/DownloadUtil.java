/*
 * Starts APK downloads through the system DownloadManager into the public Downloads folder.
 * download() checks whether the Wi-Fi radio is on. If it is off, download() shows a non-cancelable
 * warning dialog whose confirm button (DownloadConfirmListener2) calls downloadWithManager with
 * mobile data allowed. If it is on, the request is limited to Wi-Fi. After enqueueing, the
 * download id is stored in the "downloadcomplete" preferences as the key for the file name.
 */
package com.galrono.firstp2p.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.CustomDialogView;

import java.io.File;

public class DownloadUtil {

    /**
     * 下载apk
     * 
     * @param url
     * @param fileName
     */
    public static void download(final Activity activity, final String url, final String fileName) {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // isWifiEnabled reports whether the radio is switched on, not whether a network is
        // connected, so a device with Wi-Fi enabled but unconnected goes straight to a Wi-Fi-only
        // download.
        if (!wifi.isWifiEnabled()) {
            showWifiWarningDialog(activity, url, fileName);
        } else {
            downloadWithManager(activity, url, fileName, false);
        }
    }

    /**
     * 使用DownloadManager下载
     */
    @SuppressLint({"NewApi", "InlinedApi", "ShowToast"})
    static void downloadWithManager(Activity activity, String url, String fileName, boolean allowMobile) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 若存在，则删除
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // A previous file with the same name is removed, so the new request targets a free path in
        // Downloads.
        if (file.exists()) {
            file.delete();
        }
        // 指定下载路径和下载文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // 在通知栏中显示
        request.setShowRunningNotification(true);
        // 设置下载时状态栏的description
        request.setDescription("正在下载...");

        // 设置 mimeType
        request.setMimeType("application/vnd.android.package-archive");
        // Wi-Fi only, unless the user confirmed downloading on another network; then mobile too.
        request.setAllowedNetworkTypes(allowMobile
                ? DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE
                : DownloadManager.Request.NETWORK_WIFI);
        long id;
        try{
            // An IllegalArgumentException from enqueue is treated as the download provider being
            // disabled: the user gets a long toast, the provider's app-details settings page
            // opens, and no id is saved.
            id = dm.enqueue(request);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
            Toast.makeText(activity, "检测到您未开启下载服务,请手动点击'启动'按钮开启下载服务", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            activity.startActivity(intent);
            return;
        }
        // 保存下载id与文件名
        activity.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE).edit().putString(String.valueOf(id), fileName).commit();
    }

    /**
     * 显示wifi提示框
     * 
     * @param activity
     * @param url
     * @param fileName
     */
    private static void showWifiWarningDialog(Activity activity, String url, String fileName) {
        final Dialog dialog = new Dialog(activity, R.style.noTitleDialog);
        CustomDialogView customDialogView = new CustomDialogView(activity);
        customDialogView.setTitle("提示");
        customDialogView.setMessage("您当前处在非WIFI环境下,是确定下载?");
        customDialogView.setOkButton(new DownloadConfirmListener2(activity, url, fileName, dialog), "确定");
        customDialogView.setCancelButton(new DialogDismissListener(dialog), "取消");
        dialog.setContentView(customDialogView.getRootView());
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
