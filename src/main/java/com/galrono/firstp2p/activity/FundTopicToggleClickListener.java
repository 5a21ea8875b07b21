/*
 * Switches the fund topic description between its collapsed height and its full text height,
 * flipping the Boolean tag on the description view and rotating the handle 180 degrees over 300 ms
 * to match.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

// 显示/隐藏说明栏
class FundTopicToggleClickListener extends DebouncedClickListener {
    final FundTopicDescPreDrawListener holder;

    FundTopicToggleClickListener(FundTopicDescPreDrawListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        // FundTopicDescPreDrawListener sets this tag to false before attaching the listener, so
        // the cast has a value; true means the text is currently expanded.
        boolean show = (Boolean) holder.descView.getTag();
        RotateAnimation animation;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.descView.getLayoutParams();
        View handleView = holder.activity.bannerView.findViewById(R.id.ll_fund_topic_handle);
        if (show) {
            // Collapsing returns to the same 50f-based height that the pre-draw check used as its
            // limit.
            layoutParams.height = CommonUtil.multiplyToInt(holder.activity.getActivityContext(), 50f);
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // Expanding uses line count times line height, the full text height.
            layoutParams.height = holder.descView.getLineCount() * holder.descView.getLineHeight();
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        holder.descView.setTag(!show);
        holder.descView.setLayoutParams(layoutParams);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        // setFillAfter keeps the handle at its end angle, and clearAnimation first drops any
        // rotation still running.
        animation.setFillAfter(true);

        handleView.clearAnimation();
        handleView.startAnimation(animation);
    }
}
