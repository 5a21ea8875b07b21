/*
 * Reacts to the login dialog's result codes. Code 30 completes the login with the stored loginVo.
 * Code 32 opens the screen chosen by appMark and usually the authentication screen, then closes
 * the login screen. Code 33 goes to the main screen and closes it. Other codes are ignored.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.StringUtil;

/**
 *  弹框事件
 */

class LoginEventListener implements ResultCallback {
    final LoginActivity activity;

    LoginEventListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        if (code == 30) {
            activity.onLoginSuccess(activity.loginVo);
        } else if (code == 32) {
            // An empty appMark takes the default path at the bottom: the main screen and then
            // authentication.
            if (!StringUtil.isEmpty(activity.appMark)) {
                // These three invest marks go straight to authentication, carrying appMarkParams.
                if ("FastInvest".equals(activity.appMark)
                        || "Invest".equals(activity.appMark)
                        || "investlistFastInvest".equals(activity.appMark)) {
                    //直接跳转到认证界面
                    activity.startNextActivity(AuthenticationActivity.class, activity.appMarkParams);
                } else if ("FundInvest".equals(activity.appMark)) {//基金投资
                    // The target screen is started first and authentication after it, so
                    // authentication opens on top of it.
                    activity.startNextActivity(TabNewMainActivity.class, activity.appMarkParams);
                    Intent intent = AuthenticationActivity.createIntent(activity.getBaseActivity(), "");
                    activity.startActivity(intent);
                } else if ("StockEntrance".equals(activity.appMark)) {//股票
                    activity.openStockEntrance();
                    Intent intent = new Intent(activity.getBaseActivity(), AuthenticationActivity.class);
                    activity.startActivity(intent);
                }else if("maks_fundlist".equals(activity.appMark)){
                    // The fund list mark opens FundIndexActivity without the authentication
                    // screen.
                    activity.startNextActivity(FundIndexActivity.class, activity.appMarkParams);
                } else {
                    activity.goToMain(true);
                    Intent intent = AuthenticationActivity.createIntent(activity.getBaseActivity(), "");
                    activity.startActivity(intent);
                }
            } else {
                activity.goToMain(true);
                Intent intent = AuthenticationActivity.createIntent(activity.getBaseActivity(), "");
                activity.startActivity(intent);
            }

            // For every code-32 path the login screen closes after the next screens have been
            // started.
            activity.finish();
        } else if (code == 33) {//跳过认证
            activity.goToMain(true);
            activity.finish();
        }
    }
}
