/*
 * Adds a tapped sprite's reward to the dialog's running score and shows the new total in the game
 * screen's score text.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.widget.TextView;

import com.galrono.firstp2p.ad.sprite.GiftSprite;
import com.galrono.firstp2p.ad.view.DropGiftAdView;

class GiftClickListener implements DropGiftAdView.OnGiftClickListener<Integer> {
    final DropGameAdController.DropGameDialog dialog;
    final TextView scoreView;

    GiftClickListener(DropGameAdController.DropGameDialog dialog, TextView scoreView) {
        this.dialog = dialog;
        this.scoreView = scoreView;
    }

    @Override
    public void onGiftClick(GiftSprite<Integer> integerGiftSprite) {
        // Relies on buildGameView having created score before this listener is attached.
        dialog.score.score += integerGiftSprite.reward;
        scoreView.setText(dialog.score.score + "");
    }

}
