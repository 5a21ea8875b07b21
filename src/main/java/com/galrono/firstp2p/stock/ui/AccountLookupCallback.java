/*
 * Handles the reply to a stock account lookup made from StockAccountServiceActivity. On success it
 * dismisses the loading dialog. When the reply has both an account number and a stage, it passes
 * them and the account name to StockFindTransIDActivity and closes this screen; otherwise it shows
 * a toast saying no securities account is open. On error the base HttpCallback runs first, then
 * the activity's verification code section is revealed or refreshed.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockLookForStockIDResponse;
import com.galrono.firstp2p.util.StringUtil;

class AccountLookupCallback extends HttpCallback<StockLookForStockIDResponse> {
    private final StockAccountServiceActivity activity;

    AccountLookupCallback(StockAccountServiceActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockLookForStockIDResponse response) {
        activity.getLoadingDialog().dismiss();
        final String stockAccount = response.getAccountNumber();
        String userName = response.getAccountName();
        String userStage = response.getStage();
        // The account name is not checked; only a non-empty account number and stage lead on to
        // the next screen.
        if (!StringUtil.isEmpty(stockAccount) && !StringUtil.isEmpty(userStage)) {
            Intent intent = new Intent(activity.context, StockFindTransIDActivity.class);
            intent.putExtra("STOCK_ACCOUNT_SERVICE_STOCK_ID", stockAccount);
            intent.putExtra("STOCK_ACCOUNT_SERVICE_USER_NAME", userName);
            intent.putExtra("STOCK_ACCOUNT_SERVICE_USER_STAGE", userStage);
            activity.startActivity(intent);
            // Finishing here takes the lookup screen off the back stack, so pressing back from
            // StockFindTransIDActivity does not return to it.
            activity.finish();
        } else {
            Toast.makeText(activity.context, "您还没有开通证券账户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        // If the code section is hidden, only error code "20002" sets needVerifyCode, shows the
        // section, clears old input and loads a new image; other codes change nothing. If the
        // section is already shown, every error loads a new image.
        if (activity.verifyCodeLayout.getVisibility() != View.VISIBLE) {
            if (code.equals("20002")) {
                activity.needVerifyCode = true;
                activity.verifyCodeLayout.setVisibility(View.VISIBLE);
                activity.verifyCodeInput.setText("");
                activity.refreshVerifyCode();
            }
        } else {
            activity.refreshVerifyCode();
        }
    }
}
