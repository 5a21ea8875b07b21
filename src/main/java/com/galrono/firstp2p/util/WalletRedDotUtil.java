/*
 * Fetches wallet passport data for a signed-in user and drives a wallet red-dot view through
 * IxteFenInterface.redDot. loadPassport posts bonus/passport, and WalletPassportCallback saves the
 * reply and calls showRedDotWithBundle. showRedDot instead reuses saved wallet data, only while
 * needsRedDotRefresh is set, and clears that flag. Both hide the view first and hand it to a
 * WalletRedDotReceiver.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.WalletVo;
import com.ixtefen.plugin.utils.IxteFenInterface;

import java.util.HashMap;

public class WalletRedDotUtil {

    /**
     * Public one-shot flag: showRedDot clears it, so later calls skip the query until it is set
     * again.
     */
    public static boolean needsRedDotRefresh = false;

    /**
     * Does nothing when not authenticated. The view is only touched later, by the callback.
     */
    public static void loadPassport(BaseActivity context, View ui) {
        if (AuthUtil.isAuthenticated()) {
            RequestVo requestVo = new RequestVo();
            requestVo.setRequestUrl("bonus/passport");
            requestVo.requestDataMap = new HashMap<>();
            requestVo.type = "post";
            requestVo.context = context;
            requestVo.obj = WalletVo.class;
            RequestDispatcher.dispatch(requestVo, new WalletPassportCallback(context, context, ui), context.getRequestTag());
        }
    }

    public static void showRedDot(Context context, View ui) {

        // Hidden up front, so without the flag or saved wallet data the dot stays hidden.
        ui.setVisibility(View.GONE);

        if (needsRedDotRefresh && UserInfoUtil.getUserinfo().haveWalletData()) {
            needsRedDotRefresh = false;
            boolean test = TesterServerConfig.currentEnv != TesterServerConfig.EnvType.TEST; // 非测试环境时为true

            // Passes 1 here where showRedDotWithBundle passes 0. The new Handler binds to the
            // calling thread's Looper.
            IxteFenInterface.redDot(context, buildWalletParams(), new WalletRedDotReceiver(new Handler(), ui), 1, test);
        }

    }

    static void showRedDotWithBundle(Context context, Bundle params, View ui) {
        boolean test = TesterServerConfig.currentEnv != TesterServerConfig.EnvType.TEST; // 非测试环境时为true

        ui.setVisibility(View.GONE);

        IxteFenInterface.redDot(context, params, new WalletRedDotReceiver(new Handler(), ui), 0, test);

    }

    /**
     * Reads the merchant ID, wallet user ID and sign from the stored user info, so it reflects
     * whatever saveWalletData last saved.
     */
    public static Bundle buildWalletParams() {
        Bundle params = new Bundle();
        /* 商户Id */

        params.putString("key_merchant_id", UserInfoUtil.getUserinfo().getWalletMerchantID());
        /* 钱包userID */

        params.putString("key_user_id", UserInfoUtil.getUserinfo().getWalletUsetID());
        /* 服务端加密串 */

        params.putString("sign", UserInfoUtil.getUserinfo().getSign());
        return params;
    }

}
