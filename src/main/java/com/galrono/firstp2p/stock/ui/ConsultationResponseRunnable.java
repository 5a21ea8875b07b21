/*
 * Runs on the activity's handler with the body text read by ConsultationResponseCallback. It
 * switches the load state to normal and puts the raw text into contentView.
 */
package com.galrono.firstp2p.stock.ui;

class ConsultationResponseRunnable implements Runnable {

    final ConsultationResponseCallback owner;
    final String content;

    ConsultationResponseRunnable(ConsultationResponseCallback owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void run() {
        owner.activity.loadStateLayout.showNormal();
        owner.activity.contentView.setText(content);
    }
}
