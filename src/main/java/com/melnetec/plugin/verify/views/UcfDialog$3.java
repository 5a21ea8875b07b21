package com.melnetec.plugin.verify.views;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melnetec.plugin.activity.WebAppActivity;

class UcfDialog$3 extends ClickableSpan {
    final boolean isPhone;
    final String phone;
    final UcfDialog dialog;
    final String url;
    final String title;

    /**
     * The argument order is content, title, url. When isPhone is set, the styled text itself is
     * dialled.
     */
    UcfDialog$3(UcfDialog ucfDialog, boolean z, String str, String str2, String str3) {
        this.dialog = ucfDialog;
        this.isPhone = z;
        this.phone = str;
        this.title = str2;
        this.url = str3;
    }

    @Override
    public void onClick(View v) {
        if (this.isPhone) {
            this.dialog.mContext.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone)));
        } else {
            Intent it6 = new Intent(this.dialog.mContext, WebAppActivity.class);
            it6.putExtra("title", this.title);
            it6.putExtra("url", this.url);
            this.dialog.mContext.startActivity(it6);
        }
        // Closes the dialog after either action.
        this.dialog.dismiss();
    }
}
