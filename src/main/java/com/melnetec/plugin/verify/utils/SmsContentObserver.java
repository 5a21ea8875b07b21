/*
 * On each content change, reads the newest SMS in the inbox and checks whether its body contains
 * "验证码". If so, the six-digit code extracted from it is sent to the handler as message what 0,
 * with the code as obj. The constructor leaves context and handler unset, so a subclass must
 * assign both or onChange does nothing.
 */
package com.melnetec.plugin.verify.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

public class SmsContentObserver extends ContentObserver {

    protected Handler handler;
    protected Context context;

    protected SmsContentObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {

        super.onChange(selfChange);
        if (context != null && handler != null) {
            Uri uri = Uri.parse("content://sms/inbox");
            Cursor cursor = null;
            String[] projection = { "_id", "body" };
            try {
                // Sorting by date descending puts the most recent message first, and only that row
                // is read.
                cursor = context.getContentResolver().query(uri, projection, null, null, "date desc");
                if (cursor != null && cursor.moveToNext()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    if (!TextUtils.isEmpty(body)) {
                        if (body.contains("验证码")) {
                            String code = CommonUtils.extractSixDigits(body);
                            if (!TextUtils.isEmpty(code)) {
                                // Only a non-empty extracted code is delivered.
                                handler.obtainMessage(0, code).sendToTarget();
                            }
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

}
