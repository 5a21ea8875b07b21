/*
 * Closes the base web view activity on any click of the attached view, without stepping back
 * through web history.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * 关闭按钮的点击监听器
 */
class FinishClickListener implements View.OnClickListener {

    final BaseWebViewActivity activity;

    FinishClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
