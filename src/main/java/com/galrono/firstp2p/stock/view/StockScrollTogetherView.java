/*
 * A horizontal scroll view that reports each horizontal scroll change to its listener and hides an
 * optional sticky view once scrolled away from the left edge. The nested synchronizer keeps a list
 * of these views and moves every view except the source to one x position. While it moves a view,
 * it turns that view's listening flag off, so the programmatic scroll is not reported back into
 * the synchronizer.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于进行水平的滚动同步的View
 */
public class StockScrollTogetherView extends HorizontalScrollView {
    /**
     * 监听View滚动的操作
     */
    interface ScrollListener {
        void onScrolled(StockScrollTogetherView stockScrollTogetherView, int l,
                        int oldl);
    }

    private ScrollListener scrollListener;

    /**
     * 是否正在进行监听View的滚动操作
     */
    private boolean listening;

    public View stickyView;

    public StockScrollTogetherView(Context context) {
        super(context);
    }

    public StockScrollTogetherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Vertical-only changes (l == oldl) are not reported. The listening check keeps a scroll
        // applied by scrollOthers from being echoed back as a new user scroll.
        if (l != oldl && scrollListener != null && listening) {
            scrollListener.onScrolled(this, l, oldl);
        }
        if (stickyView != null) {
            // For example, l = 0 shows the sticky view, and l = 1 or more hides it.
            stickyView.setVisibility(l > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 同步合并各个StockScrollTogetherView
     */
    public static class ScrollSynchronizer {
        /**
         * 持有的一组水平滚动的同步view
         */
        private List<StockScrollTogetherView> views = new ArrayList<StockScrollTogetherView>();

        /**
         * Last position passed to scrollOthers; resetScroll sets it to 0.
         */
        int scrollX;

        /**
         * 绑定StockScrollTogetherView
         */
        public void bind(StockScrollTogetherView stockScrollTogetherView) {
            stockScrollTogetherView
                    .setOnTouchListener(new ScrollTogetherTouchListener(this));
            attach(stockScrollTogetherView);
        }

        /**
         * 添加一个到内部列表中
         */
        public void attach(StockScrollTogetherView stockScrollTogetherView) {
            // A view is held only once, but each call still sets listening to true and replaces
            // its scroll listener.
            if (views.contains(stockScrollTogetherView) == false) {
                views.add(stockScrollTogetherView);
            }
            stockScrollTogetherView.listening = true;
            stockScrollTogetherView.scrollListener = new ScrollTogetherListener(
                    this);
        }

        /**
         * 通过该View的消息队列延后进行同步
         */
        public void resync(StockScrollTogetherView stockScrollTogetherView) {
            // Runs later on the view's message queue, not during this call.
            stockScrollTogetherView.post(new ScrollTogetherRunnable(this,
                    stockScrollTogetherView));
        }

        /**
         * 复位滚动条
         */
        public void resetScroll() {
            /** 不使用动画 */
            scrollOthers(null, 0);
        }

        /**
         * 滚动其他的（StockScrollTogetherView）
         *
         * @param source 触发滚动的View，不会被滚动
         * @param x      滚动的位置
         */
        final void scrollOthers(StockScrollTogetherView source, int x) {
            scrollX = x;
            for (StockScrollTogetherView v : views) {
                // The source already sits at x, so it is skipped. resetScroll passes null, so
                // every held view returns to 0.
                if (v != source) {
                    // Listening is off only for the duration of scrollTo, so this programmatic
                    // move does not trigger onScrolled.
                    v.listening = false;
                    v.scrollTo(x, 0);
                    v.listening = true;
                }
            }
        }

    }
}
