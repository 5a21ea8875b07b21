/*
 * Reacts to the custom keyboard's visibility. When the keyboard is shown, it stretches the
 * placeholder to the keyboard height plus 100 pixels and schedules a scroll check 200 ms later on
 * the main thread. When it is gone, it hides the placeholder. An invisible keyboard changes
 * nothing.
 */
package com.galrono.firstp2p.activity;

import android.os.Looper;
import android.view.View;

/**
 * 调整布局的工具
 */
class LayoutAdjustRunnable implements Runnable {

    final ChangeBankCardActivity activity;

    LayoutAdjustRunnable(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int visible = activity.softKeyboardLayout.getVisibility();

        if (visible == View.VISIBLE) {
            // 使占位layout能够延伸到键盘所在位置，便于后面的内容layout能够显示到键盘显示的上方
            activity.placeholderView.getLayoutParams().height = activity.softKeyboardLayout.getHeight() + 100;
            activity.placeholderView.setVisibility(View.VISIBLE);
            activity.placeholderView.requestLayout();
            // The delay lets the relayout finish before view positions are measured.
            new ScrollAdjustHandler(this, Looper.getMainLooper()).sendEmptyMessageDelayed(0, 200);
        } else if (visible == View.GONE) {
            activity.placeholderView.setVisibility(View.GONE);
        }
    }
}
