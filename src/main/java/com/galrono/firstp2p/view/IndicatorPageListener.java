/*
 * Keeps an IndicatorDotView's highlighted dot in step with the ViewPager's selected page and
 * redraws it; scroll callbacks are ignored.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.ViewPager;

/**
 * 小圆点作为pager的page变化监听器
 * 
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    /** The indicator. */
    final IndicatorDotView indicator;

    /**
     * Instantiates a new indicator page listener.
     * 
     * @param indicator
     *            the indicator
     */
    IndicatorPageListener(IndicatorDotView indicator) {
        this.indicator = indicator;
    }

    /** {@inheritDoc} */
    @Override
    public void onPageScrollStateChanged(int arg0) {}

    /** {@inheritDoc} */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /** {@inheritDoc} */
    @Override
    public void onPageSelected(int position) {
        // A cyclic indicator wraps, e.g. page 7 with 3 dots lights dot 1; otherwise pages past the
        // end clamp to the last dot, e.g. page 5 gives dot 2.
        if (indicator.cyclic) {
            indicator.currentIndex = position % indicator.dotCount;
        } else {
            indicator.currentIndex = Math.min(position, indicator.dotCount - 1);
        }
        indicator.invalidate();
    }
}
