/*
 * Background timer for LoadingToast. While the owner's running flag is set, it sleeps 100 ms per
 * step and adds 100 to elapsed. Once elapsed reaches duration, it clears the flag and sends the
 * callback to the owner's handler.
 */
package com.galrono.firstp2p.stock.view;

import android.os.Message;

class ToastTimerThread extends Thread {
    final LoadingToast.Callback2 callback;
    final LoadingToast owner;

    ToastTimerThread(LoadingToast owner, LoadingToast.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        while (owner.running) {
            try {
                if (owner.elapsed >= owner.duration) {
                    owner.running = false;
                    Message msg = owner.handler.obtainMessage();
                    msg.obj = callback;
                    owner.handler.sendMessage(msg);
                    break;
                }
                sleep(100L);
                owner.elapsed += 100;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
