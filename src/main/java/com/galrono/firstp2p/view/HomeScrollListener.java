/*
 * Tints the home title bar as the list scrolls. The bar's alpha follows how far the first card has
 * moved above the top.
 */
package com.galrono.firstp2p.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galrono.firstp2p.common.CommonUtil;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final int scrollRange;
    final HomeView homeView;

    HomeScrollListener(HomeView homeView, int scrollRange){
        this.homeView = homeView;
        this.scrollRange = scrollRange;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Above zero the card sits below the top, so the bar stays attached and transparent. Otherwise
     * alpha = |top| / scrollRange, for example top -50 with range 200 gives 0.25, or 63 of 255. At
     * zero alpha the bar is reattached; above zero it is detached and, if the detach returned a
     * view, added to the home view at 40 dp tall.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑动时计算alpha并更改颜色
        HomeCardGeneral card = (HomeCardGeneral) homeView.homeAdapter.getCard(0);
        if (card.getContentLayout().getTop() > 0){
            card.repostTitleBarAttach();
            card.getTitleBarView().rootView.setBackgroundColor(Color.TRANSPARENT);
        }else{
            double alpha = Math.abs(card.getContentLayout().getTop()) / ((double)scrollRange);
            if (alpha == 0.0) {
                card.repostTitleBarAttach();
                card.getTitleBarView().rootView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                if (alpha > 0) {
                    View titleBar = card.detachTitleBarView();
                    if (titleBar != null)
                        ((ViewGroup)homeView.getView()).addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(homeView.activity, 40)));
                }
            }

            // Capped at fully opaque once the card has scrolled past the range or the first
            // visible row is beyond the header views.
            if (alpha > 1 || firstVisibleItem - homeView.listView.getHeaderViewsCount() > 0)
                alpha = 1;

            card.getTitleBarView().rootView.setBackgroundColor(Color.argb((int)(alpha * 255), 230, 68, 34));
        }
    }
}
