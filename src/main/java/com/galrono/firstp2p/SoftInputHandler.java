/*
 * Handler that, for each dispatched message, reads msg.obj as an EditText, lets normal handling
 * run, then asks the input method manager to show the keyboard for that field.
 */
package com.galrono.firstp2p;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 带消息分发能力的键盘弹出器
 */
class SoftInputHandler extends Handler {
    final BaseActivity activity;

    SoftInputHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The cast happens before dispatch, so a message whose obj is not an EditText throws, and
        // a null obj makes the getContext call fail.
        EditText edittext = (EditText) msg.obj;
        super.dispatchMessage(msg);
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        
    }
}
