/*
 * Advances an InfiniteViewPager one page per run, wrapping past the adapter's last page to 0, and
 * asks the pager to schedule the next run; clearing autoScroll stops both steps.
 */
package com.galrono.firstp2p.view;

/**
 * 自动滚动<br>
 * 
 */
class AutoScrollTask implements Runnable {
    /** 接受自动滚动的翻页控件. */
    final InfiniteViewPager pager;

    /**
     * 构造函数.
     * 
     * @param pager
     *            所要自动滚动的翻页控件
     */
    AutoScrollTask(InfiniteViewPager pager) {
        this.pager = pager;
    }

    /**
     * execute one scroll step
     */
    @Override
    public void run() {
        if (pager.autoScroll) {
            int nextPage = pager.getCurrentItem() + 1;
            // With 4 pages, item 3 wraps to 0.
            if (nextPage >= pager.getAdapter().getCount())
                nextPage = 0;
            pager.setCurrentItem(nextPage);
            pager.scheduleNextScroll();
        }
    }
}
