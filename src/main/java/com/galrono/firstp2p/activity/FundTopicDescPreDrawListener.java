/*
 * Decides, once the description text has been laid out, whether it needs an expand handle. Text no
 * taller than the height CommonUtil.multiplyToInt gives for 50f is shown in full with the handle
 * hidden; taller text stays collapsed and the handle gets a FundTopicToggleClickListener that
 * reads this listener's fields.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

// 根据说明文字高度决定是否显示展开按钮
class FundTopicDescPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FundTopicBaseActivity activity;
    final TextView descView;

    FundTopicDescPreDrawListener(FundTopicBaseActivity activity, TextView descView) {
        this.activity = activity;
        this.descView = descView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the check run for one pre-draw pass only.
        descView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (descView.getLineCount() * descView.getLineHeight() <=
                CommonUtil.multiplyToInt(activity.getActivityContext(), 50f)) {
            activity.bannerView.findViewById(R.id.ll_fund_topic_handle).setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descView
                    .getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            descView.setLayoutParams(layoutParams);
        } else {
            // The tag false records the collapsed state, which the toggle listener reads and
            // flips.
            descView.setTag(false);
            activity.bannerView.findViewById(R.id.ll_fund_topic_handle).setOnClickListener(
                    new FundTopicToggleClickListener(this));
        }

        // Returning true lets the current draw go ahead.
        return true;
    }
}
