/*
 * One-shot layout listener that waits until lin_scrollline has a measured width, then builds a
 * ScrollLineView of that width and adds its view to the container.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

import com.galrono.firstp2p.view.ScrollLineView;

class DtbHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DtbInvestmentProjectsActivity.DtbHeadHolder holder;

    DtbHeadLayoutListener(DtbInvestmentProjectsActivity.DtbHeadHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.scrollLineHelper = new ScrollLineView(
                holder.activity.getHostActivity(), holder.lin_scrollline.getWidth(), 6);
        holder.lin_scrollline.addView(holder.scrollLineHelper.getView());
        // Removing itself stops later layout passes from adding another scroll line.
        holder.lin_scrollline.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
