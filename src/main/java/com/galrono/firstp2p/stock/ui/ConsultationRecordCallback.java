/*
 * Shows or hides the stock_trend_content_new view on the detail activity, depending on whether the
 * consultation record response reports an update.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockConsultationRecordResponse;

class ConsultationRecordCallback extends StockRequestCallback<StockConsultationRecordResponse> {

    final StockTrendDetailActivity detailActivity;

    ConsultationRecordCallback(StockTrendDetailActivity detailActivity, BaseActivity context) {
        super(context);
        this.detailActivity = detailActivity;
    }

    /**
     * The view is set on every success, to either visible or gone, so a marker left by an earlier
     * response is cleared when there is no update.
     */
    @Override
    public void onSuccess(StockConsultationRecordResponse response) {
        if (response.hasUpdate()) {
            detailActivity.findViewById(R.id.stock_trend_content_new).setVisibility(View.VISIBLE);
        } else {
            detailActivity.findViewById(R.id.stock_trend_content_new).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        // 失败时什么都不处理
    }
}
