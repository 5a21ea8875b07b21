/*
 * Fills the quality screen from a content response. Success shows the normal layout with the
 * returned title and content, and failure shows the no-record placeholder. Both paths close the
 * loading dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundQualityContentVo;

class QualityContentCallback extends HttpCallback<FundQualityContentVo> {
    final FundQualityActivity activity;

    QualityContentCallback(FundQualityActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundQualityContentVo fundQualityContentVo) {
        activity.getDialogHelper().dismissLoading();
        activity.loadStateLayout.showNormal();
        activity.setTitleText(fundQualityContentVo.getTitle());
        activity.contentText.setText(fundQualityContentVo.getContent());
    }

    @Override
    public void onError(String code, String message) {
        // HttpCallback's own error handling runs first. The placeholder, with the no_record icon
        // and message, then replaces the content area.
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
        activity.loadStateLayout.showCustom(R.drawable.no_record_icon, activity.getString(R.string
                .no_recode_msg_text));
    }
}
