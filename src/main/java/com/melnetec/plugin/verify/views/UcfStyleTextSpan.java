/*
 * Clickable span for UcfDialog that, depending on isPhone fixed at construction, either opens the
 * dialer with phone or opens WebAppActivity with title and url, starting both from the dialog's
 * mContext and dismissing the dialog afterwards.
 */
package com.melnetec.plugin.verify.views;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melnetec.plugin.activity.WebAppActivity;

class UcfStyleTextSpan extends ClickableSpan {
    final boolean isPhone;
    final String phone;
    final UcfDialog dialog;
    final String url;
    final String title;

    /**
     * The argument order is content, title, url. When isPhone is set, the styled text itself is
     * dialled.
     */
    UcfStyleTextSpan(UcfDialog ucfDialog, boolean isPhone, String phone, String title, String url) {
        this.dialog = ucfDialog;
        this.isPhone = isPhone;
        this.phone = phone;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (this.isPhone) {
            // In phone mode, title and url are not read.
            this.dialog.mContext.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone)));
        } else {
            // In page mode, phone is not read, and a null title or url is passed on unchanged.
            Intent intent = new Intent(this.dialog.mContext, WebAppActivity.class);
            intent.putExtra("title", this.title);
            intent.putExtra("url", this.url);
            this.dialog.mContext.startActivity(intent);
        }
        // Closes the dialog after either action.
        this.dialog.dismiss();
    }
}
