/*
 * Turns ViewPager into an endless carousel by wrapping the given adapter in InnerPagerAdapter,
 * which adds a copy of the last page in front and a copy of the first page at the end.
 * InnerOnPageChangeListener is installed by both constructors and by every setOnPageChangeListener
 * call. It records the selected position and, once scrolling goes idle on either copy, jumps
 * without animation to the matching real page. Each selection is also reported to the registered
 * RefreshPoint callback, and setCanScroll can freeze all scrolling.
 */
package com.ixtefen.plugin.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告循环轮播控件
 */
public class CycleViewPager extends ViewPager {

    /**
     * When false, scrollTo is ignored, which freezes both dragging and programmatic page moves.
     */
    private boolean isCanScroll;

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still installs the wrapping listener, so the edge jump works even if no
        // caller ever sets a listener.
        setOnPageChangeListener(null);
        isCanScroll = true;
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
        isCanScroll = true;
    }

    /**
     * Holds a single callback; registering again replaces the previous one.
     */
    RefreshPoint refreshCallback;

    public void registerCallBack(RefreshPoint refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public interface RefreshPoint {
        void resetPoint();
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The wrapper is stored in mAdapter before super.setAdapter so the page listener and the
        // data observer can read its count.
        mAdapter = new InnerPagerAdapter(this, adapter);
        mAdapter.notifyDataSetChanged();
        super.setAdapter(mAdapter);
        // Inner item 0 is the copy of the last page; callers select item 1 afterwards to start on
        // the first real page.
        setCurrentItem(0);
    }

    /**
     * 循环适配器
     */
    class InnerPagerAdapter extends PagerAdapter {
        private PagerAdapter adapter;

        final CycleViewPager pager;

        public InnerPagerAdapter(final CycleViewPager pager, PagerAdapter adapter) {
            this.pager = pager;
            this.adapter = adapter;
            // Forwards change notifications from the wrapped adapter so the wrapper's count of n +
            // 2 is refreshed as well.
            adapter.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    pager.mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Passes the inner position unchanged, so the wrapped adapter must not rely on it.
            adapter.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Example: 3 real pages give 5 inner positions, 0 to 4.
            return adapter.getCount() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 3 real pages, 0 maps to 2, 4 maps to 0, and 1 to 3 map to 0 to 2.
            int newposition = 0;
            if (position == 0) {
                newposition = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                newposition = 0;
            } else {
                newposition = position - 1;
            }

            // Reached only when the wrapped adapter is empty, where position 0 would map to -1.
            if (newposition < 0) {
                newposition = 0;
            }

            return adapter.instantiateItem(container, newposition);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return adapter.isViewFromObject(arg0, arg1);
        }
    }

    InnerPagerAdapter mAdapter;

    class InnerOnPageChangeListener implements OnPageChangeListener {
        /**
         * Last selected inner position, read when scrolling settles.
         */
        private int position;

        private OnPageChangeListener listener;

        final CycleViewPager pager;

        public InnerOnPageChangeListener(final CycleViewPager pager, OnPageChangeListener listener) {
            this.pager = pager;
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // With 3 real pages, settling on 4 jumps to 1 and settling on 0 jumps to 3.
                // Passing false skips the animation, so the swap is not visible because both
                // positions show the same item.
                if (position == (pager.mAdapter.getCount() - 1)) {
                    pager.setCurrentItem(1, false);
                } else if (position == 0) {
                    if (pager.mAdapter.getCount() - 2 >= 0) {
                        pager.setCurrentItem(pager.mAdapter.getCount() - 2, false);
                    } else {
                        pager.setCurrentItem(0, false);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (listener != null) {
                listener.onPageScrolled(arg0, arg1, arg2);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
            // Called after the wrapped listener for every selection, including the silent edge
            // jumps.
            if (pager.refreshCallback != null) {
                pager.refreshCallback.resetPoint();
            }
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Every listener is wrapped, so setting one never removes the edge-jump behaviour; each
        // call replaces the earlier wrapper.
        super.setOnPageChangeListener(new InnerOnPageChangeListener(this, listener));
    }
}
