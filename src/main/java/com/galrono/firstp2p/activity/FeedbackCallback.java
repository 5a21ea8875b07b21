/*
 * Handles the reply to a feedback submission by hiding the loading indicator and thanking the
 * user. It then closes the screenshot screen and this screen, and deletes any screenshot file.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * 提交反馈
 */
class FeedbackCallback extends HttpCallback<Object> {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity context, BaseActivity activity) {
        super(activity);
        this.activity = context;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.getLoadingHelper().dismissLoading();
        // A null body gives no toast and does not close the screens; only the loading indicator is
        // hidden.
        if (obj != null) {
            activity.showIconToast(R.drawable.toastsucess, "提交成功\n感谢您的反馈");
            CommonUtil.invokeCallBack(CutScreenActivity.class, 1);
            activity.finish();
        }
        // The screenshot file is deleted whether or not the body was null, as long as a screenshot
        // was taken and its file exists.
        if (activity.needCutScreen && activity.screenshotFile != null) {
            activity.screenshotFile.delete();
        }
    }
}
