/*
 * Moves a StockBannerView forward one page every 5000 ms and jumps back to page 0 without
 * animation after the last banner.
 */
package com.galrono.firstp2p.view;

class AutoScrollTask2 implements Runnable {
	final StockBannerView banner;

	AutoScrollTask2(StockBannerView banner) {
		this.banner = banner;
	}
	
	@Override
	public void run() {
		// Rescheduling comes first, so the loop keeps running while scrollPaused skips the page
		// change.
		this.banner.postDelayed(this.banner.autoScrollTask, 5000L);
		if (!this.banner.scrollPaused) {
			if (this.banner.getCurrentItem() == this.banner.bannerList.size() - 1) {
				this.banner.setCurrentItem(0, false);
			} else {
				this.banner.setCurrentItem(this.banner.getCurrentItem() + 1, true);
			}

		}
	}
}
