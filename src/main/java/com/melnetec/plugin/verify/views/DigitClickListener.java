/*
 * Click handler for one digit button that sends the character at its index in the keyboard's
 * mTextNum to be appended.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

class DigitClickListener implements View.OnClickListener {

    final NumKeyBoard board;
    final int index;

    DigitClickListener(NumKeyBoard parent, int i) {
        board = parent;
        index = i;
    }

    @Override
    public void onClick(View v) {
        // Because mTextNum is "1234567890", index 0 sends '1' and index 9 sends '0'.
        board.sendKeyEventMessage(NumKeyBoardHandler.APPEND, board.mTextNum.charAt(index));
    }
}
