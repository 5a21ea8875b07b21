/*
 * Handles the StrockErrorVo reply to the relogin request sent by ApiClient.reloginStockTrade.
 */
package com.galrono.firstp2p.network;

import android.content.Intent;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockErrorActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.StrockErrorVo;

final class StockErrorCallback extends HttpCallback<StrockErrorVo> {
    final BaseActivity activity;

    /**
     * reloginStockTrade passes the same activity for both arguments: one goes to the base class,
     * and the other is used to start screens and show toasts.
     */
    StockErrorCallback(BaseActivity context, BaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StrockErrorVo vo) {
        // A false flag stores the current time with StockUtils and then opens StockErrorActivity
        // in a new task; a true flag only shows a timeout toast.
        if (!vo.getFlag()) {
            StockUtils.setLastUpdateTime(System.currentTimeMillis());
            Intent intent = new Intent(activity, StockErrorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "网络连接超时！", Toast.LENGTH_SHORT).show();
        }
    }
}
