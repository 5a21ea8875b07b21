package com.galrono.firstp2p.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * One-shot layout listener that runs after the first layout pass and gives the XListViewHeader
 * placeholder a 50dp height when the header content is GONE, then unregisters itself.
 */
class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListViewHeader header;

    HeaderHeightListener(XListViewHeader header) {
        this.header = header;
    }

    public void onGlobalLayout() {
        // Full width; height stays 0 unless the content is GONE.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        if (this.header.headerContent.getVisibility() == View.GONE) {
            lp.height = CommonUtil.dipToPx(this.header.getContext(), 50.0f);
            this.header.placeholder.setLayoutParams(lp);
            this.header.invalidate();
        }
        // Removing itself makes this run once; without it, every later layout pass would build the
        // params again.
        this.header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
