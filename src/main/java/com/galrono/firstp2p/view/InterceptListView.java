package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import ncf.widget.refreshlayout.RefreshViewLayout;

/**
 * A list inside a scrolling or refreshing page: while a finger is on it, the list keeps the touch
 * for itself, so its own scrolling is not taken over by the page or by pull-to-refresh.
 */
public class InterceptListView extends ListView {
    private RefreshViewLayout refreshLayout;

    public InterceptListView(Context context) {
        super(context);
    }

    public InterceptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshLayout(RefreshViewLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This reaches every ancestor up the chain and holds until UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (refreshLayout != null) {
                    // Pull-to-refresh stops reading this touch until the finger lifts.
                    refreshLayout.requestCalculateTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (refreshLayout != null) {
                    refreshLayout.requestCalculateTouchEvent(true);
                }
                break;
        }
        // The list itself still receives every event.
        return super.dispatchTouchEvent(ev);
    }
}
