/*
 * Handles the reply to a redeem request from WebViewRedeemActivity. On success it tracks the event
 * and hides loading. For a non-null result it shows the message, opens a WebViewO2ONotabAct page
 * when the prize type is "o2o", sends code 1 to WebViewInvestActivity, broadcasts a list-refresh
 * action and finishes. On error the default handling runs and the redeem page is loaded again.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DealRedeemVo;

class RedeemRequestCallback extends HttpCallback<DealRedeemVo> {

    final WebViewRedeemActivity activity;

    RedeemRequestCallback(WebViewRedeemActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(DealRedeemVo dealRedeemVo) {
        CommonUtil.trackEvent(activity, "redeemagreeredeemsuccess");
        activity.getDialogManager().dismissLoading();
        if (dealRedeemVo != null) {
            activity.showToast(dealRedeemVo.getMsg());
            if ("o2o".equals(dealRedeemVo.getPrize_type())) {//o2o奖品，打开新页面
                Intent intent = new Intent(activity, WebViewO2ONotabAct.class);
                Uri data = Uri.parse(dealRedeemVo.getPrize_url());
                String url = data.getQueryParameter("url");
                intent.putExtra("title", data.getQueryParameter("title"));
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
            CommonUtil.invokeCallBack(WebViewInvestActivity.class, 1, "");
            CommonUtil.sendAppBroadcast("com.galrono.firstp2p.refreshp2plistrequire");
            activity.finish();
        }
    }

    @Override
    public void onError(String statusCode, String msg) {
        super.onError(statusCode, msg);
        activity.loadRedeemPage();
    }
}
