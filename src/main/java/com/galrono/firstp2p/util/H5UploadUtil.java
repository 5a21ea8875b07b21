package com.galrono.firstp2p.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.BaseActivity;

/**
 * Lets an H5 page's file input pick a file: the web view's chrome client opens the system
 * picker, and the activity hands the picker's result back through onResultOperation. Title and
 * progress still go to the chrome client the web view had before.
 */
public class H5UploadUtil {
    static final int REQUEST_FILE_CHOOSER = 0x5101;

    final BaseActivity activity;
    ValueCallback<Uri[]> pendingCallback;

    public H5UploadUtil(WebView webView, BaseActivity activity) {
        this.activity = activity;
        webView.setWebChromeClient(new UploadChromeClient(webView.getWebChromeClient()));
    }

    /**
     * @return true when the result was the file picker's and went to the page
     */
    public boolean onResultOperation(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER || pendingCallback == null) {
            return false;
        }
        pendingCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        pendingCallback = null;
        return true;
    }

    /** Ends a pick still open, so the page's file input is not left waiting. */
    void release() {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
            pendingCallback = null;
        }
    }

    class UploadChromeClient extends WebChromeClient {
        final WebChromeClient previous;

        UploadChromeClient(WebChromeClient previous) {
            this.previous = previous;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            release();
            pendingCallback = filePathCallback;
            try {
                activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), null),
                        REQUEST_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                pendingCallback = null;
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (previous != null) {
                previous.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (previous != null) {
                previous.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (previous != null) {
                previous.onProgressChanged(view, newProgress);
            }
        }
    }
}
