/*
 * Click handler that asks the owning number keyboard to remove the last character of its field.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final NumKeyBoard board;

    DeleteClickListener(NumKeyBoard parent) {
        board = parent;
    }

    @Override
    public void onClick(View v) {
        // The space is a placeholder, because DELETE never reads the character.
        board.sendKeyEventMessage(NumKeyBoardHandler.DELETE, " ".charAt(0));
    }

}
