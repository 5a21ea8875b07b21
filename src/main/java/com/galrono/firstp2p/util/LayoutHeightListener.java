/*
 * Sizes every panel of a DefaultPageView once its page has been laid out. On the first global
 * layout it detaches itself, reads each panel's layout params and sets their height to the value
 * from the HeightCallback. Each panel's params must be LinearLayout.LayoutParams, or the casts
 * throw ClassCastException.
 */
package com.galrono.firstp2p.util;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.galrono.firstp2p.common.AppLog;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DefaultPageView pageView;
    final DefaultPageView.HeightCallback callback;
    LayoutHeightListener(DefaultPageView dpv,DefaultPageView.HeightCallback cb){
        pageView=dpv;
        callback=cb;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the sizing runs only on the first layout pass; later passes, including
        // ones caused by showing panels, leave the heights alone.
        pageView.defaultPage.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        LinearLayout.LayoutParams listNoDataLayoutParams = (LinearLayout.LayoutParams) pageView.listNoData.getLayoutParams();
        LinearLayout.LayoutParams donationNoDataLayoutParams = (LinearLayout.LayoutParams) pageView.donationNoData.getLayoutParams();
        LinearLayout.LayoutParams biddingFinishedLayoutParams = (LinearLayout.LayoutParams) pageView.biddingFinished.getLayoutParams();
        LinearLayout.LayoutParams mailboxNoDataLayoutParams = (LinearLayout.LayoutParams) pageView.mailboxNoData.getLayoutParams();
        LinearLayout.LayoutParams networkErrorNoDataLayoutParams = (LinearLayout.LayoutParams) pageView.networkError.getLayoutParams();
        LinearLayout.LayoutParams listNoneLayoutParams = (LinearLayout.LayoutParams) pageView.listNone.getLayoutParams();
        LinearLayout.LayoutParams loadingLayoutParams = (LinearLayout.LayoutParams) pageView.loading.getLayoutParams();
        LinearLayout.LayoutParams walkAroundLayoutParams = (LinearLayout.LayoutParams) pageView.walkAround.getLayoutParams();

        // A null callback leaves every panel at the height its layout gave it.
        if (callback!=null) {
            // Example: a 1920 pixel tall screen with a 144 pixel title bar makes
            // ScreenHeightCallback return 1776, and all eight panels get that height. The params
            // are changed in place, so the new heights apply when the panels are next laid out.
            int height=callback.getHeight();
            walkAroundLayoutParams.height = height;
            loadingLayoutParams.height = height;
            listNoneLayoutParams.height = height;
            networkErrorNoDataLayoutParams.height = height;
            mailboxNoDataLayoutParams.height = height;
            biddingFinishedLayoutParams.height = height;
            donationNoDataLayoutParams.height = height;
            listNoDataLayoutParams.height = height;
            AppLog.logDebug("iHeightCallBack.getHeight(): ", "" + callback.getHeight());
        }
    }
}
