/*
 * Applies keypad actions to one EditText as messages arrive. APPEND adds a character while the
 * text is under a length cap, DELETE removes the last character and DELETE_ALL clears the text. On
 * an empty field both deletes do nothing.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

public class NumKeyBoardHandler extends Handler {

    public static final int APPEND = 0;
    public static final int DELETE = 1;
    public static final int DELETE_ALL = 2;

    private EditText mEt;
    private Context ctx;

    /**
     * True, which comes from needX, allows up to 23 characters; false allows up to 6.
     */
    private boolean isIdNum = true;

    public NumKeyBoardHandler(EditText et, Context ctx, boolean needX) {
        this.mEt = et;
        this.ctx = ctx;
        this.isIdNum = needX;
    }

    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        switch (msg.what) {
            case APPEND: // 添加
                // Example: with isIdNum false and "12345" in the field, one more digit is
                // appended; once the field holds "123456", further digits are dropped.
                if (!isIdNum && mEt.length() < 6) {
                    mEt.getText().append(msg.getData().getChar("char"));
                } else if (isIdNum && mEt.length() < 23) {
                    mEt.getText().append(msg.getData().getChar("char"));
                }
                break;
            case DELETE: // 删除
                if (mEt.length() != 0) {
                    mEt.getText().delete(mEt.length() - 1, mEt.length());
                }
                break;
            case DELETE_ALL: // 全部删除
                if (mEt.length() != 0) {
                    mEt.getText().delete(0, mEt.length());
                }
                break;
            default:
                break;
        }
    }

}
