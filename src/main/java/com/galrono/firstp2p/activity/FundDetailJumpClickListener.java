/*
 * Opens the detail screen for one listed fund: the click copies the item's fund code and name into
 * a new FundDetailBean and starts FundDetailActivity with the intent built from that bean.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.bean.FundDetailBean;
import com.galrono.firstp2p.vo.OtherFundItemVo;

// 打开其他基金详情
class FundDetailJumpClickListener implements View.OnClickListener {
    final FundTradeRecordDetailActivity activity;
    final OtherFundItemVo vo;

    FundDetailJumpClickListener(FundTradeRecordDetailActivity activity, OtherFundItemVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        FundDetailBean bean = new FundDetailBean();
        bean.setFundCode(vo.getFundCode());
        bean.setFundName(vo.getFundName());
        activity.startActivity(FundDetailActivity.newIntent(activity.getContext(), bean));
    }
}
