package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.CheckinVo;

/**
 * 签到状态请求回调.
 * 
 */
class CheckinCallback extends HttpCallback<CheckinVo> {

    /** The center view. */
    final MyCenterView centerView;

    /**
     * 构造函数.
     * 
     * @param centerView
     *            the center view
     * @param activity
     *            the activity
     */
    CheckinCallback(MyCenterView centerView, BaseActivity activity) {
        super(activity);
        this.centerView = centerView;
    }

    /**
     * A null response changes nothing. Either branch updates the icon, label and isRefreshing, then
     * posts message 0 to the shake handler.
     */
    @Override
    public void onSuccess(CheckinVo arg0) {
        if (arg0 != null) {
            if (arg0.getCheckedStatus() == CheckinVo.CHECKED) {
                // 签到状态是已经签到的
                centerView.miv_checkedin_icon.setImageDrawable(centerView.activity.getResources()
                        .getDrawable(R.drawable.signed));
                centerView.mtv_signin_today.setText("今日已签");
                // isRefreshing is kept in step with the shown status.
                centerView.isRefreshing = false;
                centerView.getHandler().sendEmptyMessage(0);
            } else {
                // 未签到
                centerView.miv_checkedin_icon.setImageDrawable(centerView.activity.getResources()
                        .getDrawable(R.drawable.not_sign));
                centerView.mtv_signin_today.setText("今日未签");
                centerView.isRefreshing = true;
                centerView.getHandler().sendEmptyMessage(0);
            }
        }
    }

    /**
     * Only delegates to the default error handling; the check-in UI stays as it was.
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
    }
}
