/*
 * Turns taps on the custom keyboard window's keys into key events for its target EditText. One
 * instance serves every key and tells the keys apart by comparing the tapped view's id with ids
 * looked up by name through ResourceUtils on each click. The X key acts according to the window's
 * mXMode: it types an uppercase X, sends an Enter flagged as an editor action, or moves focus to
 * the next EditText below. Digits and backspace each send a down event and an up event.
 */
package com.melnetec.plugin.verify.views;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melnetec.plugin.verify.utils.ResourceUtils;

/**
 * Keyboard click listener
 */
class KeyboardKeyListener implements View.OnClickListener {

    final MyKeyboardWindow window;

    KeyboardKeyListener(MyKeyboardWindow v) {
        window = v;
    }

    @Override
    public void onClick(View v) {
        // Until setInputEditText has supplied a field, taps do nothing.
        if (window.mInputEditText == null) {
            return;
        }
        KeyEvent event = null;
        if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_x")) {
            // X_MODE_NONE matches no case here, so in that mode the X key does nothing.
            switch (window.mXMode) {
                case MyKeyboardWindow.X_MODE_CHARACTER:
                    // shift + x 输入大写X
                    event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
                    window.mInputEditText.dispatchKeyEvent(event);
                    event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X);
                    window.mInputEditText.dispatchKeyEvent(event);
                    event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT);
                    window.mInputEditText.dispatchKeyEvent(event);
                    break;
                case MyKeyboardWindow.X_MODE_DONE:
                    // Done
                    event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0,
                            KeyEvent.FLAG_EDITOR_ACTION);
                    window.mInputEditText.dispatchKeyEvent(event);
                    break;
                case MyKeyboardWindow.X_MODE_NEXT:
                    // 下一项
                    View destNext = window.mInputEditText.focusSearch(View.FOCUS_DOWN);
                    // Each step searches downward from the view just found and skips anything that
                    // is not an EditText. Reaching null leaves focus where it is.
                    while (destNext != null && !(destNext instanceof EditText)) {
                        destNext = destNext.focusSearch(View.FOCUS_DOWN);
                    }
                    if (destNext != null) {
                        destNext.requestFocus();
                    }

                    break;
            }
        } else {
            // A tapped id that matches none of the keys leaves keyCode at 0, and that code is
            // still dispatched.
            int keyCode = 0;
            // 1
            if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_1")) {
                keyCode = KeyEvent.KEYCODE_1;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_2")) { // 2
                keyCode = KeyEvent.KEYCODE_2;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_3")) { // 3
                keyCode = KeyEvent.KEYCODE_3;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_4")) { // 4
                keyCode = KeyEvent.KEYCODE_4;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_5")) { // 5
                keyCode = KeyEvent.KEYCODE_5;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_6")) { // 6
                keyCode = KeyEvent.KEYCODE_6;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_7")) { // 7
                keyCode = KeyEvent.KEYCODE_7;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_8")) { // 8
                keyCode = KeyEvent.KEYCODE_8;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_9")) { // 9
                keyCode = KeyEvent.KEYCODE_9;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_0")) { // 0
                keyCode = KeyEvent.KEYCODE_0;
            } else if (v.getId() == ResourceUtils.getId(window.mContext, "rz_keyboard_d")) { // Backspace
                keyCode = KeyEvent.KEYCODE_DEL;
            }

            // Unlike the X key paths, every key here gets both an ACTION_DOWN and an ACTION_UP
            // event.
            event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            window.mInputEditText.dispatchKeyEvent(event);
            event = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            window.mInputEditText.dispatchKeyEvent(event);
        }
    }
}
