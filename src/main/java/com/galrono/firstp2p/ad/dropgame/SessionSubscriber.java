/*
 * Runs on the main thread once the gift sprites are prepared: it hides the activity's loading
 * indicator and posts the first dropper and countdown ticks to the dialog's handler.
 */
package com.galrono.firstp2p.ad.dropgame;

import rx.functions.Action1;

class SessionSubscriber implements Action1<Void> {
    final DropGameAdController.DropGameDialog dialog;

    SessionSubscriber(DropGameAdController.DropGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Void aVoid) {
        onSessionStarted(aVoid);
    }

    public void onSessionStarted(Void aVoid) {
        dialog.controller.activity.getLoadingHelper().hide();
        dialog.handler.post(dialog.dropper);
        dialog.handler.post(dialog.countdown);
    }

}
