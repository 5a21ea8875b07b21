/*
 * Runs after the placeholder is resized and scrolls the content up when the submit area extends
 * below the top of the keyboard.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollAdjustHandler extends Handler {

    final LayoutAdjustRunnable runnable;

    ScrollAdjustHandler(LayoutAdjustRunnable runnable, Looper looper) {
        super(looper);
        this.runnable = runnable;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        Rect layout1Location = new Rect();
        Rect layout2Location = new Rect();

        // 计算所展示内容是否超过了布局，如果超过了布局则需要将布局向上凸出
        runnable.activity.submitLayout.getGlobalVisibleRect(layout1Location);
        runnable.activity.softKeyboardLayout.getGlobalVisibleRect(layout2Location);

        // For example, a submit bottom of 1200 and a keyboard top of 1100 give a delta of 100, so
        // the content scrolls by 120. A delta of zero or less causes no scroll.
        int delta = layout1Location.bottom - layout2Location.top;

        if (delta > 0) {
            runnable.activity.scrollContent.smoothScrollBy(0, delta + 20);
        }
    }
}
