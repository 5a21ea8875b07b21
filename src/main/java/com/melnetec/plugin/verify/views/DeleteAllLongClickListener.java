/*
 * Long-press handler that asks the owning number keyboard to clear its whole field.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

class DeleteAllLongClickListener implements View.OnLongClickListener {

    final NumKeyBoard board;

    DeleteAllLongClickListener(NumKeyBoard parent) {
        board = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        // The space is only a placeholder, because DELETE_ALL never reads the character.
        board.sendKeyEventMessage(NumKeyBoardHandler.DELETE_ALL, " ".charAt(0));

        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
