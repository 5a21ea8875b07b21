// Stand-in for the X5 engine's kernel download (com.tencent.smtt.sdk), which no package served
// here provides. WebView is the platform view, so no engine kernel is ever needed.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {

    public static boolean needDownload(Context context, boolean isDownloadForeground) {
        return false;
    }
}
