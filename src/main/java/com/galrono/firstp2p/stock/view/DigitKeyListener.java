/*
 * Inserts the digit of the pressed on-screen key into the keyboard view's focused edit text at the
 * caret. The text is split at the selection start, the digit is appended to the left part, the
 * right part is re-attached, and the caret is placed after the new digit.
 */
package com.galrono.firstp2p.stock.view;

import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.R;

class DigitKeyListener implements View.OnClickListener {
    final StockTransKeyboardView view;

    DigitKeyListener(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.focusedEditText != null) {
            String originText = this.view.focusedEditText.getText().toString();
            String leftTxt = "";
            String rightTxt = "";
            int cursorPos = this.view.focusedEditText.getSelectionStart();

            // An empty field gives empty halves, so the substring calls only run on non-empty
            // text.
            if (TextUtils.isEmpty(originText)) {
                leftTxt = "";
                rightTxt = "";
            } else {
                // Example: text "125" with the caret at 1 gives left "1" and right "25"; pressing
                // 7 yields "1725".
                leftTxt = originText.substring(0, cursorPos);
                rightTxt = originText.substring(cursorPos);
            }
            StringBuffer buff = new StringBuffer(leftTxt);
            switch (v.getId()) {
                case R.id.stock_v3_btn_keyboard_1:
                    buff.append(1);
                    break;
                case R.id.stock_v3_btn_keyboard_2:
                    buff.append(2);
                    break;
                case R.id.stock_v3_btn_keyboard_3:
                    buff.append(3);
                    break;
                case R.id.stock_v3_btn_keyboard_4:
                    buff.append(4);
                    break;
                case R.id.stock_v3_btn_keyboard_5:
                    buff.append(5);
                    break;
                case R.id.stock_v3_btn_keyboard_6:
                    buff.append(6);
                    break;
                case R.id.stock_v3_btn_keyboard_7:
                    buff.append(7);
                    break;
                case R.id.stock_v3_btn_keyboard_8:
                    buff.append(8);
                    break;
                case R.id.stock_v3_btn_keyboard_9:
                    buff.append(9);
                    break;
                case R.id.stock_v3_btn_keyboard_0:
                    buff.append(0);
                    break;
            }
            // The caret moves past the inserted digit; in the example it goes from 1 to 2, between
            // "17" and "25".
            cursorPos++;
            buff.append(rightTxt);
            this.view.focusedEditText.setText(buff.toString());
            // Clamped to the new text length so setSelection never gets an index past the end.
            int posTarget = Math.min(cursorPos, this.view.focusedEditText.getText().length());
            this.view.focusedEditText.setSelection(posTarget);
        }
    }
}
