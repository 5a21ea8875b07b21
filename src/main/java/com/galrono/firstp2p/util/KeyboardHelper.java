/*
 * Wraps the input method service, fetched once at construction, to hide the soft keyboard for a
 * given window token.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    private Context context;
    private InputMethodManager inputMethodManager;

    public KeyboardHelper(Context ctx) {
        context = ctx;
        // 获取系统服务
        inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideKeyboard(IBinder windowToken) {
        // HIDE_NOT_ALWAYS leaves a keyboard showing if it was forced open.
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
