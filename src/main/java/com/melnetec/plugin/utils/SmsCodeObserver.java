package com.melnetec.plugin.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

/**
 * 监听短信
 *
 */
public class SmsCodeObserver extends ContentObserver {
    protected Handler handler;
    protected Context context;

    public SmsCodeObserver(Handler handler, Context context) {
        super(handler);
        this.handler = handler;
        // The application context is kept so a registered observer does not hold an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (context == null || handler == null) return;

        Uri uri = Uri.parse("content://sms/inbox");
        String[] projection = new String[]{"_id", "body"};
        Cursor cursor = null;

        try {
            // Only the newest inbox message is read (date descending). Any failure, including a
            // missing SMS permission, is swallowed.
            cursor = context.getContentResolver().query(uri, projection, null, null, "date desc");
            if (cursor != null && cursor.moveToNext()) {
                int index = cursor.getColumnIndex("body");//message content
                String body = cursor.getString(index);

                //extract the sms code from message content
                if (!TextUtils.isEmpty(body) && body.contains("验证码")) {
                    // Only bodies containing "验证码" are checked. A found code is posted as what 0
                    // with the code as obj.
                    String smsCode = PayUtils.extractSixDigits(body);
                    if (!TextUtils.isEmpty(smsCode)) {
                        handler.obtainMessage(0, smsCode).sendToTarget();
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
