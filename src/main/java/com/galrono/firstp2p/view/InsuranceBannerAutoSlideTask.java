package com.galrono.firstp2p.view;

/**
 * The Class InsuranceBannerAutoSlideTask.
 */
class InsuranceBannerAutoSlideTask implements Runnable {

    /** The banner. */
    final InsuranceBannerView banner;

    /**
     * Instantiates a new insurance banner auto slide task.
     * 
     * @param insuranceBannerView
     *            the insurance banner view
     */
    InsuranceBannerAutoSlideTask(InsuranceBannerView insuranceBannerView) {
        this.banner = insuranceBannerView;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The next run is posted first, so the loop continues even while the user is touching and
        // the slide is skipped, checked again every 5 seconds.
        banner.postDelayed(banner.autoSlideTask, 5000L);
        if (!banner.isTouching) {
            // The last page jumps back to the first without animation; every other step animates.
            // This compares against banners, not imageViews.
            if (banner.getCurrentItem() == banner.banners.size() - 1) {
                banner.setCurrentItem(0, false);
            } else {
                banner.setCurrentItem(banner.getCurrentItem() + 1, true);
            }
        }
    }
}
