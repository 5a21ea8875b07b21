/*
 * Drives DropGiftAdView's animation by invalidating it and reposting itself every 16 ms until no
 * gifts remain.
 */
package com.galrono.firstp2p.ad.view;

class FrameTicker implements Runnable {
    final DropGiftAdView host;

    FrameTicker(DropGiftAdView host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.pendingGifts.isEmpty()) {
            host.invalidate();
            host.postDelayed(this, 16);
        }
    }
}
