/*
 * Watches the external image store and, when a screenshot has just been saved while a logged-in
 * user has this activity in the foreground, shows a bottom share dialog. Change notifications
 * arrive through the two onChange overloads and both funnel into onNewImage. onNewImage reads the
 * newest image row and tests its path and timestamp. The dialog is built once on first use and
 * reused afterwards. Its four click listeners receive this observer, so they share its dialog and
 * the stored screenshotId.
 */
package com.galrono.firstp2p.util;

import android.app.Dialog;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * The constructor's Handler is passed to ContentObserver, which uses it to deliver onChange calls.
 */
public class ScreenshotObserver extends ContentObserver {
    RootActivity activity;
    Dialog dialog;
    /**
     * Holds the _ID of the last matched screenshot row; it is overwritten on every match.
     */
    int screenshotId;
    ScreenshotShare shareHelper;

    public ScreenshotObserver(Handler handler, RootActivity activity) {
        super(handler);
        this.activity = activity;
        shareHelper = new ScreenshotShare(activity);
    }

    public void registerObserver() {
        activity.getContentResolver()
                .registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                        this);
    }

    public void unregisterObserver() {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * getDialog builds the dialog if none exists yet, so calling this before any screenshot still
     * inflates the layout once.
     */
    public void dismissDialog() {
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public synchronized void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // API 16以下onChange不带uri，按外部图片库整体查询
        SystemClock.currentThreadTimeMillis();
        // From API 16 on, ContentObserver's two-argument onChange calls this overload, so this
        // check keeps one change from being queried twice.
        if(Build.VERSION.SDK_INT < 16){
            onNewImage(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
    }

    @Override
    public synchronized void onChange(boolean selfChange,
            Uri uri) {
        super.onChange(selfChange, uri);
        String urlpath = uri.toString();
        // Only URIs that begin with the external images URI are handled; a URI that is null would
        // throw here.
        if (urlpath.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .toString())) {
            onNewImage(uri);
        }
    }

    synchronized void onNewImage(Uri uri) {
        AppLog.logDebug("@@@@@@@@@@classname:"+activity.getLocalClassName());
        // Names are compared rather than instances, so any activity of the same class on top also
        // counts as top.
        boolean isTopActivity = activity.getLocalClassName().equals(MobileApplication.myApplication.getLifecycleManager().getTopActivity().getLocalClassName());
        if (activity.isLogin() && SiteConfig.isScreenshotFeedbackEnabled() && !MobileApplication.myApplication.getLifecycleManager().isInBackground() && isTopActivity) {
            Cursor cursor = null;
            String[] fetchCols = { Media.DATE_ADDED, Media.DATE_MODIFIED,
                    Media.DATA, Media._ID };
            try {
                // DATE_MODIFIED is in seconds, so now is divided by 1000 to drop rows dated in the
                // future before sorting newest first.
                String selection = Media.DATE_MODIFIED + " <= "
                        + (System.currentTimeMillis() / 1000L);

                cursor = activity.getContentResolver().query(uri, fetchCols,
                        selection, null, Media.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    // Only the first row, the most recently modified image, is examined.
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor
                                .getColumnIndex(Media.DATA));
                        int id = cursor.getInt(cursor
                                .getColumnIndex(Media._ID));
                        long dateAdd = cursor.getLong(cursor
                                .getColumnIndex(Media.DATE_ADDED));
                        long dateModify = cursor.getLong(cursor
                                .getColumnIndex(Media.DATE_MODIFIED));

                        // Both tests must pass, so an old screenshot or a fresh non-screenshot
                        // image never opens the dialog.
                        if (isScreenshot(path) && isRecent(dateModify)) {
                            // 截屏结束，弹出分享框
                            screenshotId = id;
                            Uri screenUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + screenshotId);
                            AppLog.logDebug("####screenUri#####" + screenUri.toString());
                            getDialog().show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when reading a column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * timeNow is in milliseconds and dateModify in seconds, so dateModify is scaled by 1000. For
     * example, a file dated 1000 s checked at 1000900 ms gives 900 < 1500, which is recent, while
     * a check at 1001600 ms gives 1600, which is not.
     */
    private boolean isRecent(long dateModify) {
        long timeNow = System.currentTimeMillis();
        return timeNow - 1000 * dateModify < 1500;
    }

    private boolean isScreenshot(String path) {
        // The match is case-insensitive and anywhere in the full path, so a folder named
        // Screenshots also qualifies. A null path throws, and that is caught in onNewImage.
        final String fileName = path.toLowerCase();
        return fileName.contains("screenshot");
    }

    private Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.noTitleDialog);
            View view = activity.getLayoutInflater().inflate(
                    R.layout.dialog_share, null);
            view.findViewById(R.id.iv_close_screenshot_share)
                    .setOnClickListener(new ScreenshotCloseListener(this));
            view.findViewById(R.id.ll_screenshot_share_to_weichat)
                    .setOnClickListener(new ScreenshotWeixinListener(this));
            view.findViewById(R.id.ll_screenshot_share_to_weichat_circle)
                    .setOnClickListener(
                            new ScreenshotWeixinCircleListener(this));
            view.findViewById(R.id.ll_screenshot_feedback)
                    .setOnClickListener(new ScreenshotFeedbackListener(this));
            dialog.setContentView(view);
            dialog.setCancelable(true);
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            // The window is set to the full screen width and pinned to the bottom, centred
            // horizontally.
            params.width = CommonUtil.getScreenWidth(activity);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        return dialog;
    }
}
