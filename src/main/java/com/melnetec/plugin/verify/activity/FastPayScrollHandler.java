/*
 * Scrolls the activity's scroll view, on any message, so the end of the input area sits just above
 * the footer. All three heights are read by resource id when the message is handled, so it must
 * run after layout; before that they read as zero.
 */
package com.melnetec.plugin.verify.activity;

import android.os.Handler;
import android.os.Message;

import com.melnetec.plugin.verify.utils.ResourceUtils;

/**
 * 将滚动视图滚动到输入区域底部
 */
class FastPayScrollHandler extends Handler {

    final FastPayVerifyActivity activity;

    FastPayScrollHandler(FastPayVerifyActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
            // The extra 5 px keeps a small gap beneath the footer.
            int footerHeight = activity.findViewById(ResourceUtils.getId(activity.mContext, "footer")).getHeight() + 5;
            int height = activity.findViewById(ResourceUtils.getId(activity.mContext, "scroll_layout")).getMeasuredHeight();
            int scrollViewHeight =  activity.findViewById(ResourceUtils.getId(activity.mContext, "scroll_view")).getHeight();
            // Scrolls to the content height minus the viewport and footer, e.g. 1500 - 900 - 105 =
            // 495.
            int offset = height - scrollViewHeight - footerHeight;
            // smoothScrollTo clamps a negative offset to the top.
            activity.mScrollView.smoothScrollTo(0, offset);
        }

}
