/*
 * Fades the fund topic title bar in as the list scrolls, once the adapter has loaded: the scroll
 * offset divided by the banner height sets the alpha of both the bar color and the title text
 * color.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

// 滚动监听改变标题栏透明度
class FundTopicScrollListener implements AbsListView.OnScrollListener {
    final FundTopicBaseActivity activity;

    FundTopicScrollListener(FundTopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (activity.adapter.loaded) {
            // Example: 150 px scrolled under a 300 px banner gives 0.5 and alpha 127; Math.min
            // holds the alpha at 255 once the offset passes the banner.
            double percent = Math.min((double) getScrollDistance(view) / FundTopicBaseActivity.bannerHeight, 1.0);
            activity.titleBar.setBackgroundColor(Color.argb((int) (255 * percent), 0xee, 0x46, 0x34));
            activity.titleView.setTextColor(Color.argb((int) (255 * percent), 0xff, 0xff, 0xff));
        }
    }

    int getScrollDistance(AbsListView view) {
        int distance;
        View firstInList = view.getChildAt(0);
        if (firstInList != null) {
            int distanceToTop = -firstInList.getTop();
            int firstInListStartPosition = view.getFirstVisiblePosition();
            // The offset assumes every row above the first visible one has that row's height, so
            // rows of other heights skew it.
            distance = distanceToTop + firstInListStartPosition * firstInList.getHeight();
        } else {
            // With no child laid out the offset is 0, which leaves the bar transparent.
            distance = 0;
        }
        return distance;
    }
}
