/*
 * Moves the banner pager to the next page every five seconds. After the last page it jumps back to
 * the first page without animation.
 */
package com.galrono.firstp2p.view;

class BannerAutoScroller implements Runnable {
    final FundBannerView pager;

    BannerAutoScroller(FundBannerView pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // This reposts before the touch check, so a tick skipped during a touch still schedules
        // the next one.
        pager.postDelayed(pager.autoScrollTask, 5000);
        if (pager.touching) {
            return;
        }
        // For example, with 3 banners, page 2 goes to page 0 and pages 0 and 1 step forward.
        if (pager.getCurrentItem() == pager.banners.size() - 1) {
            pager.setCurrentItem(0, false);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }
}
