/*
 * Handles the non-digit keys of the on-screen keyboard: decimal point, hide, buy or sell, delete
 * and a triple-zero key. Edits work like the digit keys, splitting the focused field's text at the
 * caret, changing the left part and re-attaching the right part. The field is only rewritten when
 * the result differs from the original text.
 */
package com.galrono.firstp2p.stock.view;

import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.R;

class KeyboardEditListener implements View.OnClickListener {
    final StockTransKeyboardView view;

    KeyboardEditListener(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.focusedEditText != null) {
            String originText = this.view.focusedEditText.getText().toString();
            String leftTxt = "";
            String rightTxt = "";
            int cursorPos = this.view.focusedEditText.getSelectionStart();

            if (TextUtils.isEmpty(originText)) {
                leftTxt = "";
                rightTxt = "";
            } else {
                leftTxt = originText.substring(0, cursorPos);
                rightTxt = originText.substring(cursorPos);
            }
            StringBuffer buff = new StringBuffer(leftTxt);
            switch (v.getId()) {
                case R.id.stock_v3_btn_keyboard_dot:
                    // A second decimal point returns early and leaves the text unchanged. A point
                    // typed at the very start gets a leading zero, so empty text becomes "0." with
                    // the caret at 2.
                    if (originText.indexOf('.') <= -1) {
                        if (buff.length() == 0) {
                            buff.append(0);
                            cursorPos++;
                        }
                        buff.append('.');
                        cursorPos++;
                        break;
                    }
                    return;
                case R.id.stock_v3_btn_keyboard_hide:
                    // Hide, buy and sell leave the text as it was, so the equality check below
                    // skips setText.
                    this.view.hideKeyboard(true);
                    break;
                case R.id.stock_v3_btn_keyboard_buy:
                case R.id.stock_v3_btn_keyboard_sell:
                    if (this.view.actionCallback != null) {
                        this.view.actionCallback.run();
                        break;
                    }
                    break;
                case R.id.stock_v3_btn_keyboard_del:
                    // Delete removes the character just before the caret, if there is one; with
                    // the caret at 0 nothing changes.
                    if (buff.length() >= 1) {
                        buff.deleteCharAt(buff.length() - 1);
                        cursorPos--;
                        break;
                    }
                    break;
                case R.id.stock_v3_btn_keyboard_000:
                    buff.append("000");
                    cursorPos += 3;
                    break;
            }
            buff.append(rightTxt);
            if (!TextUtils.equals(originText, buff.toString())) {
                this.view.focusedEditText.setText(buff.toString());
                int posTarget = Math.min(cursorPos, this.view.focusedEditText.getText().length());
                this.view.focusedEditText.setSelection(posTarget);
            }
        }
    }
}
