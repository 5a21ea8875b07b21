/*
 * Hides the soft keyboard of the wrapped MelnetecEditText when the IME reports the done action,
 * using that edit text's context and window token, and returns false for every other action so
 * default handling goes on.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Closes the soft keyboard when the done key is pressed; other actions keep their default.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final MelnetecEditText editText;

    EditorActionListener(MelnetecEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // True marks the done action as consumed.
            return true;
        }
        return false;
    }
}
