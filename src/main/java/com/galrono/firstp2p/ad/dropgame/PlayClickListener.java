/*
 * Handles the start button: it records a playGame tracking event and then asks the API to start a
 * session, and StartGameCallback switches the dialog to the game view.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class PlayClickListener extends DebouncedClickListener {
    final DropGameAdController.DropGameDialog dialog;

    PlayClickListener(DropGameAdController.DropGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(dialog.controller.activity, "playGame");
        dialog.controller.manager.startGame(dialog.config, new StartGameCallback(this));
    }

}
