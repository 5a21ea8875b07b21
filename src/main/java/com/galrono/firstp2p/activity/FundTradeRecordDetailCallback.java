/*
 * Handles the trade record detail response: success shows the content state and hands the detail
 * to applyDetail, while failure runs the base error handling and then shows the error state.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundTradeRecordDetailVo;

// 加载交易记录详情
class FundTradeRecordDetailCallback extends HttpCallback<FundTradeRecordDetailVo> {
    final FundTradeRecordDetailActivity activity;

    FundTradeRecordDetailCallback(FundTradeRecordDetailActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundTradeRecordDetailVo vo) {
        activity.getLoadStateLayout().showContent();
        activity.applyDetail(vo);
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadStateLayout().showError();
    }
}
