/*
 * Handles the start-game response while the dialog still shows: a playable response switches to
 * the game view with the returned session id; otherwise it hides the loading indicator and shows
 * the error message as a long toast.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.widget.Toast;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.DropGameStartVo;

class StartGameCallback implements ResultCallback<DropGameStartVo> {
    final PlayClickListener owner;

    StartGameCallback(PlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int i, DropGameStartVo... dropGameStartVo) {
        // A response that arrives after the dialog has closed is ignored.
        if (owner.dialog.isShowing()) {
            DropGameStartVo vo = dropGameStartVo[0];
            if (vo.couldStartGame()) {
                owner.dialog.buildGameView(vo.mSessionId);
            } else {
                owner.dialog.controller.activity.getLoadingHelper().hide();
                Toast.makeText(owner.dialog.controller.activity, vo.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
